package com.valritor.mega2;

class GameAction extends GameEngine {
	/**
	 * Binds GameEngine to this activity and its view.
	 */
	public GameAction(GameActivity context, GameActivity.GameView gameView) {
		super(context, gameView);
	}
}
