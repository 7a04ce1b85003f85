package com.valritor.mega2;

/**
 * Circular ease-in: a quarter circle that starts flat and ends steep.
 */
class CircEaseIn implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		t /= d;
		// t must stay within 0..d, since beyond d the square root is NaN.
		return -c * ((float)Math.sqrt(1.0f - t * t) - 1.0f) + b;
	}

	public final CircEaseIn self() {
		return this;
	}
}
