package com.valritor.mega2;

class ScaleHolder {
    /**
     * Shared scale factor. ButtonScreen multiplies text size by it.
     */
    static float scale;
}
