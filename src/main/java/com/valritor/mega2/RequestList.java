package com.valritor.mega2;

/**
 * Growable array of HTTP requests; set may clear a slot without moving the others.
 */
class RequestList {
	HttpRequest[] items = new HttpRequest[0];
	int count = 0;

	public final RequestList init() {
		return this;
	}

	public final HttpRequest get(int index) {
		// A slot cleared by set reads back as null.
		return items[index];
	}

	public final void set(int index, HttpRequest item) {
		// Clearing a slot leaves count unchanged, so size() still counts that slot.
		items[index] = item;
	}

	public final int size() {
		return count;
	}

	public final void add(HttpRequest item) {
		// Grows to double plus 10 when full, e.g. 0 to 10, then 10 to 30.
		if (count == Util.length(items)) {
			items = (HttpRequest[]) Util.resizeArray(items, (count * 2) + 10, HttpRequest.class);
		}
		items[count] = item;
		count = count + 1;
	}
}
