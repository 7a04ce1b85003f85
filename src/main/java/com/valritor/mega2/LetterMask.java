package com.valritor.mega2;

/**
 * The letter positions of a word that are already shown, one bit per position (words have at most
 * 15 letters).
 */
class LetterMask
{
	int bits = 0;

	public final LetterMask init()
	{
		bits = 0;
		return this;
	}

	public final void set(int index)
	{
		// index must be 0 to 31. Java masks the shift count, so an index of 32 sets bit 0.
		bits = bits | (1 << index);
	}

	public final boolean isSet(int index)
	{
		return (bits & (1 << index)) != 0;
	}
}
