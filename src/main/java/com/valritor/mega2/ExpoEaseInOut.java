/*
 * Exponential ease-in-out from b by change c over duration d; t is rescaled so values below 1 form
 * the accelerating first half.
 */
package com.valritor.mega2;

class ExpoEaseInOut implements Interpolator {
    public final ExpoEaseInOut self() {
        return this;
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1) return c / 2 * (float) Math.pow(2, 10 * (t - 1)) + b;
        return c / 2 * (-(float) Math.pow(2, -10 * (t - 1)) + 2) + b;
    }
}
