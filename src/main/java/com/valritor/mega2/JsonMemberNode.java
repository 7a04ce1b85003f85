package com.valritor.mega2;

/**
 * Tree node for one named JSON value. init sets the key, value, color and parent, but leaves left
 * and right as they are.
 */
class JsonMemberNode {

	String key = "";
	JsonMemberNode right = null;
	JsonMemberNode left = null;
	JsonValue value = null;
	int color = 0;
	JsonMemberNode parent = null;

	public final JsonMemberNode init( String childName, JsonValue nodeValue, int color, JsonMemberNode parentNode ) {
		this.key = childName;
		this.value = nodeValue;
		this.color = color;
		this.parent = parentNode;
		return this;
	}

	/**
	 * Adds this node and all its descendants to count. Example: a node with two leaf children and
	 * count 0 gives 3.
	 */
	public final int countNodes( int count ) {
		if (left != null) {
			count = left.countNodes( count );
		}
		if (right != null) {
			count = right.countNodes( count);
		}
		count += 1;
		return count;
	}

	public final String getName() {
		return key;
	}

	/**
	 * In-order successor: the leftmost node of the right subtree, or else the first ancestor
	 * reached from its left side; null after the last node.
	 */
	public final JsonMemberNode nextNode() {
		JsonMemberNode n = right;
		JsonMemberNode nSibling = null;
		if (n != null) {
			while (true) {
				nSibling = n.left;
				if (nSibling == null) break;
				n = nSibling;
			 }
		}
		else {
			n = this;
			JsonMemberNode nParent = parent;
			while (nParent != null) {
				// Climbs while n is its parent's right child. Climbing past the root from the
				// right leaves nParent null, so the last node has no successor.
				if (n != nParent.right) break;
				n = nParent;
				nParent = nParent.parent;
			 }
			n = nParent;
		}
		return n;
	}

	public final JsonValue getData() {
		return value;
	}

}
