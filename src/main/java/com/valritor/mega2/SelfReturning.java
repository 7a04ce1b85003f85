package com.valritor.mega2;

/**
 * Abstract base whose self method returns this instance for chaining.
 */
abstract class SelfReturning {
   public final SelfReturning self() {
      return this;
   }
}
