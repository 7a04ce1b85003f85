package com.valritor.mega2;

class ElementIterator extends ListEnumerator {
LevelList source;

public ElementIterator() {
    super();
    source = null;
}

@Override public final boolean hasNext() {
    checkConcurrency();
    return count < source.length;
}

@Override public final LevelEntry next() {
    checkConcurrency();
    position = count;
    count = count + 1;
    return Util.cast(LevelEntry.class,(source.elements[position]));
}

public final ElementIterator start(LevelList data) {
    // Must run before hasNext, which reads source.length. It records data.count for
    // checkConcurrency to compare against.
    attach(data);
    source = data;
    expectedModCount = data.count;
    return this;
}

}
