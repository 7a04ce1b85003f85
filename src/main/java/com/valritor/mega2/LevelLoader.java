package com.valritor.mega2;

/**
 * The display modes GameHub.startGame collects. The platform reports none, so it stays empty.
 */
class LevelLoader {
    Level[] levels;

    public final LevelLoader init() {
        this.levels = new Level[0];
        return this;
    }

    public final Level[] getLevels() {
        return this.levels;
    }
}
