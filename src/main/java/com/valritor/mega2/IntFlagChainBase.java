/*
 * Adds a flag and a counter to SelfReturning; self2 returns this.
 */
package com.valritor.mega2;

abstract class IntFlagChainBase extends SelfReturning {
	boolean flag = false;
	int count = 0;
	public final IntFlagChainBase self2(){super.self();return this;}
}
