/*
 * Walks a NodeList's doubly linked nodes from last to first, returning each node's JsonValue; from
 * must be called first, and hasNext skips nodes whose predecessor no longer links back to them.
 */
package com.valritor.mega2;

//no concurrency checking
class ReverseJsonIterator {
NodeList list;
DoublyLinkedNode cursor;

public ReverseJsonIterator() {
    list = null;
    cursor = null;
}

public final ReverseJsonIterator from(NodeList source) {
    list = source;
    cursor = list.sentinel.prev;
    return this;
}

//skips nodes that were unlinked from the list
public final boolean hasNext() {
    while (true) {
        if ((cursor.prev.next != cursor)) {
            cursor = cursor.prev;
        }
        else {
            break;
        }
    }
    return cursor != list.sentinel;
}

public final JsonValue next() {
    JsonValue data = cursor.data;
    cursor = cursor.prev;
    return data;
}

}
