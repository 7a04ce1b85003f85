package com.valritor.mega2;

class ScaleHolder {
    /**
     * Shared scale factor. ConfirmDialog multiplies text size by it.
     */
    static float scale;
}
