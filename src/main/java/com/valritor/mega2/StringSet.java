package com.valritor.mega2;

/**
 * A set of strings kept in a StringTree; the tree must be set before use, since it is not
 * null-checked.
 */
class StringSet {
   StringTree tree = null;

   public final StringSet setTree(StringTree tree) {
      this.tree = tree;
      return this;
   }

   public final boolean contains(String name) {
      return this.tree.containsKey(name);
   }

   /**
    * Always returns 0; the tree gets a null value.
    */
   public final int add(String name) {
      // A name already present keeps its node. insert only rewrites its null value.
      this.tree.insert(name, null);
      return 0;
   }
}
