package com.valritor.mega2;

// DialogHelper — Starts a LoadTask with the given arguments
class DialogHelper {

    // Starts a LoadTask with the given text, values and callback
    public static void showMessage(String message, int positiveButtonText, int negativeButtonText, LoadCallback callback) {
        // The task is created, initialized and cleaned up in one call; no reference is kept.
        new LoadTask().init(message, positiveButtonText, negativeButtonText, callback).startLoad();
    }
}
