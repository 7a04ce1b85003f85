package com.valritor.mega2;

/**
 * Turns a node to a target angle at a given speed in degrees per second, eased; the duration
 * follows from the angle still to go when the action starts.
 */
class RotateAction extends SceneAction {
	float targetAngle = 0.0f;
	float speed = 0.0f;
	Handler callback = null;
	int easing = 0;

	int elapsed = 0;
	int duration = 0;
	float startAngle = 0.0f;
	float turn = 0.0f;

	@Override
	public final void step(SceneNode node, int delta) {
		elapsed += delta;
		// On the last step elapsed may overshoot duration; isComplete then snaps to the exact
		// target.
		node.setAngle(Easing.ease(easing, elapsed, startAngle, turn, duration));
	}

	/**
	 * Snaps to the target, queues the next action, then runs the callback.
	 */
	@Override
	public final boolean isComplete(SceneNode node, int delta) {
		// A zero turn gives duration 0, which completes on the first check.
		if (elapsed >= duration) {
			node.setAngle(targetAngle);
			if (getNext() != null) {
				getTarget().runAction(getNext());
			}

			if (callback != null) {
				callback.handle(this, node);
			}
			return true;
		}
		return false;
	}

	/**
	 * Starts from the node's current angle and takes the shorter way round, since angles are kept
	 * in 0..360 (-90 is stored as 270); 90 degrees at 360 per second take 250 ms.
	 */
	@Override
	public final void onBegin(SceneNode node) {
		elapsed = 0;
		startAngle = node.getAngle();
		turn = Ranges.normalizeAngle(targetAngle - startAngle);
		if (turn > 180.0f) {
			// Example: a turn of 270 becomes -90, the shorter way round.
			turn -= 360.0f;
		}
		duration = (int)(Numbers.abs(turn) / speed * 1000.0f);
	}

	public final RotateAction init(float angle, float degreesPerSecond, Handler callback, int easing) {
		super.self();
		targetAngle = angle;
		speed = degreesPerSecond;
		this.callback = callback;
		this.easing = easing;
		// Cleared so the action can be initialised again after it has finished.
		finished = false;
		return this;
	}
}
