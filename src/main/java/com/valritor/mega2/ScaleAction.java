package com.valritor.mega2;

//rotates the actor to target2 within the given time
class ScaleAction extends SceneAction {
float target2;
int frames;//duration in milliseconds
Handler callback;

int elapsed;
float startValue;
float step;

public ScaleAction() {
    super();
    target2 = 0f;
    frames = 0;
    callback = null;
    elapsed = 0;
    startValue = 0f;
    step = 0f;
}

@Override public final void step(SceneNode actor, int delta) {
    elapsed = elapsed + delta;
    actor.setOpacity((startValue + step * elapsed), true);
}

@Override public final boolean isComplete(SceneNode actor, int delta) {
    if (elapsed >= frames) {
        // Snaps to target2 so the last step's overshoot is dropped. Any chained action is queued
        // before the callback runs.
        actor.setOpacity(target2, true);
        if (getNext() != null) {
            getTarget().addInputLater(getNext());
        }
        if (callback != null) {
            callback.handle(this, actor);
        }
        return true;
    }
    return false;
}

@Override public final void onEnd(SceneNode actor) {
    elapsed = 0;
    startValue = actor.getOpacity();
    // Start 0, target 90 and 0.5 s give frames 500 and a step of 0.18 per millisecond. frames 0
    // makes the step infinite.
    step = (target2 - startValue) / frames;
}

public final ScaleAction init(float destX, float dur, Handler callback) {
    super.self();
    configure(destX, dur, callback);
    return this;
}

public final void configure(float destX, float dur, Handler callback) {
    target2 = destX;
    // dur is in seconds, and any fractional millisecond is cut off.
    frames = (int) (dur * 1000);
    this.callback = callback;
}

}
