package com.valritor.mega2;

// Quintic easing in — starts very slow and speeds up dramatically
class EaseInQuint implements Interpolator {

    // delta * (currentTime / duration)^5 + initialValue
    @Override
    public final float interpolate(float currentTime, float initialValue, float delta, float duration) {
        // If duration is 0, t becomes infinite or NaN.
        float t = currentTime / duration;
        return delta * t * t * t * t * t + initialValue;
    }

    // Initializes easing in quint
    public final EaseInQuint init() {
        return this;
    }
}
