/*
 * Static access to one shared InputBuffer, which setCore must install before any other call. Touch
 * index n maps to input code 384 + n. touchHit counts this frame's presses, touchDown reads
 * whether the touch is held, and touchX and touchY read its position.
 */
package com.valritor.mega2;

class Flags {
    static InputBuffer core;

    public static int getButtonCount(int button, int port) {
        // Joystick button codes start at 256, as in InputBuffer.poll. For example, button 3 of
        // port 1 gives 256 + 32 + 3 = 291.
        return Flags.core.getKeyCount(button | (port << 5) | 256);
    }

    public static int getCount(int code) {
        return Flags.core.getKeyCount(code);
    }

    public static int setCore(InputBuffer input) {
        Flags.core = input;
        return 0;
    }

    public static int touchDown(int code) {
        return Flags.core.isKeyDown(code + 384) ? 1 : 0;
    }

    public static int touchHit(int code) {
        return Flags.core.getKeyCount(code + 384);
    }

    public static float touchX(int index) {
        return Flags.core.getAxisX(index);
    }

    public static float touchY(int index) {
        return Flags.core.getAxisY(index);
    }
}
