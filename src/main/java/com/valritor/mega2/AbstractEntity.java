/*
 * Stateful base with a dirty flag and a counter; reset returns this.
 */
package com.valritor.mega2;

abstract class AbstractEntity extends Stateful {
	boolean dirty = false;
	int count = 0;
	public final AbstractEntity reset() {
		super.self();
		return this;
	}
}
