/*
 * Base with a finished flag and a counter that start as false and zero. copy calls the parent's
 * self and returns this same instance.
 */
package com.valritor.mega2;

abstract class AbstractBuffer
extends ChainableBase {
    boolean finished;
    int count;

    public AbstractBuffer() {
        this.finished = false;
        this.count = 0;
    }

    public final AbstractBuffer copy() {
        super.self();
        return this;
    }
}
