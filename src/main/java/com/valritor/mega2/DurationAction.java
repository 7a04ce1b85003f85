/*
 * A timer action. step adds each frame's milliseconds to elapsed. Once elapsed reaches duration,
 * isComplete calls the listener, runs any chained next action on the target, and then either
 * restarts timing (repeat) or reports completion. onBegin and resetElapsed both set elapsed to
 * zero.
 */
package com.valritor.mega2;

class DurationAction extends SceneAction {

  int duration, priority, elapsed;
  Handler listener;
  boolean repeat;
  
  DurationAction() {
    duration = 0;
    listener = null;
    priority = 0;
    repeat = false;
    elapsed = 0;
  }

  public final DurationAction init(int duration, int priority, Handler listener, boolean repeat) {
    super.self();
    
    setup(duration, priority, listener, repeat);
    
    return this;
  }
  
  public final void setup(int duration, int priority, Handler listener, boolean repeat) {
    this.duration = duration;
    this.listener = listener;
    this.priority = priority;
    this.repeat = repeat;
  }

  public final void setDuration(int duration) {
    this.duration = duration;
  }
  
  public final int getPriority() {
    return priority;
  }
  
  @Override
  public final void step(SceneNode sprite, int millis) {
    elapsed += millis;
  }

  @Override
  public final boolean isComplete(SceneNode sprite, int millis) {
    if(elapsed >= duration) {
      if(listener != null) listener.handle(this, sprite);

      // The next action is started on every expiry, and that includes each repeat cycle.
      if(getNext() != null) getTarget().runAction(getNext());

      // A repeating action never reports completion; it just restarts from zero.
      if(repeat) {
        resetElapsed();
      } else {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void onBegin(SceneNode sprite) {
    elapsed = 0;
  }

  public final void resetElapsed() {
    elapsed = 0;
  }
}
