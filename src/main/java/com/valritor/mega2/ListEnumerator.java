package com.valritor.mega2;

abstract class ListEnumerator extends LevelIteratorBase {

	LevelListBase list = null;
	int expectedModCount = 0;
	int nextIndex = 0;
	int position = 0;

	public final ListEnumerator attach( LevelListBase list ) {
		asSelf();
		this.list = list;
		// Snapshot of the list's modCount; checkConcurrency reports an error when it changes during
		// iteration.
		this.expectedModCount = list.modCount;
		return this;
	}

	public final void checkConcurrency() {
		if (list.modCount != expectedModCount) {
			ErrorReporter.report( "ListEnumerator.CheckConcurrency: Concurrent list modification" );
		}
	}
}
