package com.valritor.mega2;

/**
 * Abstract base with an enabled flag and count; configure returns this.
 */
abstract class ConfigurableTask extends Chainable {
   boolean enabled = false;
   int count = 0;

   public final ConfigurableTask configure() {
      super.self();
      return this;
   }
}
