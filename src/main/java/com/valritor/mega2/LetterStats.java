package com.valritor.mega2;

/**
 * Cumulative letter frequencies, set by GameBootstrap: entry i is the share of letters before
 * letter i, so letter i is drawn for a value in [table[i], table[i + 1]). Latin covers A to Z;
 * Cyrillic covers А to Я and then Ё.
 */
class LetterStats
{
	/**
	 * Both tables stay null until GameBootstrap sets them.
	 */
	static float[] latinCumulative = null;
	static float[] cyrillicCumulative = null;
}
