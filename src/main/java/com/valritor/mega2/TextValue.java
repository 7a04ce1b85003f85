/*
 * Mutable string holder that starts empty; setValue returns this for chaining.
 */
package com.valritor.mega2;

class TextValue {
String value;

public TextValue() {
    value = "";
}

public final TextValue setValue(String v) {
    value = v;
    return this;
}

public final String getValue() {
    return value;
}

}
