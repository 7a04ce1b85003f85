package com.valritor.mega2;

abstract class ListEnumerator extends LevelIteratorBase {

	CountedTask list = null;
	int expectedModCount = 0;
	int count = 0;
	int position = 0;

	public final ListEnumerator attach( CountedTask list ) {
		asSelf();
		this.list = list;
		// Snapshot of the list count; checkConcurrency reports an error when it changes during
		// iteration.
		this.expectedModCount = list.count;
		return this;
	}

	public final void checkConcurrency() {
		if (list.count != expectedModCount) {
			ErrorReporter.report( "ListEnumerator.CheckConcurrency: Concurrent list modification" );
		}
	}
}
