package com.valritor.mega2;

/**
 * One crossword: its grid, its words (clues) and the player's progress in it.
 *
 * <p>load reads a puzzle file, plain JSON (the format is written down in names.md):
 * {"type":0, "width":7, "height":5, "reveal":0.25, "image":"", "fps":0,
 *  "words":[{"x":1, "y":1, "across":true, "word":"CAT", "clue":"a pet"}, ...]}
 * type 0 word, 1 photo, 2 video; width and height count grid cells; x (column) and y (row) of a
 * word's first letter are 1-based; an across word runs to the right, any other word runs down;
 * words have 2 to 15 letters; reveal is the share of each word's letters shown from the start;
 * image is the photo (type 1) or the page pattern such as "page_###.jpg" (type 2) in the puzzle
 * file's folder; fps is the video's pages per second.
 *
 * <p>Progress is saved through SaveData under the cell's id: "s" the state, "s<i>" 1 once word i
 * is solved, "o<i>" the shown letter positions of word i.
 */
class CrosswordPuzzle
{
	CellData cell = null;
	// 0 not paid, 1 opened, 2 solved
	int state = 0;
	// 0 word, 1 photo, 2 video
	int puzzleType = 0;
	// Folder of the puzzle file, ending in "/"
	String imageDir = "";
	String imageName = "";
	// Video pages per second
	float frameRate = 0;
	// Grid size in cells
	int width = 0;
	int height = 0;
	// Share of each word's letters shown from the start
	float revealRatio = 0;
	WordList clues = new WordList().init();

	/**
	 * Reads the puzzle file at path and restores the saved progress of cell's puzzle. A file that
	 * cannot be read is logged and gives a puzzle without words.
	 */
	public final CrosswordPuzzle load(CellData cell, String path)
	{
		this.cell = cell;
		// Image names from the file are joined to this folder, so it needs the trailing slash.
		imageDir = PathUtil.getParentPath(path) + "/";
		JsonObject data = Util.cast(JsonObject.class, Json.parse(Util.normalize(GameHub.readAssetText(path))));
		// Only cell and imageDir are set then, and the grid stays 0 by 0.
		if (data == null)
		{
			Util.log("ERROR: cannot read puzzle " + path);
			return this;
		}

		puzzleType = data.getInt("type", 0);
		width = data.getInt("width", 0);
		height = data.getInt("height", 0);
		revealRatio = data.getFloat("reveal", 0);
		imageName = data.getString("image", "");
		frameRate = data.getFloat("fps", 0);
		// Every later use of record checks it for null first.
		JsonObject record = SaveData.loadRecord(cell.text);
		state = SaveData.getShownCount(record);
		JsonArray words = Util.cast(JsonArray.class, data.get("words"));
		if (words == null)
		{
			Util.log("ERROR: no words in puzzle " + path);
			return this;
		}

		JsonIterator iter = words.values.iterator();
		while (iter.hasNext())
		{
			JsonObject item = Util.cast(JsonObject.class, iter.next());
			// The index is the word's position in clues, which the "s<i>" and "o<i>" save keys
			// use.
			int index = clues.getSize();
			Word word = new Word().asSelf();
			word.name = path + " word " + String.valueOf(index);
			word.startX = item.getInt("x", 1);
			word.startY = item.getInt("y", 1);
			// Word.vertical is the flag that advances startX, i.e. a word running to the right.
			word.vertical = item.getBoolean("across", false);
			word.clue = item.getString("clue", "");
			LetterMask mask = null;
			JsonArray shown = null;
			if (record != null)
			{
				shown = Util.cast(JsonArray.class, record.get("o" + String.valueOf(index)));
			}

			if (shown != null)
			{
				mask = new LetterMask().init();
				JsonIterator positions = shown.values.iterator();
				while (positions.hasNext())
				{
					mask.set(positions.next().asInt());
				}
			}

			word.setWord(item.getString("word", ""), word.clue, mask, revealRatio);
			// && binds tighter than ||, so state 2 alone shows every letter of every word.
			if (state == 2 || record != null && record.getInt("s" + String.valueOf(index), 0) == 1)
			{
				for (int i = 0; i < Util.length(word.revealed); i++)
				{
					word.revealLetter(i);
				}
			}

			clues.add(word);
		}

		// This runs after all words are added, so a crossing between any two words is found.
		revealCrossings();
		return this;
	}

	/**
	 * A letter shown in one word is shown in the word crossing it too.
	 */
	public final void revealCrossings()
	{
		// One pass over every ordered pair. A letter shown during the pass reaches a third word
		// only if that pair comes later in the loop.
		for (int i = 0; i < clues.getSize(); i++)
		{
			for (int j = 0; j < clues.getSize(); j++)
			{
				Word word = clues.get(i);
				Word other = clues.get(j);
				Offset crossing = word.findCrossing(other);
				// crossing.dx indexes word's letters and dy indexes other's letters.
				if (crossing != null && word.revealed[crossing.dx] == 1)
				{
					other.revealLetter(crossing.dy);
				}
			}
		}
	}

	/**
	 * Saves the state (raised to at least 1); commit writes the save.
	 */
	public final void saveState(boolean commit)
	{
		SaveData.markSeen(cell.text);
		if (commit)
		{
			SaveData.saveData();
		}
	}

	/**
	 * Saves one word's progress; once every word is solved the puzzle is saved as solved.
	 */
	public final void saveClue(Word word, boolean commit)
	{
		// Words are matched by identity. A word not in clues saves nothing, but the solved check
		// still runs.
		for (int i = 0; i < clues.getSize(); i++)
		{
			if (clues.get(i) == word)
			{
				SaveData.recordOutcome(cell.text, String.valueOf(i), word.status, word.revealed);
			}
		}

		// isSolved also sets state to 2.
		if (isSolved())
		{
			SaveData.initSequence(cell.text, clues.getSize());
		}

		if (commit)
		{
			SaveData.saveData();
		}
	}

	/**
	 * True when every word is solved; then the state becomes 2.
	 */
	public final boolean isSolved()
	{
		// With no words the loop does nothing, and the puzzle counts as solved.
		for (int i = 0; i < clues.getSize(); i++)
		{
			if (!clues.get(i).isSolved())
			{
				return false;
			}
		}

		state = 2;
		return true;
	}

	/**
	 * Starts the puzzle over: every word unsolved with only its starting letters shown.
	 */
	public final void reset()
	{
		state = 1;
		for (int i = 0; i < clues.getSize(); i++)
		{
			Word word = clues.get(i);
			word.reset();
			// The null mask drops any saved letter positions.
			word.setWord(word.letters, word.clue, null, revealRatio);
		}

		// Each word was reset on its own, so the shared letters are shown again here.
		revealCrossings();
	}

	/**
	 * A random word that is not solved yet, or null when all are.
	 */
	public final Word randomUnsolvedClue()
	{
		// The first pass counts the unsolved words, and the second counts pick down over unsolved
		// words only.
		int unsolved = 0;
		for (int i = 0; i < clues.getSize(); i++)
		{
			if (!clues.get(i).isSolved())
			{
				unsolved++;
			}
		}

		if (unsolved == 0)
		{
			return null;
		}

		int pick = RandomState.nextInt(unsolved);
		for (int i = 0; i < clues.getSize(); i++)
		{
			Word word = clues.get(i);
			if (!word.isSolved())
			{
				if (pick == 0)
				{
					return word;
				}

				pick--;
			}
		}

		// Not reached while clues is unchanged between the two passes.
		return null;
	}
}
