package com.valritor.mega2;

/**
 * Root of the LevelEntry list chain (LevelListBase, LevelList).
 */
abstract class TaskBase3 {
	public final TaskBase3 self() {
		return this;
	}
}
