package com.valritor.mega2;

/**
 * Back ease-in: first moves back by about 10% of c (Easing.overshoot), then to b + c.
 */
class BackEaseIn implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		float s = Easing.overshoot;
		t /= d;
		// At t = d this gives c·((s + 1) − s) + b = b + c.
		return c * t * t * ((s + 1.0f) * t - s) + b;
	}

	public final BackEaseIn self() {
		return this;
	}
}
