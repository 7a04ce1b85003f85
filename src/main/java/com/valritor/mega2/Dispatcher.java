package com.valritor.mega2;

/**
 * Passes named events on to one handler; the handler must be set before use, since it is not
 * null-checked.
 */
class Dispatcher {
   EventHandler handler = null;

   public final Dispatcher setHandler(EventHandler handler) {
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
