package com.valritor.mega2;

/**
 * Receives the rewarded video's outcome from NetworkAdManager: a watched video earns the tokens
 * the "watch video" row promises (BonusData.rewardSlots[1]), whatever the ad network reports.
 */
class RewardHandler extends Listener {

	public final RewardHandler init() {
		return this;
	}

	@Override
	public final void onSelect(String type, int amount) {
		GameBootstrap.currencyStore.add(1, BonusData.rewardSlots[1]);
	}

	/**
	 * The video closed: the level screen, where it is offered, shows the new balances.
	 */
	@Override
	public final void close() {
		GameScreen screen = Util.cast(GameScreen.class, GameState.currentScene);
		// Nothing is refreshed unless the current scene is a GameScreen.
		if (screen != null) {
			screen.onChange(null, 0);
		}
	}
}
