package com.valritor.mega2;

/**
 * A display mode: a screen size in pixels (GameHub.displayModes, GameHub.currentMode).
 */
class DisplayMode {
    int width;
    int height;

    /**
     * Sets both sizes and returns this for chaining.
     */
    public final DisplayMode init(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
