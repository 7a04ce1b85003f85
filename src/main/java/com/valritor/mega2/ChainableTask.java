package com.valritor.mega2;

/**
 * Abstract base with a count and enabled flag; configure returns this.
 */
abstract class ChainableTask extends AbstractBuilder {
   int count = 0;
   boolean enabled = false;

   /**
    * Returns this for chaining; the fields keep their values.
    */
   public final ChainableTask configure() {
      super.self();
      return this;
   }

}
