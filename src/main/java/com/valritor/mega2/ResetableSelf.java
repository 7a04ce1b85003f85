package com.valritor.mega2;

/**
 * List node used as a ring sentinel.
 */
class ResetableSelf extends ListNode {
   public final ResetableSelf init() {
      super.initNode();
      // An empty ring: the node links to itself in both directions.
      this.next = this;
      this.previous = this;
      return this;
   }
}
