package com.valritor.mega2;

/**
 * Sine ease-out: a quarter sine wave from b to b + c.
 */
class SineEaseOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// At t = d/2 this gives b + 0.707·c, so most of the change comes early.
		return c * (float)Math.sin(t / d * 1.5707964f) + b;
	}

	public final SineEaseOut self() {
		return this;
	}
}
