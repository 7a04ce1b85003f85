package com.valritor.mega2;

abstract class Task {

	public final Task self() {
return this;}

abstract public boolean isFinished();

	/** Gets the SceneNode assigned to this task.
	 *
	 *  @return The target actor. */
	public abstract SceneNode getActor();

}
