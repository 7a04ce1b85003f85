package com.valritor.mega2;

/**
 * Mutable int box; JsonToken carries integer token values in it.
 */
class JsonNumber {
   int value = 0;

   /**
    * Overwrites the value in place and returns this, so one box can be reused.
    */
   public final JsonNumber with(int value) {
      this.value = value;
      return this;
   }

   public final int getValue() {
      return this.value;
   }

   /**
    * Formats the value with String.valueOf, so 12 prints as "12".
    */
   public final String asString() {
      return String.valueOf(this.value);
   }
}
