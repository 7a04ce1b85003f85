/*
 * Ordered map from string keys to JsonValue, kept in a red-black tree of JsonMemberNode with the
 * order set by compareKeys. New nodes are coloured -1 and repaired nodes 1, so -1 marks red and 1
 * marks black. put inserts or overwrites, then fixAfterInsertNode recolours and rotates. remove
 * splices a node out through deleteNode, and fixAfterDeletion runs when the spliced node was
 * black.
 */
package com.valritor.mega2;

abstract class RedBlackTreeMap {

	/**
	 * Null means the map is empty.
	 */
	JsonMemberNode root = null;

	/**
	 * A positive result sends the search right, a negative one left, and zero means the same key.
	 */
	public abstract int compareKeys(String key, String nodeKey);

	public final int size() {
		if (root != null) {
			// The size is worked out by the root node on each call, not kept in a field.
			return root.countNodes(0);
		}
		return 0;
	}

	// Restores red-black balance after a black node has been removed
	public final int fixAfterDeletion(JsonMemberNode node, JsonMemberNode parent) {
		// node may be null when a leaf was removed; null counts as black. That is why parent is
		// passed in separately.
		while (node != root && (node == null || node.color == 1)) {
			if (node == parent.left) {
				JsonMemberNode sibling = parent.right;
				// A red sibling is recoloured and rotated above the parent, so the new sibling is
				// black and the later cases apply.
				if (sibling.color == -1) {
					sibling.color = 1;
					parent.color = -1;
					rotateLeft(parent);
					sibling = parent.right;
				}
				// When both nephews are black, the sibling turns red and the missing black moves
				// up to the parent.
				if ((sibling.left == null || sibling.left.color == 1) && (sibling.right == null || sibling.right.color == 1)) {
					sibling.color = -1;
					node = parent;
					parent = parent.parent;
				} else {
					// When the far nephew is black, the near one is rotated up first, so the far
					// side holds a red node for the final rotation.
					if (sibling.right == null || sibling.right.color == 1) {
						sibling.left.color = 1;
						sibling.color = -1;
						rotateRight(sibling);
						sibling = parent.right;
					}
					sibling.color = parent.color;
					parent.color = 1;
					sibling.right.color = 1;
					rotateLeft(parent);
					// Setting node to root ends the loop once the final rotation has restored
					// balance.
					node = root;
				}
			} else {
				JsonMemberNode sibling = parent.left;
				if (sibling.color == -1) {
					sibling.color = 1;
					parent.color = -1;
					rotateRight(parent);
					sibling = parent.left;
				}
				if ((sibling.right == null || sibling.right.color == 1) && (sibling.left == null || sibling.left.color == 1)) {
					sibling.color = -1;
					node = parent;
					parent = parent.parent;
				} else {
					if (sibling.left == null || sibling.left.color == 1) {
						sibling.right.color = 1;
						sibling.color = -1;
						rotateLeft(sibling);
						sibling = parent.left;
					}
					sibling.color = parent.color;
					parent.color = 1;
					sibling.left.color = 1;
					rotateRight(parent);
					node = root;
				}
			}
		}
		// Colouring the last node black absorbs the missing black when the loop stops at a red
		// node.
		if (node != null) {
			node.color = 1;
		}
		return 0;
	}

	public final TreeIterator iterator() {
		JsonMemberNode first = firstNode();
		TreeIterator it = new TreeIterator().init(first);
		return it;
	}

	public final JsonMemberNode firstNode() {
		JsonMemberNode current = root;
		if (current == null) {
			return null;
		}
		while (current.left != null) {
			current = current.left;
		}
		return current;
	}

	public final boolean containsKey(String key) {
		return findNode(key) != null;
	}

	public final JsonValue get(String key) {
		JsonMemberNode node = findNode(key);
		return node != null ? node.value : null;
	}

	/**
	 * Returns true when a node is added, and false when the key exists and only its value is
	 * replaced.
	 */
	public final boolean put(String key, JsonValue value) {
		JsonMemberNode parent = null;
		JsonMemberNode current = root;
		// Holds the last comparison, which tells which side of parent the new node joins.
		int lastCmp = 0;

		while (current != null) {
			lastCmp = compareKeys(key, current.key);
			if (lastCmp > 0) {
				parent = current;
				current = current.right;
			} else if (lastCmp < 0) {
				parent = current;
				current = current.left;
			} else {
				current.value = value;
				return false;
			}
		}

		// New nodes start red (-1) and are linked to their parent.
		JsonMemberNode node = new JsonMemberNode().init(key, value, -1, parent);
		if (parent != null) {
			if (lastCmp > 0) {
				parent.right = node;
			} else {
				parent.left = node;
			}
			fixAfterInsertNode(node);
		} else {
			root = node;
		}
		return true;
	}

