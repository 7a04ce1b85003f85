package com.valritor.mega2;

/**
 * The display modes GameHub.startGame collects. The platform reports none, so it stays empty.
 */
class DisplayModeList {
    DisplayMode[] modes;

    /**
     * getModes returns this array itself, so it starts empty.
     */
    public final DisplayModeList init() {
        this.modes = new DisplayMode[0];
        return this;
    }

    public final DisplayMode[] getModes() {
        return this.modes;
    }
}
