package com.valritor.mega2;

abstract class SceneNodeIterator {

	public final SceneNodeIterator self() {
return this;}

/**
 * Callers check this before every next.
 */
abstract public boolean hasNext();

	/** Returns the next SceneNode and moves past it.
	 *
	 *  @return The next node. */
	public abstract SceneNode next();

}
