/*
 * Integer ordering for RedBlackTree: compare returns a − b, which is negative when a is the
 * smaller.
 */
package com.valritor.mega2;

class SubtractOp
extends RedBlackTree {
    public SubtractOp() {
    }

    @Override
    public final int compare(int a, int b) {
        return a - b;
    }

    public final SubtractOp copy() {
        super.self();
        return this;
    }
}
