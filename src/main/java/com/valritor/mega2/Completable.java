package com.valritor.mega2;

/**
 * Something that handles this frame's input; isDone is true when it took the input.
 */
interface Completable {
	boolean isDone();
}
