/*
 * A scene action that adds acceleration to the node's stored velocity on each step and then moves
 * the node by that velocity. Optional velocity limits and position limits clamp the values, and
 * any clamp sets hitBounds. isComplete reports hitBounds; on a hit it also runs the chained next
 * action on its target and notifies the listener. begin calls reset, which clears both limit
 * flags, so setBounds or setOuterBounds must be called after begin to take effect.
 */
package com.valritor.mega2;

class BoundedMover extends SceneAction {
   boolean hitBounds = false;
   boolean useOuterBounds = false;
   boolean useBounds = false;
   float accelerationX = 0.0F;
   float accelerationY = 0.0F;
   Handler listener = null;
   Limits bounds = null;
   Limits outerBounds = null;

   // accelerationX/accelerationY change the node's velocity; bounds clamp that velocity, outerBounds clamp the position
   @Override
   public final void step(SceneNode node, int elapsed) {
      // elapsed is in milliseconds; 16 ms with accelerationX 100 adds 1.6 to the x velocity.
      float seconds = (float)elapsed / 1000.0F;
      // The node's motion holds its velocity from one step to the next.
      Bounds velocity = node.motion;
      float velocityX = velocity.x + this.accelerationX * seconds;
      if (this.useBounds) {
         // The checks use <= and >=, so a value exactly on a limit also counts as a hit: with minX
         // -50, a velocityX of -50 sets hitBounds.
         if (velocityX <= this.bounds.minX) {
            this.hitBounds = true;
            velocityX = this.bounds.minX;
         }

         if (velocityX >= this.bounds.maxX) {
            this.hitBounds = true;
            velocityX = this.bounds.maxX;
         }
      }

      velocity.x = velocityX;
      float velocityY = velocity.y + this.accelerationY * seconds;
      if (this.useBounds) {
         if (velocityY <= this.bounds.minY) {
            this.hitBounds = true;
            velocityY = this.bounds.minY;
         }

         if (velocityY >= this.bounds.maxY) {
            this.hitBounds = true;
            velocityY = this.bounds.maxY;
         }
      }

      velocity.y = velocityY;
      // Position uses the velocity just clamped and stored, so a 16 ms step at velocity 200 moves
      // x by 3.2.
      float x = node.getX() + node.motion.x * seconds;
      if (this.useOuterBounds) {
         if (x <= this.outerBounds.minX) {
            this.hitBounds = true;
            x = this.outerBounds.minX;
         }

         if (x >= this.outerBounds.maxX) {
            this.hitBounds = true;
            x = this.outerBounds.maxX;
         }
      }

      float y = node.getY() + node.motion.y * seconds;
      if (this.useOuterBounds) {
         if (y <= this.outerBounds.minY) {
            this.hitBounds = true;
            y = this.outerBounds.minY;
         }

         if (y >= this.outerBounds.maxY) {
            this.hitBounds = true;
            y = this.outerBounds.maxY;
         }
      }

      node.setPosition(x, y);
   }

   @Override
   public final boolean isComplete(SceneNode node, int elapsed) {
      // Only reset sets hitBounds back to false, so after a hit every call here runs the next
      // action and the listener again.
      if (this.hitBounds) {
         if (this.getNext() != null) {
            this.getTarget().runAction(this.getNext());
         }

         if (this.listener != null) {
            this.listener.handle(this, node);
         }
      }

      return this.hitBounds;
   }

   @Override
   public final void onBegin(SceneNode node) {
   }

   /**
    * Resets before storing the listener, so limits from an earlier run are ignored until they are
    * set again.
    */
   public final BoundedMover begin(float accelerationX, float accelerationY, Handler listener) {
      super.self();
      this.reset(accelerationX, accelerationY);
      this.listener = listener;
      return this;
   }

   public final void reset(float accelerationX, float accelerationY) {
      this.hitBounds = false;
      this.useOuterBounds = false;
      this.useBounds = false;
      this.accelerationX = accelerationX;
      this.accelerationY = accelerationY;
   }

   /**
    * Reuses the existing Limits object when there is one; setBounds below follows the same pattern
    * for velocity limits.
    */
   public final void setOuterBounds(float minX, float minY, float maxX, float maxY) {
      Limits limits = this.outerBounds;
      if (limits == null) {
         this.outerBounds = (new Limits()).init(minX, minY, maxX, maxY);
      } else {
         limits.set(minX, minY, maxX, maxY);
      }

      this.useOuterBounds = true;
   }

   public final void setBounds(float minX, float minY, float maxX, float maxY) {
      Limits limits = this.bounds;
      if (limits == null) {
         this.bounds = (new Limits()).init(minX, minY, maxX, maxY);
      } else {
         limits.set(minX, minY, maxX, maxY);
      }

      this.useBounds = true;
   }
}
