package com.valritor.mega2;

/** Growable array-backed list that stores Item references.
 *
 * <p>Grows by a factor of 1.5 and keeps a modification counter. */
class ObjectArrayList extends BaseList {

Object[] items = new Object[0];       /* Backing array with spare capacity beyond size. */
int size = 0;                   /* Number of valid entries in items. */

/** Creates an empty list with backing storage reserved.
 *
 *  @return This collection, for chaining. */
public final ObjectArrayList create () {
	super.init();
	// Reserves room for 10 entries so the first adds do not reallocate.
	items = new Object[10];
	return this;
}

/** Appends an Item to the tail of the list.
 *
 * <p>Grows the backing array only when the new size exceeds
 * capacity, which keeps the amortized cost of repeated adds
 * constant.
 *
 *  @param item The Item to append.
 *  @return Always true as in the standard `Collection` contract. */
public final boolean add (Item item) {
	if ((size + 1) > Util.length(items)) {
		ensureCapacity(size + 1);
	}

	items[size] = item; size++;
	modCount++;
	return true;
}

/** Ensures the backing array can store at least the requested capacity.
 *
 * <p>Grows to 1.5 times the old capacity plus one, or to
 * minCapacity if that is larger, and bumps the modification
 * counter.
 *
 *  @param minCapacity The minimum size of the array. */
public final void ensureCapacity (int minCapacity) {
	final int oldCapacity = Util.length(items);

	if (minCapacity > oldCapacity) {
		// Growth example: a capacity of 10 becomes 16, then 25.
		int newCapacity = ((oldCapacity * 3) / 2) + 1;
		// Growing to minCapacity also covers an initial capacity of 0, where 1.5x plus one gives
		// only 1.
		if (newCapacity < minCapacity) {
			newCapacity = minCapacity;
		}

		items = (Object[])Util.resizeArray(items, newCapacity, Object.class);

		// items.length was changed.
		modCount++;
	}
}

/** Gets the `idx`th element of the list.
 *
 * <p>The index is checked only when the rangeChecks flag is set.
 *
 *  @param idx The index of the element to get.
 *  @return The `idx`th element. */
public final Item get (int idx) {
	// With bounds checks off, an index between size and capacity returns a stale slot or null
	// instead of failing.
	if (rangeChecks) {
		checkIndex(idx);
	}

	return Util.cast(Item.class, items[idx]);
}

/** Reports an error when the index is out of range.
 *
 *  @param index The index to be checked. */
public final void checkIndex (int index) {
	if ((index < 0) || (index >= size)) {
		// The range is checked against size, not capacity. Reporting does not throw, so get still
		// reads the array afterwards.
		ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(
				index) + " is not 0<=index<" + String.valueOf(size));
	}
}

/** Gets the number of elements in this list.
 *
 *  @return The number of elements in this list. */
public final int count () {
	return size;
}

}
