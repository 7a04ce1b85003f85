package com.valritor.mega2;

/**
 * Quadratic ease-out: fast at the start, slowing to a stop at b + c.
 */
class QuadEaseOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// Example: t = d/2 gives b + 0.75c, and t = d gives b + c.
		t /= d;
		return -c * t * (t - 2.0f) + b;
	}

	public final QuadEaseOut self() {
		return this;
	}
}
