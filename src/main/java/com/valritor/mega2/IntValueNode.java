/*
 * JSON value of type 4 that holds an int. asFloat widens it, and toPlainText gives its decimal
 * string.
 */
package com.valritor.mega2;

class IntValueNode extends JsonValue {
   int intValue = 0;

   @Override
   public final boolean isEqualTo(JsonValue other) {
      // The type check runs first, so asInt is compared only for values with the same type code.
      return other.type == this.type && other.asInt() == this.intValue;
   }

   @Override
   public final float asFloat() {
      return this.intValue;
   }

   @Override
   public final int asInt() {
      return this.intValue;
   }

   @Override
   public final String toPlainText() {
      return String.valueOf(this.intValue);
   }

   public final IntValueNode setInt(int value) {
      super.self();
      this.type = 4;
      this.intValue = value;
      return this;
   }
}
