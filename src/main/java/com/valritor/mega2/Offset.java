package com.valritor.mega2;

/**
 * Where two words cross: dx is the letter index in the first word, dy the letter index in the
 * other (see Word.findCrossing).
 */
class Offset
{
	int dx = 0;
	int dy = 0;

	/**
	 * Returns this, for chaining.
	 */
	public final Offset asSelf()
	{
		return this;
	}
}
