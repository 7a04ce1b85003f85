/*
 * Holds a shared table of interpolator objects in slots 0 to 30 and dispatches ease calls by slot
 * number. ease fills the table through initEasings whenever initialized is false. It then forwards
 * its last four arguments, in order, to the chosen interpolator's interpolate.
 */
package com.valritor.mega2;

// Functional easing library for Tweens and Actions
class Easing {
	static boolean initialized = false;
	static Interpolator[] easings;
	static float overshoot = 0.0f;
	static float elasticPeriod = 0.0f;
	static float scale = 0.0f;
	public static void initEasings() {
		// Slots are filled in the order below, and callers select a curve by its slot number; for
		// example, 16 is ExpoEaseIn.
		easings[0] = new LinearEase().copy();
		easings[1] = new QuadEaseIn().self();
		easings[2] = new QuadEaseOut().self();
		easings[3] = new QuadEaseInOut().self();
		easings[4] = new CubicEaseIn().self();
		easings[5] = new CubicEaseOut().self();
		easings[6] = new CubicEaseInOut().get();
		easings[7] = new EaseInQuart().instance();
		easings[8] = new QuartEaseOut().self();
		easings[9] = new QuarticEaseInOut().getInstance();
		easings[10] = new EaseInQuint().init();
		easings[11] = new QuintEaseOut().self();
		easings[12] = new QuintEaseInOut().self();
		easings[13] = new SineEaseIn().self();
		easings[14] = new SineEaseOut().self();
		easings[15] = new SineEaseInOut().identity();
		easings[16] = new ExpoEaseIn().getInstance();
		easings[17] = new ExpoEaseOut().copy();
		easings[18] = new ExpoEaseInOut().self();
		easings[19] = new CircEaseIn().self();
		easings[20] = new CircEaseOut().identity();
		easings[21] = new CircEaseInOut().get();
		easings[22] = new BackEaseIn().self();
		easings[23] = new EaseOutBack().instance();
		easings[24] = new EaseInOutBack().copy();
		easings[25] = new BounceEaseIn().self();
		easings[26] = new BounceEaseOut().self();
		easings[27] = new BounceEaseInOut().copy();
		easings[28] = new ElasticEaseIn().self();
		easings[29] = new ElasticEaseOut().copy();
		easings[30] = new ElasticEaseInOut().self();
	}
	public static float ease(int id, float t, float start, float end, float total) {
		if (!(initialized)) {
			initEasings();
		}

		// The argument named end lands in the interpolator's third parameter. For ExpoEaseIn (slot
		// 16) that parameter is the change added to start, so Tween passes targetScale − 1 here
		// rather than the final scale.
		return easings[id].interpolate(t, start, end, total);
	}
}
