package com.valritor.mega2;

abstract class ActionBase {
   /**
    * Returns true once the action has finished.
    */
   public abstract boolean isDone();

   public abstract CompletionButton createNext();

   public final ActionBase asSelf() {
      return this;
   }
}
