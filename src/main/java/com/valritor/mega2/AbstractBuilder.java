/*
 * Abstract base whose only method, self, returns this instance.
 */
package com.valritor.mega2;

abstract class AbstractBuilder {
	public final AbstractBuilder self() {
		return this;
	}
}
