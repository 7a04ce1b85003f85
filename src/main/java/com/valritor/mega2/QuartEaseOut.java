package com.valritor.mega2;

/**
 * Quartic ease-out: the quartic ease-in run backwards.
 */
class QuartEaseOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// t runs from -1 to 0. Example: t = d/2 gives b + 0.9375c.
		t = t / d - 1.0f;
		return -c * (t * t * t * t - 1.0f) + b;
	}

	public final QuartEaseOut self() {
		return this;
	}
}
