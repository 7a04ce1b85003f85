/*
 * Elastic ease-in that returns begin at time 0 and begin plus change once time reaches duration,
 * oscillating with growing size in between. It reads, and may set, the shared Easing period and
 * scale.
 */
package com.valritor.mega2;

class ElasticEaseIn implements Interpolator {

	@Override
	public final float interpolate(float time, float begin, float change, float duration) {
		if (time == 0.0f) return begin;
		time = time / duration;
		if (time == 1.0f) return begin + change;
		float s;
		if (Easing.elasticPeriod == 0.0f) {
			// An unset period becomes 30% of duration and stays set for later calls.
			Easing.elasticPeriod = duration * 0.3f;
		}
		float a = Easing.scale;
		if (a == 0.0f || a < Numbers.abs(change)) {
			Easing.scale = change;
			s = Easing.elasticPeriod / 4.0f;
		} else {
			s = (Easing.elasticPeriod / 6.2831855f) * (float)(Math.asin(change / Easing.scale) * Util.radToDeg);
		}
		return begin + -(Easing.scale * (float)Math.pow(2.0f, 10.0f * (time -= 1.0f)) * (float)Math.sin((time * duration - s) * 6.2831855f / Easing.elasticPeriod * Util.degToRad));
	}

	public final ElasticEaseIn self(){return this;}
}
