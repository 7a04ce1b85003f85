package com.valritor.mega2;

/**
 * Adds a boolean flag to FluentBase; init calls self and returns this.
 */
abstract class ChainableFlagBase extends FluentBase {
	boolean flag = false;
	public final ChainableFlagBase init(){super.self();return this;}
}
