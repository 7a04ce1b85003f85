package com.valritor.mega2;

class TreeNode3 {

	String name = "";
	TreeNode3 child = null;
	TreeNode3 sibling = null;
	ValueNode data = null;
	int index = 0;
	TreeNode3 parent = null;

	public final TreeNode3 init( String childName, ValueNode nodeValue, int childIndex, TreeNode3 parentNode ) {
		this.name = childName;
		this.data = nodeValue;
		this.index = childIndex;
		this.parent = parentNode;
		return this;
	}

	/**
	 * Adds this node, every following sibling and all their descendants to count. Example: a leaf
	 * with one leaf sibling and count 0 gives 2.
	 */
	public final int countNodes( int count ) {
		if (sibling != null) {
			count = sibling.countNodes( count );
		}
		if (child != null) {
			count = child.countNodes( count);
		}
		count += 1;
		return count;
	}

	public final String getName() {
		return name;
	}

	/**
	 * With children, returns the last child in the sibling chain. Otherwise it climbs while the
	 * node is its parent's first child, then returns that node's parent, or null past the root.
	 */
	public final TreeNode3 nextNode() {
		TreeNode3 n = child;
		TreeNode3 nSibling = null;
		if (n != null) {
			while (true) {
				nSibling = n.sibling;
				if (nSibling == null) break;
				n = nSibling;
			 }
		}
		else {
			n = this;
			TreeNode3 nParent = parent;
			while (nParent != null) {
				if (n != nParent.child) break;
				n = nParent;
				nParent = nParent.parent;
			 }
			n = nParent;
		}
		return n;
	}

	public final ValueNode getData() {
		return data;
	}

}
