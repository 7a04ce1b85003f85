/*
 * Growable array of sprites. add grows storage through ensureCapacity, and get casts stored
 * objects back to TexturedSprite, checking the index when rangeChecks is on. clear nulls the used
 * slots. modCount increases on every add, growth and clear.
 */
package com.valritor.mega2;

class SpriteList extends BaseList {
   Object[] items = new Object[0];
   int size = 0;

   public final SpriteList create() {
      super.init();
      this.items = new Object[10];
      return this;
   }

   public final void ensureCapacity(int required) {
      int capacity = Util.length(this.items);
      if (required > capacity) {
         // Capacity grows to 1.5 times plus one, or to exactly required if that is larger; 10
         // becomes 16.
         int grown = capacity * 3 / 2 + 1;
         int newCapacity = grown;
         if (grown < required) {
            newCapacity = required;
         }

         this.items = (Object[])Util.resizeArray(this.items, newCapacity, Object.class);
         ++this.modCount;
      }

   }

   public final TexturedSprite get(int index) {
      if (this.rangeChecks) {
         this.checkIndex(index);
      }

      return Util.cast(TexturedSprite.class, this.items[index]);
   }

   public final void checkIndex(int index) {
      if (index < 0 || index >= this.size) {
         // Out-of-range indices are sent to ErrorReporter with both the index and the size.
         ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
      }

   }

   public final boolean add(TexturedSprite sprite) {
      if (this.size + 1 > Util.length(this.items)) {
         this.ensureCapacity(this.size + 1);
      }

      this.items[this.size++] = sprite;
      ++this.modCount;
      return true;
   }

   public final void clear() {
      // Used slots are nulled so cleared sprites are no longer referenced; the capacity stays the
      // same.
      for (int index = 0; index < this.size; ++index) {
         this.items[index] = null;
      }

      ++this.modCount;
      this.size = 0;
   }

   public final int count() {
      return this.size;
   }
}
