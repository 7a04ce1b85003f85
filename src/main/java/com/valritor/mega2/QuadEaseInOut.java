/*
 * Quadratic ease-in-out that moves from b by c over duration d; at t = d/2 it returns b + c/2.
 */
package com.valritor.mega2;

class QuadEaseInOut implements Interpolator {
	@Override
	public final float interpolate(float t, float b, float c, float d) {
		t /= d / 2.0f;
		if (t < 1.0f) {
			return ((c / 2.0f) * t * t) + b;
		}
		return ((-c / 2.0f) * ((t - 1.0f) * ((t - 1.0f) - 2.0f) - 1.0f)) + b;
	}

	public final QuadEaseInOut self() {
		return this;
	}
}
