package com.valritor.mega2;

/** Receives events from a {@link CrosswordPuzzle}.
 */
interface ActionListener {

	/**
	 * Called with no arguments, unlike onEvent.
	 */
	void onFinish();

	/** Called with the {@link CrosswordPuzzle} that reports an event.
	 *  @param widget The reporting instance. */
	void onEvent(CrosswordPuzzle widget);

}
