/*
 * Linear easing from b by c evenly over duration d, so t = d/2 gives b + c/2.
 */
package com.valritor.mega2;

class LinearEase
implements Interpolator {
    public LinearEase() {
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return c * t / d + b;
    }

    public final LinearEase copy() {
        return this;
    }
}
