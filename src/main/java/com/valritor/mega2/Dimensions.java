/*
 * Mutable pair of width and height; init sets both and returns this, so it can be chained after
 * construction.
 */
package com.valritor.mega2;

class Dimensions {
    int width = 0;
    int height = 0;

    public final Dimensions self() {
        return this;
    }

    public final Dimensions init(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
