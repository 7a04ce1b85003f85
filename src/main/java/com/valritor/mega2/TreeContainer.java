package com.valritor.mega2;

/**
 * Abstract holder of a root Node, null until set, with self returning this.
 */
abstract class TreeContainer {
   Node root = null;

   public final TreeContainer self() {
      return this;
   }
}
