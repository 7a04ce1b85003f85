package com.valritor.mega2;

/**
 * Root of the Tile list chain (TileListBase, TileList).
 */
abstract class Widget {
	/**
	 * Does nothing but return this, so that subclasses can chain their setup.
	 */
	public final Widget initWidget() {
		return this;
	}
}
