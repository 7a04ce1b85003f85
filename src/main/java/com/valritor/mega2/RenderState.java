/*
 * Holds the current drawing state: bound and pending sprite sheets, blend factors, a 2D affine
 * matrix m00 to m21, a clip rectangle, alpha, colour, UV bounds, and a stack buffer of 192 floats.
 */
package com.valritor.mega2;

class RenderState {

	SpriteSheet texture = null;
	SpriteSheet pendingTexture = null;
	int blendSrc = 0;
	int blendDst = 0;
	float m00 = 1.0f;
	float m01 = 0.0f;
	float m10 = 0.0f;
	float m11 = 1.0f;
	float m20 = 0.0f;
	float m21 = 0.0f;
	int clipX = 0;
	int dirty = 0;
	float clipY = 0.0f;
	float clipW = 0.0f;
	float clipH = 0.0f;
	float alpha = 0.0f;
	int color = 0;
	float uvX0 = 0.0f;
	float uvY0 = 0.0f;
	float uvX1 = 0.0f;
	float uvY1 = 0.0f;
	float[] matrixStack = new float[0xC0];

	public final RenderState self() {
		return this;
	}

	/**
	 * The matrix is sent to Assets.canvas only while dirty is nonzero, and it is read from
	 * Assets.renderState, not from this instance.
	 */
	public final int flushTransform() {
		if (dirty != 0) {
			Assets.canvas.setTransform(Assets.renderState.m00, Assets.renderState.m01, Assets.renderState.m10, Assets.renderState.m11, Assets.renderState.m20, Assets.renderState.m21);
			dirty = 0;
		}
		return 0;
	}
}
