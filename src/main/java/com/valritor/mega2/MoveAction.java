package com.valritor.mega2;

/** Tweens a SceneNode from its start position to a fixed destination.
 *
 * <p>The starting position is captured in onBegin. Easing functions
 * are specified separately for x and y. */
class MoveAction extends SceneAction {

float targetX = 0.0f;
float targetY = 0.0f;

int duration = 0;       /* Total tween duration. */
Handler callback = null; /* Fired when the tween reaches the target. */

int xEasing = 0;
int yEasing = 0;

int elapsed = 0;      /* Time elapsed since the tween started. */
float startX = 0.0f;
float startY = 0.0f;

/** Advances the node one frame along the tween.
 *
 * <p>Each axis is interpolated independently so the easing curves
 * can differ.
 *
 *  @param actor Node being tweened.
 *  @param dT Delta time. */
@Override
public final void step (SceneNode actor, int dT) {
	// Update the elapsed time.
	elapsed += dT;

	// Position the object.
	actor.setPosition(
		Easing.ease(xEasing, elapsed, startX, (targetX - startX), duration),
		Easing.ease(yEasing, elapsed, startY, (targetY - startY), duration));
}

/** Reports whether the tween should stop this frame.
 *
 * <p>On completion the node is snapped to the exact destination,
 * the chained action, if any, is added to the target, and the
 * completion callback, if any, fires last.
 *
 *  @param actor The SceneNode assigned to this action.
 *  @param dT Delta time.
 *  @return True when the duration has elapsed. */
@Override
public final boolean isComplete (SceneNode actor, int dT) {
	// This snaps to the target on completion, because easing at the final step may fall short of
	// or overshoot the target.
	if (elapsed >= duration) {
		// Set the object to its final position.
		actor.setPosition(targetX, targetY);

		// Add the next action to the sprite.
		if (getNext() != null) {
			// The chained action is queued before the callback runs, so the callback sees the next
			// move already scheduled.
			getTarget().runAction(getNext());
		}

		// Execute the callback.
		if (callback != null) {
			callback.handle(this, actor);
		}

		// Mark the action done.
		return true;
	} else {
		return false;
	}
}

/** Captures the actor's current position as the tween start.
 *
 * <p>Also resets the elapsed time.
 *
 *  @param actor The SceneNode assigned to this action. */
@Override
public final void onBegin (SceneNode actor) {
	// Reset the elapsed time.
	elapsed = 0;

	// Capture the starting position.
	startX = actor.getX();
	// onBegin records the start point, so the tween runs from wherever the node is when it begins.
	startY = actor.getY();
}

/** Configures the tween's target position, duration, and easing curves.
 *
 * <p>A yEasing of -1 means "reuse the x easing".
 *
 *  @param x Target x coordinate.
 *  @param y Target y coordinate.
 *  @param duration Duration to complete the animation.
 *  @param callback Completion handler.
 *  @param xEasing X easing function.
 *  @param yEasing Y easing function.
 *  @return This action, for chaining. */
public final MoveAction init (float x, float y, int duration, Handler callback, int xEasing,
	int yEasing) {
	super.self();

	// Setup member variables.
	configure(x, y, duration, callback, xEasing, yEasing);

	return this;
}

/** Reconfigures the tween in place so an action can be recycled.
 *
 *  @param x Target x coordinate.
 *  @param y Target y coordinate.
 *  @param duration Duration to complete the animation.
 *  @param callback Completion handler.
 *  @param xEasing X easing function.
 *  @param yEasing Y easing function. */
public final void configure (float x, float y, int duration, Handler callback, int xEasing,
	int yEasing) {
	// Setup member variables.
	targetX    = x;
	targetY    = y;
	this.duration  = duration;
	this.callback  = callback;
	this.xEasing   = xEasing;
	this.yEasing   = yEasing;

	// Use the X easing if the Y easing is not specified.
	if (yEasing == -1) {
		this.yEasing = xEasing;
	}

	// Clearing finished lets a completed action be reused.
	finished = false;
}

}
