package com.valritor.mega2;

/**
 * Notice holders that GameBootstrap.initConstants clears at every start.
 */
class Notices {
	/**
	 * Both are null until they are set, and are cleared again on every start.
	 */
	static Object current;
	static Object pending;
}
