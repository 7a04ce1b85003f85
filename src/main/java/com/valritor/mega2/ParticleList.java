package com.valritor.mega2;

// Custom untyped list with manual modification count
class ParticleList extends BaseList {

    Object[] items = new Object[0]; // Array of stored elements
    int size = 0;        // Current number of elements

    // Initializes the list with an initial capacity of 10
    public final ParticleList clear() {
        super.init();
        // Replaces the array with 10 empty slots. size is not changed here.
        items = new Object[10];
        return this;
    }

    public final boolean add(PhysicsSprite item) {
        // Grows only when full. ensureCapacity also raises modCount, so an add that grows the
        // array raises it by 2.
        if ((size + 1) > Util.length(items)) {
            ensureCapacity(size + 1);
        }

        items[size] = item;
        size = size + 1;
        modCount++;

        return true;
    }

    public final void ensureCapacity(int newCapacity) {
        int oldCapacity = Util.length(items);
        if (newCapacity > oldCapacity) {
            // Grows by about 1.5 times plus one; for example, 10 becomes 16. The requested size is
            // used when it is larger.
            int capacity = ((oldCapacity * 3) / 2) + 1;
            if (capacity < newCapacity) capacity = newCapacity;

            items = (Object[])Util.resizeArray(items, capacity, Object.class);
            modCount = modCount + 1;
        }
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(size));
        }
    }

    public final boolean remove(PhysicsSprite item) {
        for (int i = 0; i < size; i = i + 1) {
            // Matches by identity and removes only the first match.
            if (items[i] == item) {
                removeAt(i);
                // removeAt already increases modCount, so a successful remove increases it by 2.
                modCount = modCount + 1;
                return true;
            }
        }

        return false;
    }

    public final PhysicsSprite removeAt(int index) {
        // Bounds are checked only when rangeChecks is set; otherwise a bad index can still fail on
        // array access.
        if (rangeChecks) checkIndex(index);

        PhysicsSprite oldValue = Util.cast(PhysicsSprite.class, items[index]);
        // Elements after the index are shifted left, so the cost is linear, and the freed slot is
        // set to null.
        for (int i = index; i < size - 1; i++) items[i] = items[i + 1];

        // Clearing the freed last slot drops the list's reference to the removed sprite.
        items[size - 1] = null;
        size = size - 1;
        modCount = modCount + 1;

        return oldValue;
    }

    public final PhysicsSprite removeLast() {
        // On an empty list this calls removeAt(-1).
        return removeAt(size - 1);
    }

    public final int getSize() {
        return size;
    }
}
