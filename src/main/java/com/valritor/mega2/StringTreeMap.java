/*
 * Keeps LevelList values in a binary search tree of LevelListNode, keyed by text through the
 * subclass's compare, and rebalances it after each insertion with red-black recolouring and
 * rotations. In every method, a node's parent field holds the child with greater keys, firstChild
 * the child with lesser keys, next the node above, and depth the colour (-1 red, 1 black). put
 * links a new red node and calls fixAfterInsertion, which rotates through rotateLeft and
 * rotateRight.
 */
package com.valritor.mega2;

abstract class StringTreeMap {
	LevelListNode root = null;

	public final StringTreeMap self() {
		return this;
	}

	public abstract int compare(String leftKey, String rightKey);
	public final LevelListNode find(String text) {
		LevelListNode node = this.root;
		while (node != null) {
			// Greater keys continue to parent and lesser keys to firstChild; reaching null means
			// the key is absent, which get reports as null.
			int cmp = this.compare(text, node.text);
			if (cmp > 0) {
				node = node.parent;
			} else if (cmp < 0) {
				node = node.firstChild;
			} else {
				break;
			}
		}

		return node;
	}
	public final LevelList get(String key) {
		LevelListNode node = this.find(key);
		if (node != null) {
			return node.data;
		} else {
			return null;
		}
	}
	/**
	 * Runs while the node above is red and has a node above it in turn. A red uncle means
	 * colouring parent and uncle black and the grandparent red, then continuing from the
	 * grandparent. Otherwise an inner child is first rotated into line, then the grandparent is
	 * recoloured and rotated the other way.
	 */
	public final int fixAfterInsertion(LevelListNode node) {
		while (node.next != null) {
			LevelListNode parent = node.next;
			if (!(parent.depth == -1)) {
				break;
			}

			if ((parent.next == null)) {
				break;
			}

			LevelListNode uncle = parent.next.firstChild;
			if (parent == uncle) {
				uncle = parent.next.parent;
				if (uncle != null && uncle.depth == -1) {
					parent.depth = 1;
					uncle.depth = 1;
					node = uncle.next;
					node.depth = -1;
				} else {
					if (node == parent.parent) {
						this.rotateLeft(parent);
						node = parent;
					}

					node.next.depth = 1;
					node.next.next.depth = -1;
					this.rotateRight(node.next.next);
				}
			} else if (uncle != null && uncle.depth == -1) {
				parent.depth = 1;
				uncle.depth = 1;
				node = uncle.next;
				node.depth = -1;
			} else {
				if (node == parent.firstChild) {
					this.rotateRight(parent);
					node = parent;
				}

				node.next.depth = 1;
				node.next.next.depth = -1;
				this.rotateLeft(node.next.next);
			}
		}

		// The root ends black on every call, which also covers a red root left when the loop stops
		// early.
		this.root.depth = 1;
		return 0;
	}
	/**
	 * Lifts node's greater child (its parent field) into node's place, hands that child's lesser
	 * subtree to node, and makes node its lesser child; rotateRight is the mirror image.
	 */
	public final int rotateLeft(LevelListNode node) {
		LevelListNode other = node.parent;
		node.parent = other.firstChild;
		if ((other.firstChild != null)) {
			other.firstChild.next = node;
		}

		other.next = node.next;
		if (node.next != null) {
			if (node == node.next.firstChild) {
				node.next.firstChild = other;
			} else {
				node.next.parent = other;
			}

		} else {
			this.root = other;
		}

		other.firstChild = node;
		node.next = other;
		return 0;
	}
	public final int rotateRight(LevelListNode node) {
		LevelListNode other = node.firstChild;
		node.firstChild = other.parent;
		if ((other.parent != null)) {
			other.parent.next = node;
		}

		other.next = node.next;
		if (node.next != null) {
			if (node == node.next.parent) {
				node.next.parent = other;
			} else {
				node.next.firstChild = other;
			}

		} else {
			this.root = other;
		}

		other.parent = node;
		node.next = other;
		return 0;
	}
	public final boolean put(String key, LevelList value) {
		LevelListNode current = this.root;
		LevelListNode parent = null;
		int cmp = 0;
		while (current != null) {
			parent = current;
			cmp = this.compare(key, current.text);
			if (cmp > 0) {
				current = current.parent;
			} else if (cmp < 0) {
				current = current.firstChild;
			} else {
				// An existing key has its value replaced and put returns false; only a newly
				// linked key returns true.
				current.data = value;
				return false;
			}

		}

		LevelListNode node = new LevelListNode().configure(key, value, -1, parent);
		if (parent != null) {
			if (cmp > 0) {
				parent.parent = node;
			} else {
				parent.firstChild = node;
			}

			this.fixAfterInsertion(node);
		} else {
			this.root = node;
		}

		return true;
	}
}
