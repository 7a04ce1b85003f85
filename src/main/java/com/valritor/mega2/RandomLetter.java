package com.valritor.mega2;

/**
 * Draws a letter by its frequency in the language (LetterStats), using RandomState.
 */
class RandomLetter
{
	/**
	 * "ru" draws a Cyrillic letter and any other language a Latin one.
	 */
	public static String randomChar(String language, boolean upper)
	{
		boolean cyrillic = language.compareTo("ru") == 0;
		float[] table = cyrillic ? LetterStats.cyrillicCumulative : LetterStats.latinCumulative;
		float value = RandomState.random(1.0f);
		int index = 0;
		// Stops at length - 2, so index never goes past that even when value exceeds every entry.
		while (index < Util.length(table) - 2 && value >= table[index + 1])
		{
			index++;
		}

		String letter;
		if (!cyrillic)
		{
			letter = String.valueOf((char) ('A' + index));
		}
		else if (index < 32)
		{
			// Indexes below 32 follow А in code order. Ё lies outside that run, so it gets its own
			// slot.
			letter = String.valueOf((char) ('А' + index));
		}
		else
		{
			letter = "Ё";
		}

		return upper ? letter : letter.toLowerCase();
	}
}
