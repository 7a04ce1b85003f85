/*
 * Growable list of CompletionButton items held in an Object array, with count as its size.
 * iterator() hands this list to a CompletionButtonIterator, and get casts each slot back to
 * CompletionButton.
 */
package com.valritor.mega2;

class CompletionButtonList extends CompletionButtonListBase {
    /**
     * Backing store; slots at count and above are unused capacity.
     */
    Object[] elements;
    int count;

    public CompletionButtonList() {
        this.elements = new Object[0];
        this.count = 0;
    }

    @Override
    public final ButtonIterator iterator() {
        return new CompletionButtonIterator().setSource(this);
    }

    public final CompletionButtonList reset() {
        super.init();
        // Replaces the backing array with 10 empty slots after the base init.
        this.elements = new Object[10];
        return this;
    }

    /**
     * Every add and every regrow bumps modCount, which the iterator can compare against.
     */
    public final boolean add(CompletionButton item) {
        // Util.length gives the current capacity; growth happens only when the new item would not
        // fit.
        if (this.count + 1 > Util.length(this.elements)) {
            grow(this.count + 1);
        }
        this.elements[this.count] = item;
        this.count = this.count + 1;
        super.modCount++;
        return true;
    }

    public final void grow(int newCapacity) {
        int currentCapacity = Util.length(this.elements);
        if (newCapacity > currentCapacity) {
            // Grows by half plus one unless the request is bigger. For example, capacity 10 and
            // request 11 give 16, while capacity 0 and request 1 give 1.
            final int capacity = currentCapacity * 3 / 2 + 1;
            if (capacity >= newCapacity) {
                newCapacity = capacity;
            }
            this.elements = (Object[]) Util.resizeArray(this.elements, newCapacity, Object.class);
            super.modCount++;
        }
    }

    public final CompletionButton get(int index) {
        // The range check only runs while rangeChecks is set; otherwise a bad index goes straight to
        // the array.
        if (super.rangeChecks) {
            this.checkIndex(index);
        }
        return Util.cast(CompletionButton.class, this.elements[index]);
    }

    public final void checkIndex(int index) {
        // Valid indexes run from 0 to count minus 1; anything else goes to ErrorReporter.
        if (index < 0 || index >= this.count) {
            ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + this.count);
        }
    }

    public final int size() {
        return this.count;
    }
}
