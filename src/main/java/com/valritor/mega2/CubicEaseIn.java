package com.valritor.mega2;

/**
 * Cubic ease-in: starts slowly; at half duration it gives b plus an eighth of c.
 */
class CubicEaseIn implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// t = d/2 gives b + 0.125 c, and t = d gives b + c.
		t /= d;
		return c * t * t * t + b;
	}

	public final CubicEaseIn self() {
		return this;
	}
}
