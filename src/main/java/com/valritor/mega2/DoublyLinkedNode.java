package com.valritor.mega2;

/**
 * Node of a NodeList: next is the successor, prev the predecessor, data the stored value.
 */
class DoublyLinkedNode {
	DoublyLinkedNode next = null;
	DoublyLinkedNode prev = null;
	JsonValue data = null;

	public final DoublyLinkedNode self() {
		return this;
	}

	/**
	 * Links this node in between prev and next and returns it.
	 */
	public final DoublyLinkedNode init(DoublyLinkedNode next, DoublyLinkedNode prev, JsonValue data) {
		this.next = next;
		this.prev = prev;
		this.data = data;
		// Both neighbours are dereferenced here, so neither may be null. Each one is relinked to
		// point at this node.
		next.prev = this;
		prev.next = this;
		return this;
	}
}
