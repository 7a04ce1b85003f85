package com.valritor.mega2;

/**
 * Quintic ease-out: the quintic ease-in run backwards.
 */
class QuintEaseOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// Example: t = d/2 gives b + 0.96875c, and t = d gives b + c.
		t = t / d - 1.0f;
		return c * (t * t * t * t * t + 1.0f) + b;
	}

	public final QuintEaseOut self() {
		return this;
	}
}
