package com.valritor.mega2;

/**
 * A fresh seed for RandomState, taken from the clock.
 */
class SeedSource
{
	public static int create()
	{
		// Keeps the low 32 bits of the clock, so the seed may be negative.
		return (int) System.currentTimeMillis();
	}
}
