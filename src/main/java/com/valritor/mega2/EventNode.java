package com.valritor.mega2;

/**
 * Node of an EventList ring: next is the successor, prev the predecessor.
 */
class EventNode {
   EventNode next = null;
   EventNode prev = null;
   PhysicsSprite value = null;

   public final EventNode initNode() {
      return this;
   }

   /**
    * Links this node in between prev and next and returns it.
    */
   public final EventNode init(EventNode next, EventNode prev, PhysicsSprite value) {
      this.next = next;
      this.prev = prev;
      this.value = value;
      next.prev = this;
      prev.next = this;
      return this;
   }

   /**
    * Takes this node out of its ring; its own links are left as they were.
    */
   public final void unlink() {
      this.next.prev = this.prev;
      this.prev.next = this.next;
   }
}
