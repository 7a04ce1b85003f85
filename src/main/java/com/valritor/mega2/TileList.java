/*
 * Array-backed growable list of Tile objects with modCount tracking.
 */
package com.valritor.mega2;

class TileList extends TileListBase {
   int size = 0;
   Object[] elements = new Object[0];

   public final TileList clear() {
      super.start();
      // Starts with capacity 10.
      this.elements = new Object[10];
      return this;
   }

   public final boolean add(Tile item) {
      int required = this.size + 1;
      if(required > Util.length(this.elements)) {
         // Growth happens only when the next slot would pass the array end.
         this.ensureCapacity(required);
      }

      this.elements[this.size] = item;
      ++this.size;
      // modCount counts structural changes: each add and each growth.
      ++this.modCount;
      return true;
   }

   public final void ensureCapacity(int minCap) {
      int capacity = Util.length(this.elements);
      if(minCap > capacity) {
         // Grows by half plus one, e.g. 10 becomes 16; a larger request is used as is.
         int grown = capacity * 3 / 2 + 1;
         int newCapacity = grown >= minCap?grown:minCap;
         this.elements = (Object[])Util.resizeArray(this.elements, newCapacity, Object.class);
         // A growth also counts as a structural change.
         ++this.modCount;
      }

   }

   public final Tile get(int index) {
      // The range check runs only while active is set; otherwise index is used directly against
      // the backing array.
      if(this.active) {
         this.checkIndex(index);
      }

      // Slots hold Object, so each read is cast back to Tile.
      return Util.cast(Tile.class, this.elements[index]);
   }

   public final void checkIndex(int index) {
      if(index < 0 || index >= this.size) {
         ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
      }
   }

   public final int getSize() {
      return this.size;
   }
}
