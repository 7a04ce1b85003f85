/*
 * Mutable pair of floats that starts at zero. copy returns this same instance.
 */
package com.valritor.mega2;

class FloatPair {
    float x;
    float y;

    public FloatPair() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public final FloatPair copy() {
        return this;
    }
}
