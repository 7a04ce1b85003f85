/*
 * Walks a CompletionButtonList's elements by index up to its count, checking for modification
 * before each hasNext and next.
 */
package com.valritor.mega2;

class CompletionButtonIterator extends ListIteratorBase {
	CompletionButtonList source = null;
	@Override
	public final boolean hasNext() {
		this.checkModification();
		return this.index < this.source.count;
	}
	@Override
	public final CompletionButton next() {
		this.checkModification();
		this.lastIndex = this.index;
		this.index = (this.index + 1);
		return Util.cast(CompletionButton.class, this.source.elements[this.lastIndex]);
	}
	/**
	 * Records the list's current modCount so that checks made during later iteration compare
	 * against this moment.
	 */
	public final CompletionButtonIterator setSource(CompletionButtonList source) {
		super.init(source);
		this.source = source;
		this.expectedModCount = source.modCount;
		return this;
	}
}
