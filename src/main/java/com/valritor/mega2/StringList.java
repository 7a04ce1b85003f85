package com.valritor.mega2;

class StringList {
    String[] items;
    int count;

    public StringList() {
        this.items = Util.emptyStrings;
        this.count = 0;
    }

    public final StringList withCapacity(int capacity) {
        // Clamped to at least 1 so that doubling in add always grows the array.
        if (capacity < 1) {
            capacity = 1;
        }
        this.items = Util.newEmptyStrings(capacity);
        return this;
    }

    public final void add(String value) {
        if (this.count == Util.length(this.items)) {
            // Doubles the capacity (plus one, so an empty array grows) when the array is full.
            this.items = Util.resizeStrings(this.items, Util.length(this.items) * 2 + 1);
        }
        this.items[this.count] = value;
        ++this.count;
    }

    public final String join() {
        // With fewer than two entries, slot 0 (or "" when empty) is returned without joining.
        if (this.count < 2) {
            return this.count == 0 ? "" : this.items[0];
        }
        return Util.join("", (String[]) Util.subArray(this.items, 0, this.count));
    }
}
