/*
 * Buttons are kept in the order they are added, and the backing array grows only when it is full.
 */
package com.valritor.mega2;

/**
 * Growable array of labelled buttons.
 */
class ButtonList {
	LabeledPanel[] items = new LabeledPanel[0];
	int count = 0;

	public final ButtonList create() {
		return this;
	}

	public final LabeledPanel get(int index) {
		return items[index];
	}

	public final int size() {
		return count;
	}

	public final void add(LabeledPanel item) {
		if (count == Util.length(items)) {
			// The new capacity is twice the count plus ten: an empty list grows to 10, then 30,
			// then 70.
			items = (LabeledPanel[]) Util.resizeArray(items, (count * 2) + 10, LabeledPanel.class);
		}
		items[count] = item;
		count = count + 1;
	}
}
