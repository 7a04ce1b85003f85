/*
 * A growable list of SceneAction items in an Object array: add grows the array through
 * ensureCapacity, removals shift later items left, and each structural change bumps the inherited
 * count. contains and remove compare by identity (==), not equals. get and removeAt check the
 * index only when the inherited flag is set. init gives a starting capacity of 10; without it, the
 * first add grows the empty array to one slot.
 */
package com.valritor.mega2;

class ActionList
extends IntFlagChainBase {
    int size;
    Object[] items;

    public ActionList() {
        this.size = 0;
        this.items = new Object[0];
    }

    public final ActionList init() {
        super.self2();
        this.items = new Object[10];
        return this;
    }

    public final boolean add(SceneAction item) {
        if (this.size + 1 > Util.length(this.items)) {
            this.ensureCapacity(this.size + 1);
        }
        this.items[this.size] = item;
        ++this.size;
        ++this.count;
        return true;
    }

    public final void clear() {
        int i = 0;
        while (i < this.size) {
            // Clearing the used slots drops their references; the capacity stays as it was.
            this.items[i] = null;
            ++i;
        }
        ++this.count;
        this.size = 0;
    }

    public final boolean contains(SceneAction item) {
        int i = 0;
        while (i < this.size) {
            if (this.items[i] == item) {
                return true;
            }
            ++i;
        }
        return false;
    }

    public final void ensureCapacity(int count) {
        int oldSize = Util.length(this.items);
        if (count > oldSize) {
            // Grows by half plus one, so capacity 10 becomes 16; if that is still short of the
            // request, the requested count is used instead.
            int newSize = oldSize * 3 / 2 + 1;
            if (newSize < count) {
                newSize = count;
            }
            this.items = (Object[]) Util.resizeArray(this.items, newSize, Object.class);
            ++this.count;
        }
    }

    public final SceneAction get(int index) {
        if (this.flag) {
            this.checkIndex(index);
        }
        return Util.cast(SceneAction.class, this.items[index]);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
        }
    }

    public final boolean remove(SceneAction item) {
        int i = 0;
        while (i < this.size) {
            if (this.items[i] == item) {
                this.removeAt(i);
                ++this.count;
                return true;
            }
            ++i;
        }
        return false;
    }

    public final SceneAction removeAt(int index) {
        if (this.flag) {
            this.checkIndex(index);
        }
        SceneAction removed = Util.cast(SceneAction.class, this.items[index]);
        // Each later item moves one slot left: with size 4 and index 1, items 2 and 3 move to
        // slots 1 and 2.
        while (index < this.size - 1) {
            this.items[index] = this.items[index + 1];
            ++index;
        }
        // The last used slot is cleared so the array keeps no second reference to the moved item.
        this.items[this.size - 1] = null;
        this.size = this.size - 1;
        ++this.count;
        return removed;
    }

    public final int size() {
        return this.size;
    }
}
