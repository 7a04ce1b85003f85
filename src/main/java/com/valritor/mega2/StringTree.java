/*
 * Maps string keys to values in a red-black tree whose order comes from the subclass's compare.
 * insert walks down to an empty slot or an equal key to overwrite, links a new red node, then
 * fixInsert recolors and rotates upward to restore the color rules. rotateLeft and rotateRight
 * relink the parent pointers and replace root when the top node changes. getNode follows the same
 * descent as insert, so lookups find what inserts placed.
 */
package com.valritor.mega2;

//red-black tree keyed by strings; node colors: -1 red, 1 black
abstract class StringTree {
Node root;

public StringTree() {
    root = null;
}

public final StringTree self() {
    return this;
}

public abstract int compare(String left, String right);

public final boolean containsKey(String key) {
    return getNode(key) != null;
}

public final Node getNode(String key) {
    Node cursor = root;
    while (cursor != null) {
        // A positive compare result moves left and a negative one right; insert uses the same
        // directions, so the two must stay in step.
        int result = compare(key, cursor.key);
        if (result > 0) {
            cursor = cursor.left;
        }
        else if (result < 0) {
            cursor = cursor.right;
        }
        else {
            break;
        }
    }
    return cursor;
}

/**
 * Returns true when the key was new and false when an existing value was replaced.
 */
public final boolean put(String key, Object value) {// adds a key-value pairing, overriding any previous association (map)
    return insert(key, value);
}

public final int fixInsert(Node node) {
    Node grandFather;
    Node a, unc;
    // Loops while the parent is red and a grandparent exists; each pass either recolors and climbs
    // two levels, or rotates and stops, because the parent slot then holds a black node.
    while (node.parent != null && node.parent.color == -1 && node.parent.parent != null) {
        grandFather = node.parent.parent;
        if (node.parent == grandFather.right) {
            unc = grandFather.left;
            // Red uncle: parent and uncle turn black and the grandparent red, then checking
            // resumes from the grandparent, which may now sit under a red parent.
            if (unc != null && unc.color == -1) {
                node.parent.color = 1;
                unc.color = 1;
                node = unc.parent;
                node.color = -1;
            }
            else {
                // The node is on the inner side, so it is first rotated above its parent, and the
                // old parent becomes node, turning this into the outer case fixed by the
                // grandparent rotation.
                if (node == node.parent.left) {
                    a = node.parent;
                    rotateLeft(node.parent);
                    node = a;
                }
                node.parent.color = 1;
                grandFather.color = -1;
                rotateRight(grandFather);
            }
        }
        else {
            unc = grandFather.right;
            if (unc != null && unc.color == -1) {
                node.parent.color = 1;
                unc.color = 1;
                node = unc.parent;
                node.color = -1;
            }
            else {
                if (node == node.parent.right) {
                    a = node.parent;
                    rotateRight(node.parent);
                    node = a;
                }
                node.parent.color = 1;
                grandFather.color = -1;
                rotateLeft(grandFather);
            }
        }
    }
    // Recoloring upward can leave the root red; forcing it black keeps the root rule.
    root.color = 1;
    return 0;
}

/**
 * Lifts node's left child into node's place: the child's right subtree becomes node's left, node
 * becomes the child's right, and root changes when node had no parent.
 */
public final int rotateLeft(Node node) {
    Node rightChild = node.left;
    node.left = rightChild.right;
    if (node.left != null) {
        node.left.parent = node;
    }
    rightChild.parent = node.parent;
    if (node.parent != null) {
        if (node == node.parent.right) {
            node.parent.right = rightChild;
        }
        else {
            node.parent.left = rightChild;
        }
    }
    else {
        root = rightChild;
    }
    rightChild.right = node;
    node.parent = rightChild;
    return 0;
}

/**
 * Mirror of rotateLeft: lifts node's right child, and node's new right subtree is the child's
 * former left subtree.
 */
public final int rotateRight(Node node) {
    Node leftChild = node.right;
    node.right = leftChild.left;
    if (node.right != null) {
        node.right.parent = node;
    }
    leftChild.parent = node.parent;
    if (node.parent != null) {
        if (node == node.parent.left) {
            node.parent.left = leftChild;
        }
        else {
            node.parent.right = leftChild;
        }
    }
    else {
        root = leftChild;
    }
    leftChild.left = node;
    node.parent = leftChild;
    return 0;
}

public final boolean insert(String key, Object value) {
    Node cursor = root;
    Node parent = null;
    int result = 0;
    Node node;
    while (cursor != null) {
        result = compare(key, cursor.key);
        if (result > 0) {
            parent = cursor;
            cursor = cursor.left;
        }
        else if (result < 0) {
            parent = cursor;
            cursor = cursor.right;
        }
        else {//re-assignment
            cursor.value = value;
            return false;
        }
    }
    // New nodes start red (-1) with their parent already linked, so fixInsert can walk upward from
    // them.
    node = (new Node()).init(key, value, -1, parent);
    if (parent != null) {
        // result still holds the last comparison made against parent, which picks the side.
        if (result > 0) {
            parent.left = node;

        }
        else {
            parent.right = node;
        }
        fixInsert(node);
    }
    else {
        root = node;

    }
    return true;
}
}
