/*
 * Elastic ease-in-out curve: progress runs from 0 to 2 across the duration, the first half rising
 * under a 2^(10·offset) envelope and the second decaying under 2^(-10·offset) toward start +
 * change. Period and amplitude live in static Easing fields that this method fills in and
 * overwrites, so they carry over between calls and between instances.
 */
package com.valritor.mega2;

class ElasticEaseInOut implements Interpolator {

	protected ElasticEaseInOut() {}

	@Override
	public final float interpolate(float time, float start, float change, float duration) {
		if(time == 0.0F) {
			return start;
		}

		float progress = time / (duration / 2.0F);
		if(progress == 2.0F) {
			return start + change;
		}

		// Filled in only while zero, then kept: a first call with duration 2 sets 0.3 × 2 × 1.5 =
		// 0.9, and later calls with other durations reuse 0.9.
		if(Easing.elasticPeriod == 0.0F) {
			Easing.elasticPeriod = 0.3F * duration * 1.5F;
		}

		float amplitude = Easing.scale;
		float shift;
		// A zero amplitude, or one below |change|, is overwritten with change, which later calls
		// then see, and the phase shift becomes a quarter period (0.9 / 4 = 0.225 in the example
		// above).
		if(amplitude != 0.0F && !(amplitude < Numbers.abs(change))) {
			float base = Easing.elasticPeriod / 6.2831855F;
			double angle = Math.asin(change / Easing.scale);
			shift = base * (float)(angle * Util.radToDeg);
		} else {
			Easing.scale = change;
			shift = Easing.elasticPeriod / 4.0F;
		}

		// offset is negative in the first half and positive in the second, so both envelopes equal
		// 1 at the midpoint, where progress is 1.
		float offset = progress - 1.0F;
		return (progress < 1.0F
				? Easing.scale * (float)Math.pow(2.0, 10.0F * offset)
				* (float)Math.sin((offset * duration - shift) * 6.2831855F / Easing.elasticPeriod * Util.degToRad) * -0.5F
				: Easing.scale * (float)Math.pow(2.0, -10.0F * offset)
				* (float)Math.sin((offset * duration - shift) * 6.2831855F / Easing.elasticPeriod * Util.degToRad) * 0.5F + change) + start;
	}

	public final ElasticEaseInOut self() {
		return this;
	}
}
