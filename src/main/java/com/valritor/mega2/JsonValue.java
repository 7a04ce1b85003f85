package com.valritor.mega2;

abstract class JsonValue {
int type;

public JsonValue() {
    // Every subtype starts with type 7 unless its own constructor sets another type.
    type = 7;
}

public final JsonValue self() {
    return this;
}

public abstract String toPlainText();

/**
 * Defaults for subtypes: isEqualTo is false, and each conversion logs the plain text and returns
 * false or -1.
 */
public boolean isEqualTo(JsonValue node) {
    return false;
}

//convenience methods for subtypes
public boolean toBool() {
    Util.print(("Unsupported conversion to Bool for " + toPlainText()));
    return false;
}

public float asFloat() {
    Util.print(("Unsupported conversion to Float for " + toPlainText()));
    return -1;
}

public int asInt() {
    Util.print(("Unsupported conversion to Int for " + toPlainText()));
    return -1;
}

/**
 * Unlike the other conversions, this default never logs. It returns the plain text.
 */
public String asString() {
    return toPlainText();
}
}
