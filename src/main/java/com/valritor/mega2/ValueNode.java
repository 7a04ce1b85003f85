package com.valritor.mega2;

abstract class ValueNode {
int type;

public ValueNode() {
    type = 7;
}

public final ValueNode self() {
    return this;
}

public abstract String typeName();

/**
 * Defaults for subtypes: isEqualTo is false, and each conversion logs the type name and returns
 * false or -1.
 */
public boolean isEqualTo(ValueNode node) {
    return false;
}

//convenience methods for subtypes
public boolean toBool() {
    Strings.print(("Unsupported conversion to Bool for " + typeName()));
    return false;
}

public float toFloat() {
    Strings.print(("Unsupported conversion to Float for " + typeName()));
    return -1;
}

public int toInt() {
    Strings.print(("Unsupported conversion to Int for " + typeName()));
    return -1;
}

public String asString() {
    return typeName();
}
}
