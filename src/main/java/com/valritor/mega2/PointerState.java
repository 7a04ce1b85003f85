package com.valritor.mega2;

/**
 * One joystick port's state as InputBuffer.poll reads it: three axis pairs and 32 buttons.
 */
class PointerState {
    float[] ids = new float[2];
    float[] xs = new float[2];
    float[] ys = new float[2];
    boolean[] pressed = new boolean[32];

    public final PointerState init() {
        return this;
    }
}
