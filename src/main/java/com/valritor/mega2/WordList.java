/*
 * A growable array of Word objects. add grows the backing array through ensureCapacity when it is
 * full, and get casts the stored element back to Word.
 */
package com.valritor.mega2;

class WordList extends WordListBase {

  Object[] items;
  int size;

  WordList() {
    items = new Object[0];
    size = 0;
  }

  public final WordList init() {
    super.reset();

    // Capacity starts at 10; before init the array is empty, and the first add grows it to 1.
    items = new Object[10];

    return this;
  }

  public final void ensureCapacity(int maxCapacity) {
    int capacity = Util.length(items);

    if(maxCapacity > capacity) {
      // The array grows by half plus one, or straight to the requested size if that is larger; for
      // example, 10 becomes 16.
      int newCapacity = (capacity * 3) / 2 + 1;
      if(newCapacity < maxCapacity) newCapacity = maxCapacity;

      items = (Object[])Util.resizeArray(items, newCapacity, Object.class);

      ++modCount;
    }
  }

  public final void checkIndex(int index) {
    if(index < 0 || index >= size) {
      ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: "+index+" is not 0<=index<"+size);
    }
  }

  public final int getSize() {
    return size;
  }

  public final Word get(int idx) {
    // Bounds are reported only after rangeChecks is set. The array access can still throw for an
    // index at or past capacity.
    if(rangeChecks) checkIndex(idx);

    return Util.cast(Word.class, items[idx]);
  }

  public final boolean add(Word element) {
    if(size + 1 > Util.length(items)) {
      ensureCapacity(size + 1);
    }

    items[size++] = element;

    // modCount goes up on every add, not only when the array grows.
    ++modCount;
    return true;
  }
}
