package com.valritor.mega2;

/**
 * Base of CompletionButtonList: iterator() walks its elements.
 */
abstract class BaseObject {
	public final BaseObject construct() {
		return this;
	}

	/**
	 * CompletionButtonList returns a new iterator on each call.
	 */
	public abstract ButtonIterator iterator();
}
