package com.valritor.mega2;

/**
 * Holds an active flag (turns on index checks) and modCount, the count of structural changes.
 */
abstract class TileListBase extends Widget {
	/**
	 * Off by default, so get skips checkIndex until this is set.
	 */
	boolean active=false;
	int modCount=0;
	/**
	 * Returns this for chaining after widget setup.
	 */
	public final TileListBase start() {
		super.initWidget();
		return this;
	}
}
