package com.valritor.mega2;

/**
 * Holds an active flag and an elapsed counter for subclasses to drive.
 */
abstract class TileListBase extends Widget {
	boolean active=false;
	int elapsed=0;
	/**
	 * Returns this for chaining after widget setup.
	 */
	public final TileListBase start() {
		super.initWidget();
		return this;
	}
}
