/*
 * Tree node with text, an Item, depth and parent; set leaves the first and last links untouched.
 */
package com.valritor.mega2;

class MenuNode {
   String text = "";
   MenuNode first = null;
   MenuNode last = null;
   Item data = null;
   int depth = 0;
   MenuNode parent = null;

   public final MenuNode set(String text, Item data, int depth, MenuNode parent) {
      this.text = text;
      this.data = data;
      this.depth = depth;
      this.parent = parent;
      return this;
   }
}
