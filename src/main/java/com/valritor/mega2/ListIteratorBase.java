package com.valritor.mega2;

/**
 * Iterator state over an CompletionButtonList: index is the next position, lastIndex the one returned
 * last, and expectedModCount the list's index (its change counter) when iteration started.
 */
abstract class ListIteratorBase extends ActionBase {
	BaseTask list = null;
	int index = 0;
	int lastIndex = 0;
	int expectedModCount = 0;

	public final ListIteratorBase init(BaseTask list) {
		super.asSelf();
		this.list = list;
		this.expectedModCount = list.index;
		return this;
	}

	public final void checkModification() {
		if (this.list.index != this.expectedModCount) {
			ErrorReporter.report("ListEnumerator.CheckConcurrency: Concurrent list modification");
		}
	}
}
