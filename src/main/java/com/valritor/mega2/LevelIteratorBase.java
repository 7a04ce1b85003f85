package com.valritor.mega2;

abstract class LevelIteratorBase {
   /**
    * Returns true while another element remains.
    */
   public abstract boolean hasNext();

   public abstract LevelEntry next();

   /**
    * Returns this typed as LevelIteratorBase, for chaining.
    */
   public final LevelIteratorBase asSelf() {
      return this;
   }
}
