/*
 * Abstract action that runs on a scene node. Subclasses define onBegin, step and isComplete. An
 * action may hold a next action and a target node, set together by setNext, for running after it.
 */
package com.valritor.mega2;

abstract class SceneAction {
   boolean finished = false;
   SceneAction next = null;
   SceneNode target = null;

   public final SceneAction self() {
      return this;
   }

   public abstract void step(SceneNode node, int elapsed);

   public abstract boolean isComplete(SceneNode node, int elapsed);

   public final SceneAction getNext() {
      return this.next;
   }

   public final SceneNode getTarget() {
      return this.target;
   }

   public abstract void onBegin(SceneNode node);

   public final void setNext(SceneAction next, SceneNode target) {
      this.next = next;
      this.target = target;
   }
}
