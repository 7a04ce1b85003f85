/*
 * Holds a JSON token's numeric type code and its value. The static factories ofInt, ofString and
 * ofValue do not make new tokens: each one overwrites the shared pool instance and returns it, so
 * every call replaces the last result. pool must be assigned before any factory is called.
 */
package com.valritor.mega2;

class JsonToken {

  static JsonToken pool;
  
  int type;
  Object value;
  
  JsonToken() {
    type = 0;
    value = null;
  }

  public final JsonToken set(int type, Object value) {
    this.type = type;
    this.value = value;
    
    return this;
  }
  
  static public final JsonToken ofInt(int type, int value) {
    pool.type = type;
    pool.value = new JsonNumber().with(value);
    
    return pool;
  }
  
  static public final JsonToken ofString(int type, String value) {
    pool.type = type;
    pool.value = new TextValue().setValue(value);
    
    return pool;
  }
  
  static public final JsonToken ofValue(int type, Object value) {
    pool.type = type;
    pool.value = value;
    
    return pool;
  }
  
  public final String valueToString() {
    // Types 11 and 13 hold numbers, 9 is a null literal, and any other non-null value is read as a
    // TextValue.
    if(type == 11) {
      return "" + Util.cast(FloatHolder.class, value).asString();
    } else if(type == 13) {
      return "" + Util.cast(JsonNumber.class, value).asString();
    } else if(type == 9) {
      return "NULL";
    } else if(value != null) {
      return Util.cast(TextValue.class, value).getValue();
    }
    
    // This is reached only when value is null and the type is not 11, 13 or 9.
    return "Null value";
  }
  
  /**
   * For example, type 9 gives "JSONToken - type: 9, value: NULL".
   */
  public final String describe() {
    return "JSONToken - type: "+type+", value: "+valueToString();
  }
    
}
