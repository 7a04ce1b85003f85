package com.valritor.mega2;

/**
 * Forward walk over a NodeList, first value to last.
 */
class JsonIterator {
	NodeList list = null;
	DoublyLinkedNode cursor = null;

	public final JsonIterator init(NodeList source) {
		this.list = source;
		// Starts at the first node after the sentinel. On an empty list the cursor is the sentinel
		// itself, so hasNext is false at once.
		this.cursor = source.sentinel.next;
		return this;
	}

	public final boolean hasNext() {
		return this.cursor != this.list.sentinel;
	}

	/**
	 * Must follow a true hasNext.
	 */
	public final JsonValue next() {
		JsonValue data = this.cursor.data;
		this.cursor = this.cursor.next;
		return data;
	}
}
