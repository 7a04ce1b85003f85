package com.valritor.mega2;

/**
 * Base of WordList (the Word list): index counts structural changes, and finished turns on
 * the range check in get.
 */
abstract class WordListBase {
	int index = 0;
	boolean finished = false;

	public final WordListBase reset() {
		return this;
	}
}
