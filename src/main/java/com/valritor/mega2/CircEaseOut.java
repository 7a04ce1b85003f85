/*
 * Circular ease-out: with t = elapsed/duration - 1 it returns begin + change*sqrt(1 - t*t), rising
 * fast then flattening.
 */
package com.valritor.mega2;

class CircEaseOut implements Interpolator {
	@Override
	public final float interpolate(float elapsed,float begin,float change,float duration) {
		float t=elapsed/duration-1.0f;
		return change*(float)Math.sqrt(1.0f-t*t)+begin;
	}
	public final CircEaseOut identity() {
		return this;
	}
}
