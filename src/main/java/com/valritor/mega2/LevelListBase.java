package com.valritor.mega2;

abstract class LevelListBase extends LevelListRoot {
   /**
    * LevelList raises this count on every add.
    */
   int modCount = 0;
   boolean active = false;

   /**
    * Returns this typed as LevelListBase, for chaining.
    */
   public final LevelListBase configure() {
      super.self();
      return this;
   }
}
