package com.valritor.mega2;

/**
 * The display modes by size, with which GameHub.startGame would skip repeated sizes; the platform
 * reports none.
 */
class DisplayModeSet {
    /**
     * Holds nothing; init only returns this for chaining.
     */
    public final DisplayModeSet init() {
        return this;
    }
}
