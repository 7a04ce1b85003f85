package com.valritor.mega2;

class TreeIterator {
	TreeNode3 head = null;

	public final TreeIterator init(TreeNode3 first) {
		this.head = first;
		return this;
	}

	public final boolean hasNext() {
		return this.head != null;
	}

	/**
	 * Requires hasNext; advances by nextNode() until null.
	 */
	public final TreeNode3 pop() {
		TreeNode3 current = this.head;
		this.head = current.nextNode();
		return current;
	}
}
