/*
 * JSON number of type 3 that can hold raw text and parse it only when it is first read. setText
 * marks the value dirty, and each reader calls parseIfDirty, which parses the trimmed text once
 * and then clears the flag.
 */
package com.valritor.mega2;

class LazyFloatValue extends JsonValue {
   float floatValue = 0.0F;
   String text = "";
   boolean dirty = false;

   @Override
   public final boolean isEqualTo(JsonValue other) {
      if (this.dirty) {
         this.parseIfDirty();
      }

      return other.type == this.type && other.asFloat() == this.floatValue;
   }

   @Override
   public final float asFloat() {
      this.parseIfDirty();
      return this.floatValue;
   }

   @Override
   public final int asInt() {
      this.parseIfDirty();
      // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
      return (int)this.floatValue;
   }

   @Override
   public final String toPlainText() {
      this.parseIfDirty();
      return String.valueOf(this.floatValue);
   }

   public final LazyFloatValue setFloat(float value) {
      super.self();
      this.type = 3;
      this.floatValue = value;
      return this;
   }

   public final LazyFloatValue setText(String value) {
      super.self();
      this.type = 3;
      this.text = value;
      this.dirty = true;
      return this;
   }

   public final void parseIfDirty() {
      if (this.dirty) {
         // If the text is malformed, Float.parseFloat throws NumberFormatException before dirty is
         // cleared, so the next read parses the text again.
         this.floatValue = Float.parseFloat(this.text.trim());
         this.dirty = false;
      }

   }
}
