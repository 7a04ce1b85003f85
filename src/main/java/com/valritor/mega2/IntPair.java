/*
 * Mutable pair of ints that starts at zero. set updates both and returns this.
 */
package com.valritor.mega2;

class IntPair {
    int x;
    int y;

    public IntPair() {
        this.x = 0;
        this.y = 0;
    }

    public final IntPair set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
