package com.valritor.mega2;

/**
 * Iterator state over a CompletionButtonList: index is the next position, lastIndex the one returned
 * last, and expectedModCount the list's modCount when iteration started.
 */
abstract class ListIteratorBase extends ButtonIterator {
	CompletionButtonListBase list = null;
	int index = 0;
	int lastIndex = 0;
	int expectedModCount = 0;

	public final ListIteratorBase init(CompletionButtonListBase list) {
		super.asSelf();
		this.list = list;
		// The count is taken once here. Any later change to the list's modCount makes
		// checkModification report.
		this.expectedModCount = list.modCount;
		return this;
	}

	public final void checkModification() {
		if (this.list.modCount != this.expectedModCount) {
			ErrorReporter.report("ListEnumerator.CheckConcurrency: Concurrent list modification");
		}
	}
}
