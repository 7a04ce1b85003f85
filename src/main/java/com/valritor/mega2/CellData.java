/*
 * Holder for one grid cell's text, index, row, column and locked flag.
 */
package com.valritor.mega2;

class CellData {
   String text = "";
   int index = 0;
   int row = 0;
   int column = 0;
   boolean locked = false;

   public final CellData init() {
      return this;
   }
}
