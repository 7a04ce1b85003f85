package com.valritor.mega2;

/**
 * The static graphics context: the transform stack, alpha, colour and clip that draw calls use,
 * kept in renderState and handed to the device (canvas) that beginDraw makes active.
 */
class Assets {
	/**
	 * Must be set before beginDraw or any transform call.
	 */
	static RenderState renderState;
	static GraphicsDevice canvas;
	static GraphicsDevice device;
	/**
	 * Matrices saved by pushMatrix, six floats each, in renderState.matrixStack.
	 */
	static int depth;

	public static void setDevice(GraphicsDevice device) {
		Assets.device = device;
	}

	/**
	 * Text is drawn with the device's own text calls, so there is no default font to set up.
	 */
	public static void configure(BitmapFont font, int firstChar) {
	}

	public static GraphicsDevice getDevice() {
		return device;
	}

	/**
	 * Starts a frame on the device: identity transform, empty stack, white, opaque, clip to the
	 * view.
	 */
	public static void beginDraw() {
		// A device set by setDevice takes effect only from the next beginDraw.
		canvas = device;
		RenderState state = renderState;
		state.m00 = 1.0f;
		state.m01 = 0.0f;
		state.m10 = 0.0f;
		state.m11 = 1.0f;
		state.m20 = 0.0f;
		state.m21 = 0.0f;
		state.dirty = 1;
		depth = 0;
		setColor(255.0f, 255.0f, 255.0f);
		setAlpha(1.0f);
		setClip(0.0f, 0.0f, GameHub.getViewWidth(), GameHub.getViewHeight());
	}

	/**
	 * Every draw call reaches the device at once, so nothing is left to flush.
	 */
	public static void endDraw() {
	}

	/**
	 * matrixStack needs six floats per nesting level. Each push must be matched by one popMatrix.
	 */
	public static void pushMatrix() {
		RenderState state = renderState;
		float[] stack = state.matrixStack;
		int base = depth * 6;
		stack[base] = state.m00;
		stack[base + 1] = state.m01;
		stack[base + 2] = state.m10;
		stack[base + 3] = state.m11;
		stack[base + 4] = state.m20;
		stack[base + 5] = state.m21;
		depth++;
	}

	public static void popMatrix() {
		RenderState state = renderState;
		float[] stack = state.matrixStack;
		depth--;
		int base = depth * 6;
		state.m00 = stack[base];
		state.m01 = stack[base + 1];
		state.m10 = stack[base + 2];
		state.m11 = stack[base + 3];
		state.m20 = stack[base + 4];
		state.m21 = stack[base + 5];
		state.dirty = 1;
	}

	/**
	 * Like the other transforms, applies in local space: before the current transform.
	 */
	public static void translate(float x, float y) {
		RenderState state = renderState;
		// Example: with a 2× scale (m00 = m11 = 2), translate(5, 0) moves m20 by 10 view pixels.
		state.m20 += state.m00 * x + state.m10 * y;
		state.m21 += state.m01 * x + state.m11 * y;
		state.dirty = 1;
	}

	public static void scale(float x, float y) {
		RenderState state = renderState;
		state.m00 *= x;
		state.m01 *= x;
		state.m10 *= y;
		state.m11 *= y;
		state.dirty = 1;
	}

	/**
	 * Same turn as Matrix2D.rotate, so what is drawn matches the hit tests.
	 */
	public static void rotate(float degrees) {
		RenderState state = renderState;
		float cos = (float)Math.cos(degrees * Util.degToRad);
		float sin = (float)Math.sin(degrees * Util.degToRad);
		float m00 = state.m00;
		float m01 = state.m01;
		float m10 = state.m10;
		float m11 = state.m11;
		state.m00 = cos * m00 - sin * m10;
		state.m01 = cos * m01 - sin * m11;
		state.m10 = sin * m00 + cos * m10;
		state.m11 = sin * m01 + cos * m11;
		state.dirty = 1;
	}

	public static float getAlpha() {
		return renderState.alpha;
	}

	public static void setAlpha(float value) {
		renderState.alpha = value;
		canvas.setAlpha(value);
	}

	/**
	 * 0-255 per channel; tints what is drawn next.
	 */
	public static void setColor(float red, float green, float blue) {
		// Packs the colour as 0xRRGGBB, e.g. (255, 128, 0) gives 0xFF8000.
		renderState.color = ((int)red << 16) | ((int)green << 8) | (int)blue;
		canvas.setColor((int)red, (int)green, (int)blue);
	}

	/**
	 * In view pixels.
	 */
	public static void setClip(float x, float y, float width, float height) {
		RenderState state = renderState;
		state.clipX = (int)x;
		state.clipY = y;
		state.clipW = width;
		state.clipH = height;
		canvas.setClip((int)x, (int)y, (int)width, (int)height);
	}

	/**
	 * The image file from the assets cut into frames side by side, or null when it is missing.
	 */
	public static SpriteSheet loadImage(String path, int frames, int flags) {
		Surface surface = device.loadSurface(PathResolver.resolvePath(path));
		if (surface == null) {
			return null;
		}
		return new SpriteSheet().self().init(surface, frames, flags);
	}

	/**
	 * Draws one frame at its own size, its top-left corner at (x, y).
	 */
	public static void drawImage(SpriteSheet sheet, int frame, float x, float y) {
		// Transforms only set dirty, so the current matrix is flushed before each draw.
		renderState.flushTransform();
		// Each entry is the frame's top-left corner in the image.
		IntPoint origin = sheet.frames[frame];
		canvas.drawSurface(sheet.image, x, y, origin.posX, origin.posY, sheet.frameWidth, sheet.frameHeight);
	}
}
