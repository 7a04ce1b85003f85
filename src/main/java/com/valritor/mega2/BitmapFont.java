package com.valritor.mega2;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A font from the assets drawn with the device's text calls, at the pixel size its file name
 * gives (the first number in it, e.g. 35 in roboto_light_35_white_combined.txt). Lines are
 * lineHeight apart plus the gap in the metrics' y.
 */
class BitmapFont {
	Paint paint = null;
	float size = 0.0f;
	float lineHeight = 0.0f;
	float ascent = 0.0f;
	FloatPair metrics = new FloatPair().copy();
	boolean clipping = false;
	boolean clampingBounds = false;

	/**
	 * Every caller passes false for the flag, which changes nothing here.
	 */
	public static BitmapFont load(String path, boolean flag) {
		BitmapFont font = new BitmapFont();
		// Only the file name is parsed, so digits in folder names are ignored.
		String name = path.substring(path.lastIndexOf('/') + 1);
		String[] parts = Util.split(name, "_");
		for (int i = 0; i < Util.length(parts); i++) {
			// The first all-digit part wins. With none, size stays 0.
			if (parts[i].length() > 0 && parts[i].matches("[0-9]+")) {
				font.size = Float.parseFloat(parts[i]);
				break;
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.createFromAsset(GameEngine.instance().getActivity().getAssets(), PathResolver.resolvePath(path)));
		paint.setTextSize(font.size);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		font.paint = paint;
		// Android reports ascent as negative, so it is flipped to the baseline's distance below
		// the line top.
		font.ascent = -fontMetrics.ascent;
		// Rounded up to whole pixels, e.g. descent 9.2 and ascent −32.5 give 42.
		font.lineHeight = (float)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		return font;
	}

	public final void setOffset(FloatPair offset) {
		metrics = offset;
	}

	/**
	 * y is the gap added between lines (negative moves them closer).
	 */
	public final FloatPair getMetrics() {
		return metrics;
	}

	public final float getLineHeight() {
		return lineHeight;
	}

	/**
	 * Width of the widest line.
	 */
	public final float getTextWidth(String text) {
		// The limit −1 keeps trailing empty lines, so "a\n" counts as two lines.
		String[] lines = text.split("\n", -1);
		float width = 0.0f;
		for (int i = 0; i < lines.length; i++) {
			width = Numbers.max(width, paint.measureText(lines[i]));
		}
		return width;
	}

	/**
	 * Every line, the empty text too, is one lineHeight; the gaps lie between lines.
	 */
	public final float getTextHeight(String text) {
		int lines = text.split("\n", -1).length;
		// E.g. three lines with lineHeight 42 and gap −4 give 126 − 8 = 118.
		return lines * lineHeight + (lines - 1) * metrics.y;
	}

	/**
	 * y is the top of the first line; align 1 puts x at the left of each line, 2 at its centre, 3
	 * at its right.
	 */
	public final void drawText(String text, float x, float y, int align) {
		Assets.renderState.flushTransform();
		String[] lines = text.split("\n", -1);
		float top = y;
		for (int i = 0; i < lines.length; i++) {
			float left = x;
			if (align == 2) {
				left = x - paint.measureText(lines[i]) * 0.5f;
			} else if (align == 3) {
				left = x - paint.measureText(lines[i]);
			}
			// The baseline sits ascent below the line top.
			Assets.canvas.drawText(lines[i], left, top + ascent, paint);
			top += lineHeight + metrics.y;
		}
	}

	public final boolean isClipping() {
		return clipping;
	}

	public final void setClipping(boolean value) {
		clipping = value;
	}

	public final boolean isClampingBounds() {
		return clampingBounds;
	}

	public final void setClampingBounds(boolean value) {
		clampingBounds = value;
	}
}
