package com.valritor.mega2;

abstract class ButtonIterator {
   /**
    * Returns true while another element remains.
    */
   public abstract boolean hasNext();

   /**
    * Returns the next element and advances. Call it only after hasNext returned true.
    */
   public abstract CompletionButton next();

   public final ButtonIterator asSelf() {
      return this;
   }
}
