package com.valritor.mega2;

/**
 * Cubic ease-out: the cubic ease-in run backwards.
 */
class CubicEaseOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// t runs from -1 to 0. t = d/2 gives b + 0.875 c.
		t = t / d - 1.0f;
		return c * (t * t * t + 1.0f) + b;
	}

	public final CubicEaseOut self() {
		return this;
	}
}
