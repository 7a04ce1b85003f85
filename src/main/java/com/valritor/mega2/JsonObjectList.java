/*
 * Callers append with add and read by position with get below size; init only returns the list.
 */
package com.valritor.mega2;

/**
 * Growable array of JSON objects.
 */
class JsonObjectList {
	JsonObject[] items = new JsonObject[0];
	int count = 0;

	public final JsonObjectList init() {
		return this;
	}

	public final JsonObject get(int index) {
		return items[index];
	}

	public final int size() {
		return count;
	}

	public final void add(JsonObject item) {
		if (count == Util.length(items)) {
			// When full, the array grows to twice the count plus ten: 0 slots become 10, then 30.
			items = (JsonObject[]) Util.resizeArray(items, (count * 2) + 10, JsonObject.class);
		}
		items[count] = item;
		count = count + 1;
	}
}
