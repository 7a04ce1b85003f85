/*
 * Stores Item values in a red-black-style binary tree ordered by the abstract compare. insert
 * descends from root, going to first on a positive compare and to last on a negative one. It hangs
 * a new node with depth -1 under the last node visited, then calls rebalanceAfterInsert, which
 * recolors and uses rotateLeft and rotateRight. find and get use the same descent.
 */
package com.valritor.mega2;

/**
 * Ordered tree keyed by MenuNode.text. depth is a colour flag: -1 for new (red) nodes and 1
 * otherwise. rebalanceAfterInsert restores the colour rules after insert.
 */
abstract class ItemTree {
    /**
     * Null means an empty tree; a rotation replaces it whenever it lifts a node to the top.
     */
    MenuNode root = null;

    public final ItemTree self() {
        return this;
    }

    public final int clear() {
        root = null;
        return 0;
    }

    public abstract int compare(String key, String otherKey);

    /**
     * Returns the node whose text compares equal to key, or null when the descent runs off the
     * tree, which includes an empty tree.
     */
    public final MenuNode find(String key) {
        MenuNode current = root;
        while (current != null) {
            int result = compare(key, current.text);
            if (result > 0) {
                current = current.first;
            } else if (result < 0) {
                current = current.last;
            } else {
                break;
            }
        }
        return current;
    }

    /**
     * Null covers both an absent key and a key stored with a null Item.
     */
    public final Item get(String key) {
        MenuNode node = find(key);
        if (node != null) {
            return node.data;
        }
        return null;
    }

    public final int rebalanceAfterInsert(MenuNode n) {
        // Loops while n's parent is red. Each pass either recolors and moves n up to the
        // grandparent, or rotates so that the red parent/child pair no longer exists and the next
        // check exits.
        while (true) {
            MenuNode parent = n.parent;
            if (parent == null || parent.depth != -1) {
                break;
            }
            MenuNode grandParent = parent.parent;
            // A red parent with no parent is the root, and the root is turned black below.
            if(grandParent == null) break;
            MenuNode grandParentLast = grandParent.last;
            if(parent == grandParentLast) {
                MenuNode uncle = grandParent.first;
                if(uncle != null && uncle.depth == -1) {
                    // uncle is red -> recolor
                    parent.depth = 1;
                    uncle.depth = 1;
                    n = uncle.parent;
                    n.depth = -1;
                } else {
                    // An inner child is rotated above its parent first, so the outer-child
                    // rotation below applies; n and parent swap roles.
                    if (n == parent.first) {
                        rotateLeft(parent);
                        n = parent;
                        parent = n.parent;
                    }
                    parent.depth = 1;
                    grandParent.depth = -1;
                    rotateRight(grandParent);
                }
            } else {
                MenuNode uncle = grandParent.last;
                if(uncle != null && uncle.depth == -1) {
                    // uncle is red -> recolor
                    parent.depth = 1;
                    uncle.depth = 1;
                    n = uncle.parent;
                    n.depth = -1;
                } else {
                    if (n == parent.last) {
                        rotateRight(parent);
                        n = parent;
                        parent = n.parent;
                    }
                    parent.depth = 1;
                    grandParent.depth = -1;
                    rotateLeft(grandParent);
                }
            }
        }
        // Forcing the root black covers a grandparent recolored red at the top and the early exit
        // when there is no grandparent.
        root.depth = 1;
        return 0;
    }

    /**
     * Lifts x.first into x's place: y's last subtree becomes x.first, x becomes y.last, and root
     * moves to y when x had no parent. x.first must be non-null.
     */
    public final int rotateLeft(MenuNode x) {
        MenuNode y = x.first;
        x.first = y.last;
        if (y.last != null) {
            y.last.parent = x;
        }
        y.parent = x.parent;
        if (x.parent != null) {
            if (x == x.parent.last) {
                x.parent.last = y;
            } else {
                x.parent.first = y;
            }
        } else {
            root = y;
        }
        y.last = x;
        x.parent = y;
        return 0;
    }

    /**
     * Mirror of rotateLeft that lifts x.last; x.last must be non-null.
     */
    public final int rotateRight(MenuNode x) {
        MenuNode y = x.last;
        x.last = y.first;
        if (y.first != null) {
            y.first.parent = x;
        }
        y.parent = x.parent;
        if (x.parent != null) {
            if (x == x.parent.first) {
                x.parent.first = y;
            } else {
                x.parent.last = y;
            }
        } else {
            root = y;
        }
        y.first = x;
        x.parent = y;
        return 0;
    }

    /**
     * Returns true when a node is added, and false when key already existed and only its data was
     * replaced. cmp keeps the last comparison, so the new node goes on the side the descent would
     * have taken next.
     */
    public final boolean insert(String key, Item data) {
        MenuNode t = root;
        MenuNode current = null;
        int cmp = 0;
        while (t != null) {
            current = t;
            cmp = compare(key, t.text);
            if(cmp > 0) {
                t = t.first;
            } else if(cmp < 0) {
                t = t.last;
            } else {
                // key already present, replace data
                t.data = data;
                return false;
            }
        }
        MenuNode node = new MenuNode().set(key, data, -1, current);
        if (current != null) {
            if(cmp > 0) {
                current.first = node;
            } else {
                current.last = node;
            }
            rebalanceAfterInsert(node);
        } else {
            // The first node skips rebalanceAfterInsert, so it keeps depth -1 until a later insert runs it.
            root = node;
        }
        return true;
    }

}
