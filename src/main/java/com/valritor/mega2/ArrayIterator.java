/*
 * Iterates an EntityList's items array by index, returning each item as a SceneNode, or null when
 * it is not one. Call start before hasNext or next.
 */
package com.valritor.mega2;

class ArrayIterator extends EnumeratorBase {

	EntityList source = null;

	@Override
	public final boolean hasNext() {
		checkConcurrency();
		return this.position < this.source.size;
	}

	@Override
	public final SceneNode next() {
		checkConcurrency();
		int position = this.position;
		// lastIndex keeps the index just returned.
		lastIndex = position;
		this.position = position + 1;
		return Util.cast(SceneNode.class, this.source.items[position]);
    }

	public final ArrayIterator start( EntityList list ) {
		super.init(list);
		this.source = list;
		// Snapshot of count, checked by hasNext and next on every call.
		this.expectedModCount = list.count;
		return this;
	}
}
