package com.valritor.mega2;

/**
 * Node of a ParticleRing: next is the successor, prev the predecessor.
 */
class ParticleRingNode {
   ParticleRingNode next = null;
   ParticleRingNode prev = null;
   PhysicsSprite value = null;

   public final ParticleRingNode initNode() {
      return this;
   }

   /**
    * Links this node in between prev and next and returns it.
    */
   public final ParticleRingNode init(ParticleRingNode next, ParticleRingNode prev, PhysicsSprite value) {
      this.next = next;
      this.prev = prev;
      this.value = value;
      // The neighbours are updated last, so next and prev must already be linked nodes of one
      // ring.
      next.prev = this;
      prev.next = this;
      return this;
   }

   /**
    * Takes this node out of its ring; its own links are left as they were.
    */
   public final void unlink() {
      // This node keeps stale links afterwards; init overwrites them before the node joins a ring
      // again.
      this.next.prev = this.prev;
      this.prev.next = this.next;
   }
}
