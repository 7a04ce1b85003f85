/*
 * Abstract base whose self() returns this instance, typed as FluentBase2.
 */
package com.valritor.mega2;

abstract class FluentBase2 {
public final FluentBase2 self() {
    return this;
}
}
