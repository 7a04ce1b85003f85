/*
 * put walks down from root using compare and replaces the value when the key is equal. Otherwise
 * it links a new red node under the last node visited and calls fixInsert. fixInsert recolors and
 * rotates upward until the parent is black, then blackens the root. findNode and get do the same
 * walk for lookups. Each rotation updates child and parent links in both directions, and updates
 * root when the rotated node was root.
 */
package com.valritor.mega2;

/**
 * Red-black tree of SoundClip by int key, ordered by the subclass's compare.
 */
abstract class RedBlackTree {
   TreeNode root = null;

   public final RedBlackTree self() {
      return this;
   }

   public abstract int compare(int first, int second);

   public final TreeNode findNode(int key) {
      TreeNode node = this.root;

      // A positive compare goes right, a negative one goes left, and zero stops at the match; the
      // result is null if the key is absent.
      while(node != null) {
         int order = this.compare(key, node.key);
         if (order > 0) {
            node = node.right;
         } else {
            if (order >= 0) {
               break;
            }

            node = node.left;
         }
      }

      return node;
   }

   public final SoundClip get(int key) {
      TreeNode node = this.findNode(key);
      // Returns null both when the key is absent and when the key was stored with a null value.
      if (node != null) {
         return node.value;
      }

      return null;
   }

   // color -1 is red, 1 is black
   public final int fixInsert(TreeNode node) {
      while(true) {
         TreeNode parent = node.parent;
         // Stops at the root or once the parent is black, since a red node under a black parent
         // breaks no rule.
         if (parent == null || parent.color != -1) {
            break;
         }

         TreeNode grandparent = parent.parent;
         // A red parent with no grandparent is the root, which is blackened after the loop.
         if (grandparent == null) {
            break;
         }

         TreeNode leftUncle = grandparent.left;
         if (parent == leftUncle) {
            TreeNode uncle = grandparent.right;
            // Black or missing uncle. A node on the inner side is first rotated outward, so that
            // the next rotation works on a straight line.
            if (uncle == null || uncle.color != -1) {
               if (node == parent.right) {
                  this.rotateLeft(parent);
                  node = parent;
               }

               // The parent turns black and the grandparent red, then the grandparent rotates
               // down; on the next pass the node's parent is black, so the loop ends.
               node.parent.color = 1;
               node.parent.parent.color = -1;
               this.rotateRight(node.parent.parent);
               continue;
            }

            // Red uncle: parent and uncle turn black, the grandparent turns red, and the check
            // repeats from the grandparent.
            parent.color = 1;
            uncle.color = 1;
            node = uncle.parent;
         } else {
            // Mirror of the case above, with the uncle on the left.
            if (leftUncle == null || leftUncle.color != -1) {
               if (node == parent.left) {
                  this.rotateRight(parent);
                  node = parent;
               }

               node.parent.color = 1;
               node.parent.parent.color = -1;
               this.rotateLeft(node.parent.parent);
               continue;
            }

            parent.color = 1;
            leftUncle.color = 1;
            node = leftUncle.parent;
         }

         node.color = -1;
      }

      this.root.color = 1;
      return 0;
   }

   /**
    * Lifts the right child into node's place: node becomes its left child and takes over the
    * pivot's old left subtree. node.right must not be null.
    */
   public final int rotateLeft(TreeNode node) {
      TreeNode pivot = node.right;
      node.right = pivot.left;
      TreeNode child = pivot.left;
      if (child != null) {
         child.parent = node;
      }

      // The pivot takes node's parent link, or becomes root when node was root.
      pivot.parent = node.parent;
      TreeNode parent = node.parent;
      if (parent != null) {
         if (node == parent.left) {
            parent.left = pivot;
         } else {
            parent.right = pivot;
         }
      } else {
         this.root = pivot;
      }

      pivot.left = node;
      node.parent = pivot;
      return 0;
   }

   /**
    * Mirror of rotateLeft: node.left must not be null and becomes node's parent.
    */
   public final int rotateRight(TreeNode node) {
      TreeNode pivot = node.left;
      node.left = pivot.right;
      TreeNode child = pivot.right;
      if (child != null) {
         child.parent = node;
      }

      pivot.parent = node.parent;
      TreeNode parent = node.parent;
      if (parent != null) {
         if (node == parent.right) {
            parent.right = pivot;
         } else {
            parent.left = pivot;
         }
      } else {
         this.root = pivot;
      }

      pivot.right = node;
      node.parent = pivot;
      return 0;
   }

   /**
    * Returns true when a new node is added, and false when an existing key's value is replaced.
    */
   public final boolean put(int key, SoundClip value) {
      TreeNode node = this.root;
      TreeNode parent = null;
      int order = 0;
      TreeNode next;

      for(; node != null; node = next) {
         order = this.compare(key, node.key);
         if (order > 0) {
            next = node.right;
         } else {
            if (order >= 0) {
               node.value = value;
               return false;
            }

            next = node.left;
         }

         parent = node;
      }

      // New nodes start red, so black heights stay the same and only red-red pairs need fixing.
      TreeNode created = (new TreeNode()).init(key, value, -1, parent);
      if (parent != null) {
         // order still holds the last compare against parent, which picks the side for the new
         // node.
         if (order > 0) {
            parent.right = created;
         } else {
            parent.left = created;
         }

         this.fixInsert(created);
         return true;
      } else {
         this.root = created;
         return true;
      }
   }
}
