package com.valritor.mega2;

class Word
{
	String clue = "";
	// Name shown in error messages
	String name = "";
	// Grid x of the first letter
	int startX = 0;
	// Grid y of the first letter
	int startY = 0;
	// Orientation flag
	boolean vertical = false;
	// 1 once every letter is revealed
	int status = 0;
	// The answer letters
	String letters = "";
	// Clue text with a capitalized first letter
	String displayText = "";
	// 1 for each revealed letter
	int[] revealed = Util.emptyInts;
	boolean done = false;

	// Returns asSelf.
public final Word asSelf()
{
return this;
}

	// Clears the revealed letters, the status and the done flag.
	public final void reset()
	{
		status = 0;
		int i = 0;
		while(i < Util.length(revealed))
		{
			revealed[i] = 0;
			i = i + 1;
		}
		done = false;
	}

	// Returns the pairing offset used to find how two words cross.
	public final Offset findCrossing(Word other)
	{
		// Only perpendicular words can cross; parallel ones return null.
		if(other.vertical == vertical)
		{
			return null;
		}
		Offset result = new Offset().asSelf();
		if(vertical)
		{
			result.dx = other.startX - startX;
			result.dy = startY - other.startY;
		}
		else
		{
			result.dx = other.startY - startY;
			result.dy = startX - other.startX;
		}
		// dx indexes this word's letters and dy the other's; both must land inside the words,
		// otherwise null.
		if(result.dx >= 0 && result.dx < letters.length())
		{
			if(result.dy >= 0 && result.dy < other.letters.length())
			{
				return result;
			}
		}
		return null;
	}

	// Returns whether isSolved is true.
	public final boolean isSolved()
	{
		return status == 1;
	}

	// Marks a letter as revealed and sets the status once all are.
	public final void revealLetter(int index)
	{
		// Sets status to 1 once every letter is revealed; status is never cleared here.
		revealed[index] = 1;
		boolean solved = true;
		int i = 0;
		while(i < Util.length(revealed))
		{
			if(revealed[i] != 1)
			{
				solved = false;
				break;
			}
			i = i + 1;
		}
		if(solved)
		{
			status = 1;
		}
	}

	// Sets the answer and clue and reveals a seeded share of letters.
public final void setWord(String value, String clueText, LetterMask mask, float revealRatio)
{
letters = value;
clueText = clueText.trim();
clueText = Util.slice(clueText, 0, 1).toUpperCase() + Util.sliceFrom(clueText, 1);
displayText = clueText;
// Answers over 15 letters (the LetterBoard has 15 tiles) are logged and cut to 15.
if(letters.length() > 15)
{
Util.log("Error: the word is too long in " + name);
letters = Util.slice(letters, 0, 15);
}
revealed = new int[letters.length()];
if(mask != null)
{
int i = 0;
while(i < Util.length(revealed))
{
if(mask.isSet(i))
{
revealed[i] = 1;
}
else
{
revealed[i] = 0;
}
i = i + 1;
}
}
int savedSeed = RandomState.seed;
// Seeds from the first two letters so the same word always reveals the same letters; needs at
// least two letters. The old seed is restored afterwards.
RandomState.seed = letters.charAt(0) + letters.charAt(1);
// Draws revealCount positions but repeated ones are not redrawn, so fewer letters may open, e.g. 8
// letters at 0.25 gives 2 draws and at most 2 reveals.
int revealCount = (int) (letters.length() * revealRatio);
int count = 0;
while(count < revealCount)
{
int index = (int) RandomState.random(letters.length());
if(revealed[index] == 0)
{
revealed[index] = 1;
}
count = count + 1;
}
RandomState.seed = savedSeed;
}


}
