package com.valritor.mega2;

abstract class ActionBase {
   /**
    * Returns true while another element remains.
    */
   public abstract boolean hasNext();

   public abstract CompletionButton next();

   public final ActionBase asSelf() {
      return this;
   }
}
