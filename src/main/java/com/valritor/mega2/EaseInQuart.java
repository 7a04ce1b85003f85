/*
 * Quartic ease-in that returns b plus c times (t/d) to the fourth power, so it starts slowly.
 */
package com.valritor.mega2;

class EaseInQuart implements Interpolator {
	@Override
public final float interpolate(float t, float b, float c, float d) {

		t/=d;

		// Halfway through, with t/d = 0.5, the result is b + c/16.
		return (c*t*t*t*t + b);

	}

public final EaseInQuart instance() {

		return this;

	}
}
