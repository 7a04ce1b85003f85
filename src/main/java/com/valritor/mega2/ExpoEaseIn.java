/*
 * Exponential curve that returns start + total·2^(10(t/duration − 1)): start + total/1024 at t = 0
 * and start + total at t = duration.
 */
package com.valritor.mega2;

class ExpoEaseIn implements Interpolator {
	@Override
	public final float interpolate(float t, float start, float total, float duration) {
		return total * (float) Math.pow(2.0, (t / duration - 1.0F) * 10.0F) + start;
	}
	public final ExpoEaseIn getInstance() {
		return this;
	}
}
