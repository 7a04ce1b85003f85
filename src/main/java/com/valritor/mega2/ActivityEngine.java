package com.valritor.mega2;

/**
 * A GameEngine bound to a GameActivity, adding nothing beyond the constructor.
 */
class ActivityEngine extends GameEngine {
	/**
	 * Binds GameEngine to this activity and its view.
	 */
	public ActivityEngine(GameActivity context, GameActivity.GameView gameView) {
		super(context, gameView);
	}
}
