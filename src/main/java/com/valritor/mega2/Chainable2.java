/*
 * Abstract base whose only member is a final self() that returns the same instance.
 */
package com.valritor.mega2;

abstract class Chainable2 {
    public final Chainable2 self() {
        return this;
    }
}
