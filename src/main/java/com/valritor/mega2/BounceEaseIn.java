package com.valritor.mega2;

/**
 * Bounce ease-in: the bounce ease-out (slot 26) run backwards.
 */
class BounceEaseIn implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		// Plays the ease-out at the mirrored time d − t and subtracts it from c.
		return c - Easing.ease(26, d - t, 0.0f, c, d) + b;
	}

	public final BounceEaseIn self() {
		return this;
	}
}