	public final int fixAfterInsertNode(JsonMemberNode node) {
		while (true) {
			JsonMemberNode parent = node.parent;
			// The loop ends once the parent is missing or black; only a red child under a red
			// parent is repaired.
			if (parent == null || parent.color != -1) {
				break;
			}
			JsonMemberNode grandparent = parent.parent;
			if (grandparent == null) {
				break;
			}
			if (parent == grandparent.left) {
				JsonMemberNode uncle = grandparent.right;
				// With a red uncle, parent and uncle turn black and the grandparent turns red, so
				// the check moves two levels up.
				if (uncle != null && uncle.color == -1) {
					parent.color = 1;
					uncle.color = 1;
					grandparent.color = -1;
					node = grandparent;
				} else {
					// An inner child is first rotated to the outer side, so one rotation at the
					// grandparent finishes the repair.
					if (node == parent.right) {
						rotateLeft(parent);
						node = parent;
					}
					parent = node.parent;
					parent.color = 1;
					grandparent = parent.parent;
					grandparent.color = -1;
					rotateRight(grandparent);
				}
			} else {
				JsonMemberNode uncle = grandparent.left;
				if (uncle != null && uncle.color == -1) {
					parent.color = 1;
					uncle.color = 1;
					grandparent.color = -1;
					node = grandparent;
				} else {
					if (node == parent.left) {
						rotateRight(parent);
						node = parent;
					}
					parent = node.parent;
					parent.color = 1;
					grandparent = parent.parent;
					grandparent.color = -1;
					rotateLeft(grandparent);
				}
			}
		}
		// The root is forced black after every repair.
		root.color = 1;
		return 0;
	}

	/**
	 * Returns null when the key is absent; a zero comparison stops at the matching node.
	 */
	public final JsonMemberNode findNode(String key) {
		JsonMemberNode current = root;
		while (current != null) {
			int cmp = compareKeys(key, current.key);
			if (cmp > 0) {
				current = current.right;
			} else {
				if (cmp >= 0) {
					break;
				}
				current = current.left;
			}
		}
		return current;
	}

	public final int remove(String key) {
		JsonMemberNode node = findNode(key);
		if (node == null) {
			return 0;
		}
		deleteNode(node);
		return 1;
	}

	/**
	 * With two children, the in-order predecessor's key and value are copied into node, and the
	 * predecessor is removed instead; it has no right child, so at most one child is spliced up.
	 */
	public final int deleteNode(JsonMemberNode node) {
		JsonMemberNode replacement = node;
		JsonMemberNode child = node.left == null ? node.right : node.left;

		// With two children, the in-order predecessor takes the node's place
		if (node.left != null && node.right != null) {
			replacement = child;
			while (replacement.right != null) {
				replacement = replacement.right;
			}
			child = replacement.left;
			node.key = replacement.key;
			node.value = replacement.value;
			node = replacement;
		}

		JsonMemberNode parent = node.parent;
		if (child != null) {
			child.parent = parent;
		}
		// A null parent means the spliced node was the root: its child becomes the root and no
		// rebalancing runs.
		if (parent == null) {
			root = child;
			return 0;
		}
		if (node == parent.left) {
			parent.left = child;
		} else {
			parent.right = child;
		}

		// Only removing a black node changes black counts along a path, so a red removal needs no
		// fix.
		if (node.color == 1) {
			fixAfterDeletion(child, parent);
		}
		return 0;
	}

	/**
	 * f's right child, which must exist, takes f's place, and f becomes its left child; root is
	 * updated when f was the root.
	 */
	public final int rotateLeft(JsonMemberNode f) {
		JsonMemberNode child = f.right;
		f.right = child.left;
		if (child.left != null) {
			child.left.parent = f;
		}
		child.parent = f.parent;
		if (f.parent != null) {
			if (f == f.parent.left) {
				f.parent.left = child;
			} else {
				f.parent.right = child;
			}
		} else {
			root = child;
		}
		child.left = f;
		f.parent = child;
		return 0;
	}

	/**
	 * Mirror of rotateLeft: f's left child, which must exist, moves up, and f becomes its right
	 * child.
	 */
	public final int rotateRight(JsonMemberNode f) {
		JsonMemberNode child = f.left;
		f.left = child.right;
		if (child.right != null) {
			child.right.parent = f;
		}
		child.parent = f.parent;
		if (f.parent != null) {
			if (f == f.parent.right) {
				f.parent.right = child;
			} else {
				f.parent.left = child;
			}
		} else {
			root = child;
		}
		child.right = f;
		f.parent = child;
		return 0;
	}

	public final RedBlackTreeMap self() {
		return this;
	}
}
