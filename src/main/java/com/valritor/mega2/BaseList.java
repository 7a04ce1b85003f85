package com.valritor.mega2;

/**
 * Base of the array lists: modCount counts structural changes, and rangeChecks turns on the
 * index check in their accessors.
 */
abstract class BaseList {
	int modCount = 0;
	/**
	 * Off by default, so the accessors skip the index check.
	 */
	boolean rangeChecks = false;

	public final BaseList init() {
		return this;
	}
}
