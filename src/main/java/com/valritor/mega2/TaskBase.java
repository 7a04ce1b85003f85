package com.valritor.mega2;

abstract class TaskBase {
   /**
    * Returns true while another element remains.
    */
   public abstract boolean hasNext();

   public abstract LevelEntry next();

   public final TaskBase asSelf() {
      return this;
   }
}
