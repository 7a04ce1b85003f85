/*
 * JSON value of type 9 that wraps a JsonToken; its plain text is always the fixed string "Non
 * Data".
 */
package com.valritor.mega2;

class DataNode extends JsonValue {
   JsonToken data = null;

   @Override
   public final String toPlainText() {
      return "Non Data";
   }

   public final DataNode setData(JsonToken data) {
      super.self();
      this.type = 9;
      this.data = data;
      return this;
   }
}
