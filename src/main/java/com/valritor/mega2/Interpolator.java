package com.valritor.mega2;

// Interface for easing functions
interface Interpolator {

    // Maps time progress (0 to duration) into eased value
    float interpolate(float currentTime, float initialValue, float delta, float duration);
}
