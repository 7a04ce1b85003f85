/*
 * Abstract base whose self() returns this instance, typed as FluentRoot.
 */
package com.valritor.mega2;

abstract class FluentRoot {

public final FluentRoot self() {
    return this;
}
}
