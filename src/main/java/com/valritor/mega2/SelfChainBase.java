package com.valritor.mega2;

abstract class SelfChainBase {
	/**
	 * Returns this instance, so subclasses can use it as a no-op step inside chained setup calls.
	 */
	public final SelfChainBase self(){return this;}
}
