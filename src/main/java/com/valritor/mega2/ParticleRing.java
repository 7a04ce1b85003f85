/*
 * Circular linked list of physics sprites, built around a sentinel head that is created along with
 * the ring.
 */
package com.valritor.mega2;

class ParticleRing {
    ParticleRingNode head;

    public ParticleRing() {
        this.head = new ParticleRingHead().init();
    }

    public final ParticleRing copy() {
        return this;
    }

    /**
     * The new node is given the head and the head's previous node as its neighbours.
     */
    public final ParticleRingNode createEntry(PhysicsSprite value) {
        ParticleRingNode node = new ParticleRingNode();
        return node.init(this.head, this.head.prev, value);
    }

    public final boolean matches(PhysicsSprite a, PhysicsSprite b) {
        return a == b;
    }

    public final void remove(PhysicsSprite value) {
        this.removeAll(value);
    }

    public final int removeAll(PhysicsSprite value) {
        ParticleRingNode node = this.head.next;
        while (node != this.head) {
            // next is saved before the unlink, so the walk can go on after a node leaves the ring.
            // Every node that matches by identity is removed, and the result is always 0.
            ParticleRingNode next = node.next;
            if (this.matches(node.value, value)) {
                node.unlink();
            }
            node = next;
        }
        return 0;
    }
}
