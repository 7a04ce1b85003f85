package com.valritor.mega2;

/**
 * The shared pseudo-random generator: a linear congruential generator over the int seed. Callers
 * may save, set and restore seed to get a repeatable sequence (Word.setWord, LetterBoard.showWord).
 */
class RandomState
{
	static int seed = 0;

	/**
	 * Advances the seed and returns a float in [0, range).
	 */
	public static float random(float range)
	{
		// int overflow wraps, so the arithmetic runs modulo 2^32.
		seed = seed * 1664525 + 1013904223;
		// The top 24 bits give a fraction in [0, 1).
		return ((seed >>> 8) / 16777216.0f) * range;
	}

	/**
	 * Returns an int in [0, n).
	 */
	public static int nextInt(int n)
	{
		// The cast truncates toward zero, so n = 0 always gives 0.
		return (int) random(n);
	}

	/**
	 * Returns an int in [low, high).
	 */
	public static int nextIntRange(int low, int high)
	{
		return low + (int) random(high - low);
	}
}
