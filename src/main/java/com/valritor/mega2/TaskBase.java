package com.valritor.mega2;

abstract class TaskBase {
   /**
    * Returns true once the task has finished.
    */
   public abstract boolean isDone();

   public abstract LevelEntry createNext();

   public final TaskBase asSelf() {
      return this;
   }
}
