/*
 * Growable array of scene nodes. It starts empty, and init gives it room for 10. Every structural
 * change increments the inherited count. Index checks run only while the inherited dirty flag is
 * set, and they report through ErrorReporter. Lookup and removal match nodes by identity, not by
 * equals.
 */
package com.valritor.mega2;

class EntityList
extends AbstractEntity {
    int size;
    Object[] items;

    public EntityList() {
        this.size = 0;
        this.items = new Object[0];
    }

    @Override
    public final SceneNodeIterator createState() {
        return new ArrayIterator().start(this);
    }

    public final EntityList init() {
        super.reset();
        this.items = new Object[10];
        return this;
    }

    public final boolean add(SceneNode item) {
        if (this.size + 1 > Util.length(this.items)) {
            this.ensureCapacity(this.size + 1);
        }
        this.items[this.size] = item;
        ++this.size;
        ++this.count;
        return true;
    }

    /**
     * Slots are set to null so the list no longer refers to removed nodes. The capacity is kept.
     */
    public final void clear() {
        int i = 0;
        while (i < this.size) {
            this.items[i] = null;
            ++i;
        }
        ++this.count;
        this.size = 0;
    }

    public final void ensureCapacity(int count) {
        int oldSize = Util.length(this.items);
        if (count > oldSize) {
            // Grows by half plus one, or straight to count if that is larger. For example, 10
            // becomes 16, 0 becomes 1, and a request for 40 at capacity 10 gives 40.
            int newSize = oldSize * 3 / 2 + 1;
            if (newSize < count) {
                newSize = count;
            }
            this.items = (Object[]) Util.resizeArray(this.items, newSize, Object.class);
            ++this.count;
        }
    }

    /**
     * When dirty is not set, index is not checked against size, and only the array bounds apply.
     */
    public final SceneNode get(int index) {
        if (this.dirty) {
            this.checkIndex(index);
        }
        return Util.cast(SceneNode.class, this.items[index]);
    }

    public final int indexOf(SceneNode item) {
        int i = 0;
        while (i < this.size) {
            if (this.items[i] == item) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    public final void insert(int index, SceneNode item) {
        // An insert at size is an append. The index check would reject it, since it requires index
        // < size.
        if (index == this.size) {
            this.add(item);
            return;
        }
        if (this.dirty) {
            this.checkIndex(index);
        }
        if (this.size + 1 > Util.length(this.items)) {
            this.ensureCapacity(this.size + 1);
        }
        // Items move right starting from the end, so none is overwritten before it has been moved.
        int i = this.size;
        while (i > index) {
            this.items[i] = this.items[i - 1];
            --i;
        }
        this.items[index] = item;
        this.size++;
        ++this.count;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
        }
    }

    /**
     * Only the first node that matches by identity is removed. Returns false if the node is not in
     * the list.
     */
    public final boolean remove(SceneNode item) {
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

    /**
     * Later items move left one place and the freed last slot is set to null. For size 4, removing
     * index 1 moves items 2 and 3 into slots 1 and 2 and clears slot 3.
     */
    public final SceneNode removeAt(int index) {
        if (this.dirty) {
            this.checkIndex(index);
        }
        SceneNode removed = Util.cast(SceneNode.class, this.items[index]);
        while (index < this.size - 1) {
            this.items[index] = this.items[index + 1];
            ++index;
        }
        this.items[this.size - 1] = null;
        this.size = this.size - 1;
        ++this.count;
        return removed;
    }

    public final int size() {
        return this.size;
    }
}
