package com.valritor.mega2;

abstract class CountedTask extends TaskBase3 {
   int count = 0;
   boolean active = false;

   /**
    * Returns this typed as CountedTask, for chaining.
    */
   public final CountedTask configure() {
      super.self();
      return this;
   }
}
