package com.valritor.mega2;

/**
 * Quintic ease in and out: slow at both ends; at half duration it gives b + c/2.
 */
class QuintEaseInOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// t in half-durations: below 1 is the accelerating first half.
		t /= d / 2.0f;
		if (t < 1.0f) {
			// Example: at a quarter of the duration (t = 0.5) this gives b + c/64.
			return c / 2.0f * t * t * t * t * t + b;
		}
		// The second half is measured back from the end, so t = 2 gives exactly b + c.
		t -= 2.0f;
		return c / 2.0f * (t * t * t * t * t + 2.0f) + b;
	}

	public final QuintEaseInOut self() {
		return this;
	}
}
