package com.valritor.mega2;

/**
 * Passes named events on to one handler; the handler must be set before use, since it is not
 * null-checked.
 */
class StringSet {
   StringTree handler = null;

   public final StringSet setHandler(StringTree handler) {
      this.handler = handler;
      return this;
   }

   public final boolean canHandle(String name) {
      return this.handler.containsKey(name);
   }

   /**
    * Always returns 0; the handler gets a null second argument.
    */
   public final int handle(String name) {
      this.handler.insert(name, null);
      return 0;
   }
}
