package com.valritor.mega2;

class TreeNode {
    int key;
    TreeNode next;
    TreeNode previous;
    FrameData value;
    int index;
    TreeNode link;

    public TreeNode() {
        this.key = 0;
        this.next = null;
        this.previous = null;
        this.value = null;
        this.index = 0;
        this.link = null;
    }

    /**
     * Returns this for chaining. next and previous are not touched.
     */
    public final TreeNode init(int key, FrameData value, int index, TreeNode link) {
        this.key = key;
        this.value = value;
        this.index = index;
        this.link = link;
        return this;
    }
}
