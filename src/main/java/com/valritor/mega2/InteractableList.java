package com.valritor.mega2;

/**
 * Stack of input handlers: pop takes the most recently pushed one.
 */
class InteractableList {
	Completable[] items = new Completable[0];
	/**
	 * Only the first count slots hold items; the rest are null.
	 */
	int count = 0;

	public final InteractableList init() {
		return this;
	}

	public final int size() {
		return count;
	}

	/**
	 * Removes and returns the top item, clearing its slot. The stack must not be empty.
	 */
	public final Completable pop() {
		count = count - 1;
		Completable item = items[count];
		// Clearing the slot drops the stack's reference to the popped item.
		items[count] = null;
		return item;
	}
}
