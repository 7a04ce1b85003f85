package com.valritor.mega2;

/**
 * Base of WordList (the Word list): modCount counts structural changes, and rangeChecks turns on
 * the range check in get.
 */
abstract class WordListBase {
	int modCount = 0;
	boolean rangeChecks = false;

	public final WordListBase reset() {
		return this;
	}
}
