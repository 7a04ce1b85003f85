package com.valritor.mega2;

/**
 * Node of StringTree's tree: a string key with an Object value. color -1 is red, 1 black.
 */
class Node {
    String key = "";
    Node right = null;
    Node left = null;
    Object value = null;
    int color = 0;
    Node parent = null;

    /**
     * Returns this for chaining. right and left are not touched.
     */
    public final Node init(String key, Object value, int color, Node parent) {
        // The parent's left or right link is not set here. Only this node's parent link is set.
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}
