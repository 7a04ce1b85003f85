/*
 * Walks a LevelList's elements array forward as LevelEntry values; start binds the list and
 * snapshots its modCount, and hasNext and next each run checkConcurrency first.
 */
package com.valritor.mega2;

class ElementIterator extends ListEnumerator {
LevelList source;

public ElementIterator() {
    super();
    source = null;
}

@Override public final boolean hasNext() {
    checkConcurrency();
    return nextIndex < source.length;
}

@Override public final LevelEntry next() {
    checkConcurrency();
    position = nextIndex;
    nextIndex = nextIndex + 1;
    return Util.cast(LevelEntry.class,(source.elements[position]));
}

public final ElementIterator start(LevelList data) {
    attach(data);
    source = data;
    expectedModCount = data.modCount;
    return this;
}

}
