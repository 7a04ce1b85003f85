package com.valritor.mega2;

/**
 * Stateless. At t = 0 the cosine is 1, so the result is b.
 */
class SineEaseInOut implements Interpolator {
    @Override
    public final float interpolate(final float t, final float b, final float c, final float d) {
        // Sine ease-in-out from b to b + c over d; 57.29578 turns radians into degrees, which
        // Util.degToRad then scales for Math.cos.
        return -c / 2.0f * ((float) Math.cos(t * 3.1415927f / d * 57.29578f * Util.degToRad) - 1.0f) + b;
    }

    public final SineEaseInOut identity() {
        return this;
    }
}
