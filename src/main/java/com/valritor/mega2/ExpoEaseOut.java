/*
 * Exponential ease-out from b by c over duration d. At t = d it reaches b + c·(1 − 2⁻¹⁰), just
 * short of b + c.
 */
package com.valritor.mega2;

class ExpoEaseOut
implements Interpolator {
    public ExpoEaseOut() {
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return c * (-((float)Math.pow(2.0, t * -10.0f / d)) + 1.0f) + b;
    }

    public final ExpoEaseOut copy() {
        return this;
    }
}
