package com.valritor.mega2;

/**
 * Root of the LevelEntry list chain (CountedTask, Metadata).
 */
abstract class TaskBase3 {
	public final TaskBase3 self() {
		return this;
	}
}
