package com.valritor.mega2;

abstract class JsonValue {
int type;

public JsonValue() {
    type = 7;
}

public final JsonValue self() {
    return this;
}

public abstract String typeName();

/**
 * Defaults for subtypes: isEqualTo is false, and each conversion logs the type name and returns
 * false or -1.
 */
public boolean isEqualTo(JsonValue node) {
    return false;
}

//convenience methods for subtypes
public boolean toBool() {
    Util.print(("Unsupported conversion to Bool for " + typeName()));
    return false;
}

public float asFloat() {
    Util.print(("Unsupported conversion to Float for " + typeName()));
    return -1;
}

public int asInt() {
    Util.print(("Unsupported conversion to Int for " + typeName()));
    return -1;
}

public String asString() {
    return typeName();
}
}
