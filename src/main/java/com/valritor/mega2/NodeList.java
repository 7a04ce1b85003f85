package com.valritor.mega2;

/**
 * Linked list of JSON values in insertion order. sentinel is a ring node holding no value: the
 * list is empty when sentinel.next is sentinel.
 */
class NodeList {
	DoublyLinkedNode sentinel = new NodeListHead().create();

	public final NodeList init() {
		return this;
	}

	/**
	 * Appends value at the tail, just before the sentinel.
	 */
	public final void add(JsonValue value) {
		// The new node goes between the old tail, sentinel.prev, and the sentinel.
		new DoublyLinkedNode().init(this.sentinel, this.sentinel.prev, value);
	}

	/**
	 * Walks from the first value to the last.
	 */
	public final JsonIterator iterator() {
		return new JsonIterator().init(this);
	}
}
