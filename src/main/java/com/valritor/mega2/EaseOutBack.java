package com.valritor.mega2;

/**
 * Back ease-out: passes b + c by about 10% (Easing.overshoot), then settles on it.
 */
class EaseOutBack implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		float s = Easing.overshoot;
		// t runs from -1 to 0, and t = d gives exactly b + c.
		t = t / d - 1.0f;
		return c * (t * t * ((s + 1.0f) * t + s) + 1.0f) + b;
	}

	public final EaseOutBack instance() {
		return this;
	}
}
