/*
 * Ordered map from String keys to Record values, held as a red-black tree whose ordering comes
 * from the subclass's compare. put walks down the same way as findNode, replacing the value on an
 * equal key or linking a new red leaf and calling fixAfterInsertion, which recolours and uses the
 * two rotations to restore balance. get and findNode are plain binary searches from root.
 */
package com.valritor.mega2;

abstract class RedBlackTreeAlt {

	/**
	 * Null while the map is empty; the rotations reassign it when they turn the top node.
	 */
	RecordNode root;


	public RedBlackTreeAlt() {
		this.root = null;
	}


	/**
	 * A positive result sends key to the right subtree and zero means equal; keys must be ordered
	 * consistently for lookups to find what put stored.
	 */
	public abstract int compare(String key, String otherKey);


	public final RedBlackTreeAlt self() {
		return this;
	}
	public final RecordNode findNode(String key) {
		RecordNode node = this.root;
		while(node != null) {
			int cmp = this.compare(key, node.key);
			if(cmp > 0) {
				node = node.right;
				continue;
			}

			if(cmp >= 0) {
				break;
			}

			node = node.left;
		}

		return node;
	}

	/**
	 * Returns null both for an absent key and for a key stored with a null value.
	 */
	public final Record get(String key) {
		RecordNode node = this.findNode(key);
		return node != null?node.value : null;
	}

	// Restores the red-black balance after an insert; color -1 is red, 1 is black
	public final int fixAfterInsertion(RecordNode node) {
		while(true) {
			RecordNode parent = node.parent;
			// Stops once node is the root or its parent is black, since a red child under a black
			// parent breaks no rule.
			if(parent == null || parent.color != -1) {
				break;
			}

			RecordNode grandparent = parent.parent;
			if(grandparent == null) {
				break;
			}

			RecordNode left = grandparent.left;
			if(parent == left) {
				RecordNode uncle = grandparent.right;
				// Black or missing uncle: an inner child is first rotated to the outside, then the
				// parent turns black, the grandparent red, and the grandparent is rotated.
				if(uncle == null || uncle.color != -1) {
					if(node == parent.right) {
						this.rotateLeft(parent);
						node = parent;
					}

					RecordNode newParent = node.parent;
					newParent.color = 1;
					RecordNode newGrandparent = newParent.parent;
					newGrandparent.color = -1;
					this.rotateRight(newGrandparent);
					continue;
				}

				// Red uncle: parent and uncle go black, the grandparent goes red below, and the
				// check repeats from the grandparent.
				parent.color = 1;
				uncle.color = 1;
				node = uncle.parent;
			} else {
				// Mirror case where the parent is a right child, so left is the uncle.
				if(left == null || left.color != -1) {
					if(node == parent.left) {
						this.rotateRight(parent);
						node = parent;
					}

					RecordNode newParent = node.parent;
					newParent.color = 1;
					RecordNode newGrandparent = newParent.parent;
					newGrandparent.color = -1;
					this.rotateLeft(newGrandparent);
					continue;
				}

				parent.color = 1;
				left.color = 1;
				node = left.parent;
			}

			node.color = -1;
		}

		// The root is forced black, which also covers a red grandparent reached at the top.
		this.root.color = 1;
		return 0;
	}

	/**
	 * Requires node.right to be non-null; that child takes node's place, node becomes its left
	 * child, and the child's old left subtree moves to node.right.
	 */
	public final int rotateLeft(RecordNode node) {
		RecordNode pivot = node.right;
		RecordNode inner = pivot.left;
		node.right = inner;
		if(inner != null) {
			inner.parent = node;
		}

		pivot.parent = node.parent;
		RecordNode parent = node.parent;
		if(parent != null) {
			if(node == parent.left) {
				parent.left = pivot;
			} else {
				parent.right = pivot;
			}
		} else {
			this.root = pivot;
		}

		pivot.left = node;
		node.parent = pivot;
		return 0;
	}

	public final int rotateRight(RecordNode node) {
		RecordNode pivot = node.left;
		RecordNode inner = pivot.right;
		node.left = inner;
		if(inner != null) {
			inner.parent = node;
		}

		pivot.parent = node.parent;
		RecordNode parent = node.parent;
		if(parent != null) {
			if(node == parent.right) {
				parent.right = pivot;
			} else {
				parent.left = pivot;
			}
		} else {
			this.root = pivot;
		}

		pivot.right = node;
		node.parent = pivot;
		return 0;
	}

	/**
	 * Returns false after replacing an existing key's value and true after adding a node; cmp from
	 * the last comparison picks the side of parent the new node joins.
	 */
	public final boolean put(String key, Record value) {
		RecordNode node = this.root;
		RecordNode parent = null;
		int cmp = 0;
		RecordNode next;

		for(; node != null; node = next) {
			cmp = this.compare(key, node.key);
			if(cmp > 0) {
				next = node.right;
			} else {
				if(cmp >= 0) {
					node.value = value;
					return false;
				}

				next = node.left;
			}

			parent = node;
		}

		RecordNode created = (new RecordNode()).init(key, value, -1, parent);
		if(parent != null) {
			if(cmp > 0) {
				parent.right = created;
			} else {
				parent.left = created;
			}

			this.fixAfterInsertion(created);
		} else {
			this.root = created;
		}

		return true;
	}
}
