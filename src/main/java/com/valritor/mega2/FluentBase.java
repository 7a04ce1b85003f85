package com.valritor.mega2;

/**
 * Abstract base whose self method returns this instance for chaining.
 */
abstract class FluentBase {
   public final FluentBase self() {
      return this;
   }
}
