package com.valritor.mega2;

/**
 * Sentinel node for NodeList. It holds no data.
 */
class NodeListHead extends DoublyLinkedNode {

	/** Links this node to itself in both directions.
	 *
	 *  @return This node, for chaining. */
	public final NodeListHead create() {
		super.self();

		// A node linked to itself on both sides acts as an empty circular list, or sentinel.
		prev = this;
		next = this;

		return this;
	}
}
