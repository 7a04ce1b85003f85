package com.valritor.mega2;

/**
 * Node of RedBlackTreeAlt (product id -> Record). color -1 is red, 1 black.
 */
class RecordNode {
   String key = "";
   RecordNode right = null;
   RecordNode left = null;
   Record value = null;
   /**
    * Stays 0 until init; nodes in the tree use -1 or 1.
    */
   int color = 0;
   RecordNode parent = null;

   /**
    * Returns this for chaining. right and left are not touched.
    */
   public final RecordNode init(String key, Record value, int color, RecordNode parent) {
      // A new node has no children; callers set left and right when they link it in.
      this.key = key;
      this.value = value;
      this.color = color;
      this.parent = parent;
      return this;
   }
}
