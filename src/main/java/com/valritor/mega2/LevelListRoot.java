package com.valritor.mega2;

/**
 * Root of the LevelEntry list chain (LevelListBase, LevelList).
 */
abstract class LevelListRoot {
	/**
	 * Returns this typed as LevelListRoot, for chaining.
	 */
	public final LevelListRoot self() {
		return this;
	}
}
