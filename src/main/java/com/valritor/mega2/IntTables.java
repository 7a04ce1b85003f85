package com.valritor.mega2;

/**
 * Per-language switches, one entry per language code in GameState.levelNames order; 0 turns a
 * language off.
 */
class IntTables {
	/**
	 * Static and unset here, so null until something assigns it.
	 */
	static int[] languageOn;
}
