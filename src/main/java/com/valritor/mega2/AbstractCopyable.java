/*
 * Base type whose copy returns this same instance, not a duplicate.
 */
package com.valritor.mega2;

abstract class AbstractCopyable {
    public AbstractCopyable() {
    }

    public final AbstractCopyable copy() {
        return this;
    }
}
