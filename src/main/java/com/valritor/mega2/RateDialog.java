package com.valritor.mega2;

/**
 * Rate request: asks for a rating with the coin reward, RATE reports 0 and "remind me later" 1.
 */
class RateDialog extends OptionMenu {

	/**
	 * The message is the request, the reward line with %1 replaced by BonusData.rewardCount, and
	 * the closing line, each in the current language.
	 */
	public final RateDialog setup(float width, float height, String title, ChangeListener listener) {
		int language = GameState.levelIndex;
		// Example: with a reward count of 50, "%1" in the reward text becomes "50".
		String reward = Ranges.format(Texts.rateRewardTexts[language], new String[] { String.valueOf(BonusData.rewardCount) });
		super.init(width, height, title, Texts.rateRequestTexts[language] + reward + Texts.opinionTexts[language], listener);
		return this;
	}
}
