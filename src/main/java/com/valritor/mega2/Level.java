package com.valritor.mega2;

/**
 * A display mode: a screen size in pixels (GameHub.levels, GameHub.currentLevel).
 */
class Level {
    int width;
    int height;

    public final Level init(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
