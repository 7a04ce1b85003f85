/*
 * Back in-out easing: t is rescaled to 0..2 over d, with overshoot Easing.overshoot times 2.525 in
 * both halves; the class holds no state, so copy returns this.
 */
package com.valritor.mega2;

//penner easing equation
class EaseInOutBack implements Interpolator {

@Override public final float interpolate(float t, float b, float c, float d) {
    float s;
    t /= d / 2;
    if (t < 1) {
        s = Easing.overshoot * 2.525f;
        return c / 2 * (t * t * (t * s - s)) + b;
    }
    t -= 2;
    s = Easing.overshoot * 2.525f;
    return c / 2 * ((t) * t * (t * s + s) + 2) + b;
}

public final EaseInOutBack copy() {
    return this;
}
}
