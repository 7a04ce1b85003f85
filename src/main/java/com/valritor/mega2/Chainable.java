/*
 * Gives subclasses a final self() that returns the same instance.
 */
package com.valritor.mega2;

abstract class Chainable {

  public final Chainable self() {
    return this;
  }

}
