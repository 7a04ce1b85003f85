package com.valritor.mega2;

/**
 * Uses StringSetTree, so names are ordered by String.compareTo.
 */
class SortedStringSet extends StringSet {

public SortedStringSet() {
    super();
}

public final SortedStringSet initialize() {
    // Installs a freshly built StringSetTree on each call and returns this for chaining.
    this.setTree((new StringSetTree()).build());
    return this;
}

}
