package com.valritor.mega2;

/**
 * One cell of the crossword grid (TextEntryScreen). It belongs to one word, or to two where words
 * cross: words[k] has this cell at letter positions[k]. typed is the solution letter, answer the
 * letter shown now ("" when empty); a fixed cell shows its solution and cannot be cleared. box is
 * the input mark, enabled on the next cell to fill.
 */
class Item extends SceneNode
{
	Word[] words = new Word[0];
	int[] positions = new int[0];
	String answer = "";
	String typed = "";
	boolean fixed = false;
	boolean selected = false;
	boolean inActiveWord = false;
	NinePatch background = null;
	TexturedSprite box = null;
	TextBox label = null;

	public final Item init(float width, float height)
	{
		super.reset();
		resize(width, height, true, true);
		// At least one pixel: width 100 gives 4, width 20 gives 1 instead of 0.8.
		float gap = Numbers.max(1.0f, getWidth() * 0.04f);
		SpriteSheet tex = GameState.imageLoader.load("images/square_rounded.png", "", 1, SpriteSheet.counter);
		background = new NinePatch().configure(tex, GameTables.patchMargins, true);
		background.resize(getWidth() - gap * 2, getHeight() - gap * 2, true, true);
		background.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
		addChild(background);
		box = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		box.resize(getWidth() * 0.5f, getHeight() * 0.06f, true, true);
		box.setPosition(getWidth() * 0.5f, getHeight() * 0.84f);
		box.setEnabled(false);
		addChild(box);
		// The widest capital of the alphabet sizes the label; the text is cleared below.
		String glyph = GameState.levelIndex == 2 ? "Ш" : "W";
		label = new TextBox().configure(glyph, SharedFonts.secondary, 1, 1, false, false, 0, 0, "");
		// The smaller factor keeps the glyph within 70% of the cell on both axes.
		label.setScale(Numbers.min(getWidth() * 0.7f / label.getWidth(), getHeight() * 0.7f / label.getHeight()), true, true);
		label.setPosition(getWidth() * 0.5f, getHeight() * 0.53f);
		addChild(label);
		// Cleared only after scaling, so every letter uses the same scale.
		label.setText("", "");
		refresh();
		return this;
	}

	/**
	 * Resizes a reused cell together with its parts.
	 */
	public final void setSize(float width, float height)
	{
		resize(width, height, true, true);
	}

	/**
	 * Makes this the cell of letter index of word, and its only word.
	 */
	public final void assignWord(Word word, int index)
	{
		// A reused cell drops all earlier state before taking its first word.
		words = new Word[0];
		positions = new int[0];
		// typed is the single letter at index of the word.
		typed = Util.slice(word.letters, index, index + 1);
		answer = "";
		fixed = false;
		selected = false;
		inActiveWord = false;
		setEnabled(true);
		addWord(word, index);
	}

	/**
	 * Adds a word that crosses this cell at its letter index.
	 */
	public final void addWord(Word word, int index)
	{
		int count = Util.length(words);
		// words and positions grow together and stay index-aligned.
		words = (Word[]) Util.resizeArray(words, count + 1, Word.class);
		positions = (int[]) Util.resizeArray(positions, count + 1, int.class);
		words[count] = word;
		positions[count] = index;
		// A revealed letter in any of the cell's words fixes the cell.
		if (word.revealed[index] == 1)
		{
			fixed = true;
			answer = typed;
		}

		refresh();
	}

	/**
	 * The slot of word in words (and positions), or -1 when the cell is not in it.
	 */
	public final int indexIn(Word word)
	{
		for (int i = 0; i < Util.length(words); i++)
		{
			if (words[i] == word)
			{
				return i;
			}
		}

		return -1;
	}

	public final boolean belongsTo(Word word)
	{
		return indexIn(word) >= 0;
	}

	/**
	 * The word a tap on this cell selects: its first unsolved word, else its first word.
	 */
	public final Word getWord()
	{
		for (int i = 0; i < Util.length(words); i++)
		{
			if (!words[i].isSolved())
			{
				return words[i];
			}
		}

		// Needs at least one word; a cell with none throws here.
		return words[0];
	}

	public final boolean isEmpty()
	{
		return answer.length() == 0;
	}

	public final void setLetter(String letter)
	{
		answer = letter;
		// A new letter clears the wrong-letter mark.
		selected = false;
		refresh();
	}

	/**
	 * Shows the solution for good and marks the letter shown in each word of the cell.
	 */
	public final void reveal()
	{
		answer = typed;
		fixed = true;
		selected = false;
		for (int i = 0; i < Util.length(words); i++)
		{
			words[i].revealLetter(positions[i]);
		}

		refresh();
	}

	/**
	 * selected marks a letter of a word filled in wrong.
	 */
	public final void setSelected(boolean selected)
	{
		this.selected = selected;
		refresh();
	}

	/**
	 * Shows the letter and the colours for the cell's state; the input mark stays only on cells of
	 * the active word.
	 */
	public final void refresh()
	{
		label.setText(answer, "");
		if (inActiveWord)
		{
			background.setColorArray(GameTables.nightModeOn ? Colors.secondary : GameTables.currentPreset());
		}
		else
		{
			background.setColorArray(GameTables.nightModeOn ? Colors.primary : Colors.lightGray);
		}

		if (selected)
		{
			label.setColorArray(Colors.accent);
		}
		else
		{
			label.setColorArray(GameTables.nightModeOn ? Colors.labelMuted : Colors.textDark);
		}

		box.setTintArray(GameTables.nightModeOn ? Colors.labelMuted : Colors.textDark);
		// refresh only hides the mark; showing it again is left to the caller.
		if (!inActiveWord)
		{
			box.setEnabled(false);
		}
	}

	/**
	 * Takes an unused cell off the grid.
	 */
	public final void hide()
	{
		setEnabled(false);
	}
}
