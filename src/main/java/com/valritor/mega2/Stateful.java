/*
 * Base for objects that hand out SceneNodeIterator states: iterator() returns whatever the
 * subclass's createState builds, and the optional AbstractComparator stays null until
 * setComparator stores one.
 */
package com.valritor.mega2;

abstract class Stateful {

	AbstractComparator callback;

	protected Stateful() {
		super();
		this.callback = null;
	}

	public final Stateful self() {
		return this;
	}

	public abstract SceneNodeIterator createState();

	public final AbstractComparator getComparator() {
		return this.callback;
	}

	public final void setComparator(AbstractComparator callback) {
		this.callback = callback;
	}

	public final SceneNodeIterator iterator() {
		return this.createState();
	}
}
