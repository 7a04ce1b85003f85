/*
 * Linked tree node holding text, LevelList data and depth; configure sets these plus the next link
 * and returns the node.
 */
package com.valritor.mega2;

class LevelListNode {
	String text="";
	LevelListNode parent=null,firstChild=null;
	LevelList data=null;
	int depth=0;
	LevelListNode next=null;
	public final LevelListNode configure(String text,LevelList data,int depth,LevelListNode next) {
		this.text=text;
		this.data=data;
		this.depth=depth;
		this.next=next;
		return this;
	}
}
