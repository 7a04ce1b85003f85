package com.valritor.mega2;

/**
 * One joystick port's state as InputBuffer.poll reads it: three axis pairs and 32 buttons.
 */
class JoystickState {
    /**
     * Each axis array holds two values; all start at 0.
     */
    float[] joyX = new float[2];
    float[] joyY = new float[2];
    float[] joyZ = new float[2];
    /**
     * One flag per button, indexes 0 to 31.
     */
    boolean[] pressed = new boolean[32];

    public final JoystickState init() {
        return this;
    }
}
