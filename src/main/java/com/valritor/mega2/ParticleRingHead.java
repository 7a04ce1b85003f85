package com.valritor.mega2;

/**
 * List node used as a ring sentinel.
 */
class ParticleRingHead extends ParticleRingNode {
   /**
    * Must run before any node is linked in, because init writes into the neighbours' links.
    */
   public final ParticleRingHead init() {
      super.initNode();
      // An empty ring: the node links to itself in both directions.
      this.next = this;
      this.prev = this;
      return this;
   }
}
