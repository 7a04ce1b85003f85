package com.valritor.mega2;

// DialogHelper — Starts a LoadTask with the given arguments
class DialogHelper {

    // Starts a LoadTask that loads the image at assetName as a sprite sheet and hands it to callback
    public static void loadImageAsync(String assetName, int sheetFrames, int sheetFlags, LoadCallback callback) {
        // The task is created, initialized and started in one call; no reference is kept.
        new LoadTask().init(assetName, sheetFrames, sheetFlags, callback).startLoad();
    }
}
