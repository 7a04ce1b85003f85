package com.valritor.mega2;

/**
 * Iterator state over an EntityList: position is the next index, lastIndex the one returned
 * last, and expectedModCount the list's count when iteration started.
 */
abstract class EnumeratorBase extends SceneNodeIterator {
	AbstractEntity list = null;
	int position = 0;
	int lastIndex = 0;
	int expectedModCount = 0;

	public final EnumeratorBase init(AbstractEntity list) {
		super.self();
		this.list = list;
		// The count is taken once here. Any later change to it trips checkConcurrency.
		this.expectedModCount = list.count;
		return this;
	}

	/**
	 * Reports through ErrorReporter when list.count no longer matches the value taken at init.
	 */
	public final void checkConcurrency() {
		if (this.list.count != this.expectedModCount) {
			ErrorReporter.report("ListEnumerator.CheckConcurrency: Concurrent list modification");
		}
	}
}
