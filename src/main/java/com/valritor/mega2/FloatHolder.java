package com.valritor.mega2;

/**
 * Holds one float, readable directly or as a decimal string.
 */
class FloatHolder {
   float value = 0.0F;
   public final float getValue() {
      return this.value;
   }

   public final String asString() {
      return String.valueOf(this.value);
   }
}
