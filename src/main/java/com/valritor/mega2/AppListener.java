package com.valritor.mega2;

/**
 * The delegate the engine drives (GameHub.appDelegate, set through Platform.setDelegate).
 */
abstract class AppListener {
    /** Once, on the first frame with a view size. */
    public abstract void onLaunch();

    /** Each frame, before the render. */
    public abstract void onUpdate();

    /** Each frame: the render. */
    public abstract void onRender();

    /** The app is suspended. */
    public abstract void onSuspend();

    /** The app is resumed. */
    public abstract void onResume();

    /** A key: event 1 down, 2 up, 3 character, and the key code. */
    public abstract void onButton(int event, int code);

    /** A touch: event 7 down, 8 up, 9 move, the pointer 0 to 31 and its position. */
    public abstract void onAxis(int event, int pointer, float x, float y);

    /** An accelerometer reading. */
    public abstract void onAccel(int event, int id, float x, float y, float z);

    /** The graphics were lost. */
    public abstract void onGraphicsLost();
}
