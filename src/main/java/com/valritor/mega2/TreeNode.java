/*
 * Node of a red-black tree, keyed by an int and holding a SoundClip. It has parent, left and right
 * links and a color code that starts at 0.
 */
package com.valritor.mega2;

class TreeNode {
    int key;
    TreeNode right;
    TreeNode left;
    SoundClip value;
    int color;
    TreeNode parent;

    public TreeNode() {
        this.key = 0;
        this.right = null;
        this.left = null;
        this.value = null;
        this.color = 0;
        this.parent = null;
    }

    /**
     * Returns this for chaining. right and left are not touched.
     */
    public final TreeNode init(int key, SoundClip value, int color, TreeNode parent) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}
