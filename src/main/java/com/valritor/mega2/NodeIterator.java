/*
 * Walks owner.items by index from 0 while below owner.getCount(); next returns the current item
 * and advances.
 */
package com.valritor.mega2;

class NodeIterator {
	RecordList owner = null;
	int index = 0;

	public final NodeIterator setOwner(RecordList owner) {
		this.owner = owner;
		return this;
	}

	public final boolean hasNext() {
		return this.index < owner.getCount();
	}

	public final Record next() {
		this.index = (this.index + 1);
		return owner.items[this.index - 1];
	}
}
