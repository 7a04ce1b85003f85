package com.valritor.mega2;

//fades the actor's opacity to targetAlpha within the given time
class FadeAction extends SceneAction {
float targetAlpha;
int duration;//duration in milliseconds
Handler callback;

/**
 * onBegin sets these each time the action starts on an actor.
 */
int elapsed;
float startValue;
float step;

public FadeAction() {
    super();
    targetAlpha = 0f;
    duration = 0;
    callback = null;
    elapsed = 0;
    startValue = 0f;
    step = 0f;
}

@Override public final void step(SceneNode actor, int delta) {
    elapsed = elapsed + delta;
    // Opacity is computed from startValue on every step, not added up, so rounding does not build
    // up.
    actor.setOpacity((startValue + step * elapsed), true);
}

@Override public final boolean isComplete(SceneNode actor, int delta) {
    if (elapsed >= duration) {
        // Snaps to targetAlpha so the last step's overshoot is dropped. Any chained action is queued
        // before the callback runs.
        actor.setOpacity(targetAlpha, true);
        if (getNext() != null) {
            getTarget().runAction(getNext());
        }
        if (callback != null) {
            // The callback receives this action and the actor after the opacity is final.
            callback.handle(this, actor);
        }
        return true;
    }
    return false;
}

@Override public final void onBegin(SceneNode actor) {
    elapsed = 0;
    startValue = actor.getOpacity();
    // Start 0, target 1 and 0.5 s give duration 500 and a step of 0.002 per millisecond. duration
    // 0 makes the step infinite.
    step = (targetAlpha - startValue) / duration;
}

/**
 * Returns this so it can be passed straight to runAction.
 */
public final FadeAction init(float toAlpha, float dur, Handler callback) {
    super.self();
    configure(toAlpha, dur, callback);
    return this;
}

public final void configure(float toAlpha, float dur, Handler callback) {
    targetAlpha = toAlpha;
    // dur is in seconds, and any fractional millisecond is cut off.
    duration = (int) (dur * 1000);
    this.callback = callback;
}

}
