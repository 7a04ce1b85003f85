/*
 * Bounce in-out easing that splits duration d in half: the first half runs Easing.ease(25) on
 * doubled time, the second Easing.ease(26) offset by c/2, each scaled to half the change.
 */
package com.valritor.mega2;

class BounceEaseInOut implements Interpolator {

@Override public final float interpolate(float t, float b, float c, float d) {
    return (t < (d / 2.0f)
        ? Easing.ease(25, t * 2, 0, c, d) * 0.5f + b
        : Easing.ease(26, t * 2f - d, 0, c, d) * 0.5f + c * 0.5f + b);

}

public final BounceEaseInOut copy() {
    return this;
}
}
