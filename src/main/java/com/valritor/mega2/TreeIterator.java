/*
 * Walks a chain of JsonMemberNode from the given first node; each pop returns the current node and
 * advances through nextNode().
 */
package com.valritor.mega2;

class TreeIterator {
	JsonMemberNode head = null;

	public final TreeIterator init(JsonMemberNode first) {
		this.head = first;
		return this;
	}

	public final boolean hasNext() {
		return this.head != null;
	}

	public final JsonMemberNode pop() {
		JsonMemberNode current = this.head;
		this.head = current.nextNode();
		return current;
	}
}
