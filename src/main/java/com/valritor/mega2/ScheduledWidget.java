package com.valritor.mega2;

/**
 * Holds an active flag and an elapsed counter for subclasses to drive.
 */
abstract class ScheduledWidget extends Widget {
	boolean active=false;
	int elapsed=0;
	/**
	 * Returns this for chaining after widget setup.
	 */
	public final ScheduledWidget start() {
		super.initWidget();
		return this;
	}
}
