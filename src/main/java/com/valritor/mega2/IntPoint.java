package com.valritor.mega2;

/**
 * Mutable pair of int coordinates; set returns this for chaining.
 */
class IntPoint {
   int posX = 0;
   int posY = 0;

   public final IntPoint set(int posX, int posY) {
      this.posX = posX;
      this.posY = posY;
      return this;
   }
}
