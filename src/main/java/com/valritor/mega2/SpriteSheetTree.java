/*
 * Ordered map from String keys to SpriteSheet values, held as a red-black tree whose order comes
 * from the subclass's compare. put descends either to an equal key, to replace its value, or to a
 * leaf spot for a new red node, after which fixAfterInsertion repairs colours with the two
 * rotations. findNode, get and containsKey share one binary search.
 */
package com.valritor.mega2;

abstract class SpriteSheetTree {
   TextureNode root = null;


   public final SpriteSheetTree self() {
      return this;
   }

   public abstract int compare(String key, String otherKey);

   /**
    * True for any stored key even when its value is null, unlike a null check on get.
    */
   public final boolean containsKey(String key) {
      return this.findNode(key) != null;
   }

   /**
    * Returns null when the key is absent; a positive compare goes right, a negative one left.
    */
   public final TextureNode findNode(String key) {
      TextureNode node = this.root;
      while(node != null) {
         int cmp = this.compare(key, node.key);
         if(cmp > 0) {
            node = node.right;
            continue;
         }

         if(cmp >= 0) {
            break;
         }

         node = node.left;
      }

      return node;
   }

   public final SpriteSheet get(String key) {
      TextureNode node = this.findNode(key);
      return node != null?node.value:null;
   }

   // Restores the red-black balance after an insert; color -1 is red, 1 is black
   public final int fixAfterInsertion(TextureNode node) {
      // Inserting a, b, c in that order: c lands red under red b with no uncle, so b turns black,
      // a turns red, and rotateLeft(a) makes b the root with red children a and c; the next pass
      // sees b black and stops.
      while(true) {
         TextureNode parent = node.parent;
         if(parent == null || parent.color != -1) {
            break;
         }

         TextureNode grandparent = parent.parent;
         if(grandparent == null) {
            break;
         }

         TextureNode left = grandparent.left;
         if(parent == left) {
            TextureNode uncle = grandparent.right;
            // A missing uncle counts as black, which is the case that rotates.
            if(uncle == null || uncle.color != -1) {
               if(node == parent.right) {
                  this.rotateLeft(parent);
                  node = parent;
               }

               TextureNode newParent = node.parent;
               newParent.color = 1;
               TextureNode newGrandparent = newParent.parent;
               newGrandparent.color = -1;
               this.rotateRight(newGrandparent);
               continue;
            }

            // Red uncle: parent and uncle turn black, the grandparent turns red at the end of the
            // pass, and the loop continues from the grandparent two levels up.
            parent.color = 1;
            uncle.color = 1;
            node = uncle.parent;
         } else {
            // Here left is the uncle, because the parent is the grandparent's right child.
            if(left == null || left.color != -1) {
               if(node == parent.left) {
                  this.rotateRight(parent);
                  node = parent;
               }

               TextureNode newParent = node.parent;
               newParent.color = 1;
               TextureNode newGrandparent = newParent.parent;
               newGrandparent.color = -1;
               this.rotateLeft(newGrandparent);
               continue;
            }

            parent.color = 1;
            left.color = 1;
            node = left.parent;
         }

         node.color = -1;
      }

      // The root always ends black after a repair.
      this.root.color = 1;
      return 0;
   }

   /**
    * node.right must exist; it rises into node's place, and the root field is updated when node
    * was the root.
    */
   public final int rotateLeft(TextureNode node) {
      TextureNode pivot = node.right;
      TextureNode inner = pivot.left;
      node.right = inner;
      if(inner != null) {
         inner.parent = node;
      }

      pivot.parent = node.parent;
      TextureNode parent = node.parent;
      if(parent != null) {
         if(node == parent.left) {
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
    * Mirror of rotateLeft: node.left must exist and rises into node's place.
    */
   public final int rotateRight(TextureNode node) {
      TextureNode pivot = node.left;
      TextureNode inner = pivot.right;
      node.left = inner;
      if(inner != null) {
         inner.parent = node;
      }

      pivot.parent = node.parent;
      TextureNode parent = node.parent;
      if(parent != null) {
         if(node == parent.right) {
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

   public final boolean put(String key, SpriteSheet value) {
      TextureNode node = this.root;
      TextureNode parent = null;
      int cmp = 0;
      TextureNode next;

      for(; node != null; node = next) {
         cmp = this.compare(key, node.key);
         if(cmp > 0) {
            next = node.right;
         } else {
            if(cmp >= 0) {
               node.value = value;
               return false;
            }

            next = node.left;
         }

         parent = node;
      }

      TextureNode created = (new TextureNode()).init(key, value, -1, parent);
      // A first node becomes root without repair and stays red until the next insert runs
      // fixAfterInsertion, which ends by making the root black.
      if(parent != null) {
         if(cmp > 0) {
            parent.right = created;
         } else {
            parent.left = created;
         }

         this.fixAfterInsertion(created);
      } else {
         this.root = created;
      }

      return true;
   }
}
