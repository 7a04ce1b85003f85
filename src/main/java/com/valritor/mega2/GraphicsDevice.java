package com.valritor.mega2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

/**
 * The graphics device: one Canvas on a bitmap the size of the view, which the view shows. Draw
 * calls use the transform, alpha, multiply tint and clip set last; images come from the assets.
 */
class GraphicsDevice {
	Bitmap bitmap = null;
	Canvas canvas = null;
	Matrix matrix = new Matrix();
	/**
	 * Scratch array for setTransform, reused so no array is made per call.
	 */
	float[] values = new float[9];
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	float alpha = 1.0f;
	int red = 255;
	int green = 255;
	int blue = 255;
	Rect clip = new Rect();
	Rect source = new Rect();
	RectF target = new RectF();

	/**
	 * 0 while the view has no size (nothing is drawn), else 1. The bitmap follows the view size.
	 */
	public final int beginFrame() {
		int width = GameHub.getViewWidth();
		int height = GameHub.getViewHeight();
		if (width <= 0 || height <= 0) {
			return 0;
		}

		if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// A new bitmap starts black, and a size change loses everything drawn before it.
			bitmap.eraseColor(Color.BLACK);
			canvas = new Canvas(bitmap);
		}
		return 1;
	}

	/**
	 * The view shows the bitmap as it is, so there is nothing to hand over.
	 */
	public final void endFrame() {
	}

	/**
	 * Drops the bitmap; the next frame makes a new one.
	 */
	public final void discard() {
		bitmap = null;
		canvas = null;
	}

	/**
	 * A point (x, y) is drawn at (ix * x + jx * y + tx, iy * x + jy * y + ty).
	 */
	public final void setTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
		// Matrix.setValues reads row by row, so the first row is (ix, jx, tx). Example: ix 2, jy
		// 2, tx 10 maps (1, 1) to (12, 2).
		values[0] = ix;
		values[1] = jx;
		values[2] = tx;
		values[3] = iy;
		values[4] = jy;
		values[5] = ty;
		values[6] = 0.0f;
		values[7] = 0.0f;
		values[8] = 1.0f;
		matrix.setValues(values);
	}

	public final void setAlpha(float value) {
		alpha = value;
	}

	/**
	 * Multiplies what is drawn next by the colour, 0-255 per channel; white leaves it as it is.
	 */
	public final void setColor(int r, int g, int b) {
		red = Numbers.clamp(r, 0, 255);
		green = Numbers.clamp(g, 0, 255);
		blue = Numbers.clamp(b, 0, 255);
	}

	/**
	 * In view pixels, not affected by the transform.
	 */
	public final void setClip(int x, int y, int width, int height) {
		clip.set(x, y, x + width, y + height);
	}

	/**
	 * Applies clip and transform; finish restores the canvas.
	 */
	public final Canvas prepare() {
		// Every prepare needs a matching finish, or saved states pile up and the clip and
		// transform stay on the canvas.
		canvas.save();
		// Clipping before concat keeps the clip in view pixels.
		canvas.clipRect(clip);
		canvas.concat(matrix);
		return canvas;
	}

	public final void finish() {
		canvas.restore();
	}

	/**
	 * Draws the surface's rectangle (sx, sy, sw, sh) with its top-left corner at (x, y).
	 */
	public final void drawSurface(Surface surface, float x, float y, int sx, int sy, int sw, int sh) {
		if (canvas == null || surface.bitmap == null) {
			return;
		}

		source.set(sx, sy, sx + sw, sy + sh);
		// The target has the source's size, so any scaling comes only from the transform.
		target.set(x, y, x + sw, y + sh);
		if (red == 255 && green == 255 && blue == 255) {
			paint.setColorFilter(null);
		} else {
			// Each channel is multiplied by its value / 255 with nothing added; a red of 128 about
			// halves red.
			paint.setColorFilter(new LightingColorFilter(Color.rgb(red, green, blue), 0));
		}
		// The cast truncates: alpha 0.5 gives 127. Values outside 0-1 are clamped.
		paint.setAlpha(Numbers.clamp((int)(alpha * 255.0f), 0, 255));
		prepare().drawBitmap(surface.bitmap, source, target, paint);
		finish();
	}

	/**
	 * Draws text with its baseline start at (x, y) in the current colour and alpha.
	 */
	public final void drawText(String text, float x, float y, Paint textPaint) {
		if (canvas == null) {
			return;
		}

		// Overwrites the paint's own colour.
		textPaint.setColor(Color.argb(Numbers.clamp((int)(alpha * 255.0f), 0, 255), red, green, blue));
		prepare().drawText(text, x, y, textPaint);
		finish();
	}

	/**
	 * Reads the asset file's bytes into the surface (decode makes the image); false when the file
	 * cannot be read. An http(s) path is read from the network (the ad icons). May run off the main
	 * thread.
	 */
	public final boolean loadInto(Surface surface, String path) {
		try {
			InputStream in = path.startsWith("http:") || path.startsWith("https:") ? new java.net.URL(path).openStream() : GameEngine.instance().getActivity().getAssets().open(path);
			surface.bytes = GameEngine.readAll(in);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The decoded image of an asset file, or null when it is missing or not an image.
	 */
	public final Surface loadSurface(String path) {
		Surface surface = new Surface();
		if (!loadInto(surface, path)) {
			return null;
		}

		surface.decode();
		if (surface.bitmap == null) {
			return null;
		}
		return surface;
	}
}
