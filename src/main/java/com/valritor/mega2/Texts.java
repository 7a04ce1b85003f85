/*
 * Static arrays of on-screen strings with no methods; each stays null until it is assigned, so
 * reading one earlier throws NullPointerException, and indexing past a language's entry throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valritor.mega2;

/**
 * Per-language texts, one entry per language code in GameState.levelNames order (winSentences and
 * purchaseMessages hold a row per language); GameBootstrap.initConstants sets them all.
 */
class Texts {
	static String[] languageNames;
	static String[] playLabels;
	static String[] resetLabels;
	static String[] resetWarnings;
	static String[] cancelLabels;
	static String[] languageLabels;
	static String[] installLabels;
	static String[] pleaseWaitLabels;
	static String[] coinLabels;
	static String[] bonusNotes;
	static String[] rewardTitles;
	static String[] okLabels;
	static String[] tipTitles;
	static String[] pricePrefixes;
	static String[] readyLabels;
	static String[] getLabels;
	static String[] rateRequestTexts;
	static String[] rateRewardTexts;
	static String[] opinionTexts;
	static String[] rateLabels;
	static String[] closeLabels;
	static String[] remindLaterLabels;
	static String[] levelLabels;
	static String[] solvedLabels;
	static String[] ofLabels;
	static String[] levelUnlockedTexts;
	static String[] spinnerTitles;
	static String[] tutorialTitles;
	/**
	 * Nothing here fixes a row's length, so any code reading one sentence must bound its index by
	 * that language's own row.
	 */
	static String[][] winSentences;
	static String[] nextLabels;
	static String[] purchaseOkTitles;
	static String[][] purchaseMessages;
	static String[] purchaseFailTitles;
	static String[] purchaseErrorTitles;
}
