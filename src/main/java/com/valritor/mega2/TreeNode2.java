package com.valritor.mega2;

class TreeNode2 {
	String text="";
	TreeNode2 parent=null,firstChild=null;
	Metadata data=null;
	int depth=0;
	TreeNode2 next=null;
	/**
	 * Sets the fields and returns this; parent and firstChild are left as they are.
	 */
	public final TreeNode2 configure(String text,Metadata data,int depth,TreeNode2 next) {
		this.text=text;
		this.data=data;
		this.depth=depth;
		this.next=next;
		return this;
	}
}
