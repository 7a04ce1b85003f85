package com.valritor.mega2;

/** Grid of letter tiles with a hint button and a text label.
 *
 * <p>{@link #setup} lays out 8 columns by 2 rows. The last cell of
 * the first row holds a HintButton button instead of a tile; the
 * remaining cells receive Tile instances whose letters can be
 * randomized or read from a Word.
 */
class LetterBoard extends SceneNode implements Completable, Handler {

boolean locked = false;                  /* When true the board ignores touches. */
HintButton hintButton = null;          /* Button in the last cell of the first row. */
PuzzleListener listener = null;               /* Receives board events. */
TileList tileGroup = null;                    /* Tile instances arranged in the grid. */
TextBox wordLabel = null;           /* Text label of the board. */

/** Unpauses the listener when a tile finishes an action.
 *
 *  @param action The action that finished.
 *  @param actor The scene actor that finished. */
@Override
public final void handle (SceneAction action, SceneNode actor) {
	if (Util.cast(Tile.class, actor) != null) {
		listener.setPaused(false);
	}
}

/** Reports when the board was interacted with this frame.
 *
 * <p>A true result fires either when the hint button is pressed,
 * or when any Tile reports that it was pressed. A locked board
 * always returns false.
 *
 *  @return True when the player actuated the board this frame. */
@Override
public final boolean isDone () {
	if (locked) {
		return false;
	}

	// Any pointer residue triggers a check.
	if (Flags.touchHit(0) != 0) {
		// Hint button.
		if (hintButton.isDone()) {
			listener.onHintPressed();
			GameState.soundPlayer.play(0, -1,
				1.0f);
			return true;
		}

		// Any tile that reports being pressed.
		for (int i = 0; i < tileGroup.getSize(); i++) {
			if (tileGroup.get(i).isDone()) {
				return true;
			}
		}
	}

	return false;
}

/** Lays out the grid and wires the board for the current level.
 *
 * <p>The gap between tiles is the minimum of 2 and 2 percent of
 * the board height. The last cell of the first row holds the
 * HintButton hint button; every other cell gets a Tile.
 *
 *  @param w Width allocated by the parent.
 *  @param h Height allocated by the parent.
 *  @param listener Receives board events.
 *  @return This board, for chaining. */
public final LetterBoard setup (float w, float h, PuzzleListener listener) {
	super.reset();
	resize(w, h, true, true);

	this.listener = listener;

	// Initialize the tile group.
	tileGroup = new TileList().clear();

	// Create the tile cells.
	final float rowHeight = getHeight() / 2.0f;
	// Each cell is square, sized by the narrower of an eighth of the width and half the height, so
	// the grid never overflows either axis.
	final float cellWidth = Numbers.min(getWidth() / 8.0f, rowHeight);
	// Centres the 8 columns horizontally. For example, a 400 by 80 board gives cells of 40, a grid
	// 320 wide and an offset of 40.
	final float offsetX = (getWidth() - (8.0f * cellWidth)) * 0.5f;
	// The gap is capped at 2. For example, a height of 50 gives 1 and a height of 200 gives 2.
	final float gap     = Numbers.min(2.0f, getHeight() * 0.02f);

	for (int row = 0; row < 2; row++) {
		for (int col = 0; col < 8; col++) {
			// Create the hint button at the final position.
			if ((row == 0) && (col == 7)) {
				// Create the hint button.
				hintButton = new HintButton().initButton(
					GameState.imageLoader.load("images/square_rounded.png", "", 1, SpriteSheet.counter),
					GameTables.patchMargins,
					cellWidth,
					rowHeight,
					gap,
					GameTables.currentPreset(),
					Util.defaultStyle,
					false);

				// Position the button.
				hintButton.setPivot(0.0f, 1.0f);
				// The pivot is at the bottom left, so y is the bottom of the row, while tiles are
				// positioned by their centres.
				hintButton.setPosition(offsetX + (col * cellWidth), (row + 1) * rowHeight);
				addChild(hintButton);
			} else {
				// Create a tile.
				final Tile tile = new Tile().init(cellWidth, rowHeight, gap, listener);

				// Position the tile.
				tile.setPosition(offsetX + ((col + 0.5f) * cellWidth), (row + 0.5f) * rowHeight);

				// Add the tile to the group and the scene.
				tileGroup.add(tile);
				addChild(tile);
				// Tiles start in state 3, which showWord treats as free until a letter is
				// assigned.
				tile.setState(3);
			}
		}
	}

	// Create the word label.
	wordLabel = new TextBox().configure(Texts.levelUnlockedTexts[GameState.levelIndex], GameBootstrap.lightFont,
		1.0f, 1, false, false, 0.0f, 0.0f, "");

	// Scales the label to fit within 80 percent of the width and 16 percent of the height,
	// whichever limit is tighter.
	wordLabel.setScale(
		Numbers.min((getWidth() * 0.8f) / wordLabel.getWidth(),
		(getHeight() * 0.16f) / wordLabel.getHeight()),
		true, true);

	wordLabel.setPivot(0.5f, 1.0f);
	wordLabel.setPosition(getWidth() * 0.5f, getHeight() * 0.03f);

	if (!GameTables.nightModeOn) {
		wordLabel.setColorArray(Colors.textDark);
	}

	wordLabel.setEnabled(false);
	addChild(wordLabel);

	return this;
}

/** Returns every tile in state 1 to state 0.
 *
 * <p>Tiles in any other state are left untouched. */
public final void resetTiles () {
	for (int i = 0; i < tileGroup.getSize(); i++) {
		final Tile tile = tileGroup.get(i);
		if (tile.state == 1) {
			tile.setState(0);
		}
	}
}

/** Shows a Word on the board using seeded tile placement.
 *
 * <p>The RandomState is seeded from the first two letters of the
 * word so the same word always fills the board the same way. Each
 * letter is assigned to a free tile; letters flagged 0 put their
 * tile in state 0, letters flagged 1 in state 2. Tiles left over
 * get random letters and state 0.
 *
 *  @param word Word whose state should be projected onto the tiles. */
public final void showWord (Word word) {
	// Seed the random number generator.
	final int oldSeed = RandomState.seed;
	// The seed depends on the first two characters, so words of fewer than two letters throw an
	// exception here.
	RandomState.seed = word.letters.charAt(0) + word.letters.charAt(1);

	// Mark all tiles as free.
	for (int i = 0; i < tileGroup.getSize(); i++) {
		// State 3 marks a tile as free. Placement and filling both depend on this reset happening
		// first.
		tileGroup.get(i).setState(3);
	}

	// Place the proper letters into the list.
	for (int i = 0; i < word.letters.length(); i++) {
		// Start at a random tile.
		int index = (int)RandomState.nextInt(tileGroup.getSize());

		// Keep searching for the next free tile.
		while (tileGroup.get(index).state != 3) {
			// Jump to the next tile.
			index++;

			// Check and fix boundaries.
			index = Ranges.wrap(index, 0, tileGroup.getSize() - 1);
		}

		// Set the tile to the correct letter.
		final Tile tile = tileGroup.get(index);
		tile.setLabel(Util.slice(word.letters, i, i + 1));

		// Set the tile state from the letter's flag.
		if (word.revealed[i] == 0) {
			// Flags other than 0 or 1 leave the tile in state 3, so the fill loop later overwrites
			// its letter with a random one.
			tile.setState(0);
		} else if (word.revealed[i] == 1) {
			tile.setState(2);
		}
	}

	// Fill all remaining empty tiles with randomized letters.
	for (int i = 0; i < tileGroup.getSize(); i++) {
		final Tile tile = tileGroup.get(i);
		if (tile.state == 3) {
			// Level index 2 draws random letters from the "ru" set and every other level draws
			// from "en".
			tile.setLabel(RandomLetter.randomChar(GameState.levelIndex == 2 ? "ru" : "en", true));
			tile.setState(0);
		}
	}

	// Restore the old random seed.
	RandomState.seed = oldSeed;
}

/** Sets whether pointer input is ignored while the board is busy.
 *
 *  @param locked Whether to lock the controls. */
public final void setLocked (boolean locked) {
	this.locked = locked;
}

/** Selects or unselects the first tile that matches the letter.
 *
 * <p>Tiles in state 3 are skipped.
 *
 *  @param letter Letter on the tile.
 *  @param select Whether the tile should be selected.
 *  @param correct Whether this is a correct letter. */
public final void selectTile (String letter, boolean select, boolean correct) {
	for (int i = 0; i < tileGroup.getSize(); i++) {
		// Check if the tile is available for changes.
		final Tile tile = tileGroup.get(i);
		// Free tiles in state 3 hold no meaningful letter and are never selected.
		if (tile.state == 3) {
			continue;
		}

		// Only the first tile in a usable state changes. For duplicate letters, later copies are
		// left alone.
		if (tile.label.compareTo(letter) == 0) {
			final int state = tile.state;
			if (select) {
				// Select the first tile.
				if (state == 0) {
					if (correct) {
						tile.setState(2);
					} else {
						tile.setState(1);
					}

					return;
				}
			} else {
				// Unselect the first tile.
				if (state == 1) {
					tile.setState(0);
					return;
				}
			}
		}
	}
}

/** Randomly pairs the tiles and reveals them.
 *
 * <p>For each unpaired tile the first unpaired tile at or after a
 * random position to its right becomes its partner. Finally the
 * tiles are revealed by calling revealTiles. */
public final void shuffleTiles () {
	// Clear all pairings.
	for (int i = 0; i < tileGroup.getSize(); i++) {
		tileGroup.get(i).paired = false;
	}

	// Find a pair for each unpaired tile.
	for (int i = 0; i < (tileGroup.getSize() - 1); i++) {
		final Tile tile = tileGroup.get(i);

		// Check if this tile has been paired already.
		if (!tile.paired) {
			Tile letter = null;

			// Pick a random tile to the right.
			int index = (int)RandomState.nextIntRange(i + 1, tileGroup.getSize());

			// Find an unpaired letter.
			while (index < tileGroup.getSize()) {
				// Check if this letter is paired.
				letter = tileGroup.get(index);
				if (letter.paired) {
					index++;
					letter = null;
				} else {
					break;
				}
			}

			// Pair the tiles.
			if (letter != null) {
				// Create the pair.
				tile.swapWith(letter);

				// Mark both tiles as paired.
				tile.paired = true;
				// Marking both tiles keeps each tile in at most one pair. A tile with nothing
				// unpaired to its right stays unpaired.
				letter.paired = true;
			}
		}
	}

	// Play a sound.
	GameState.soundPlayer.play(2, -1, 1.0f);

	// Reveal the tiles.
	revealTiles();
}

/** Starts the reveal animation of every tile not yet revealed.
 *
 * <p>Tiles are visited in groups of growing size (1, then 2 per
 * group), and each group is delayed by another 100. The last tile
 * reports back to this board when done. While any reveal runs the
 * listener is paused. */
public final void revealTiles () {
	boolean reveal = false;
	// Index i is y*7+x. With c capped at 2, the visit order is 0, 1, 8, 2, 9, and so on, so column
	// x is delayed by x*100.
	for (int x = 0, y = 0, i = 0, c = 1;
		(i = (y * 7) + x) < tileGroup.getSize();) {
		// Reveal the tile if needed.
		final Tile tile = tileGroup.get(i);
		if (!tile.revealed) {
			// The last tile calls back to this board.
			if (i == (tileGroup.getSize() - 1)) {
				// Only the last index calls back, and handle then unpauses the listener. If that
				// tile is already revealed, no callback is sent.
				tile.reveal(x * 100, this);
			} else {
				tile.reveal(x * 100, null);
			}

			// Mark the tile as revealed.
			tile.revealed = true;

			// Remember that a reveal was started.
			reveal = true;
		}

		// Jump to the next group.
		if (++y >= c) {
			// Go to the next delay step.
			x++;

			// Reset the row.
			y = 0;

			// Raise the number of rows to traverse.
			c++;
			c = Numbers.clamp(c, 0, 2);
		}
	}

	// Pause the listener and reset the reveal flags.
	if (reveal) {
		listener.setPaused(true);
		for (int i = 0; i < tileGroup.getSize(); i++) {
			// The flags are cleared only when a reveal starts, so the next call reveals every tile
			// again.
			tileGroup.get(i).revealed = false;
		}
	}
}

/** Matches the tiles in state 2 against the word's letters flagged 1.
 *
 * <p>A visit flag array guards against a letter being matched
 * twice when repeat letters appear in the word. Tiles in state 2
 * without a matching letter go back to state 0; letters left
 * unmatched put the first matching tile in state 0 into state 2.
 *
 *  @param word Word whose letters should be marked. */
public final void markFoundLetters (Word word) {
	// Reset all the selected tiles.
	resetTiles();

	// Create a visit array.
	final boolean[] visit = new boolean[word.letters.length()];

	// Check if any of the tiles in state 2 are part of the word.
	for (int i = 0; i < tileGroup.getSize(); i++) {
		final Tile tile = tileGroup.get(i);

		// Skip tiles that are not in state 2.
		if (tile.state != 2) {
			continue;
		}

		// Check if the tile matches a letter in the word.
		boolean found = false;
		for (int j = 0; j < word.letters.length(); j++) {
			// Check if the letter has been found.
			if (visit[j] || (word.revealed[j] != 1)) {
				continue;
			}

			// Check if the letter is the same as the key.
			if (tile.label.compareTo(Util.slice(word.letters, j, j + 1)) == 0) {
				// Mark the letter as visited.
				visit[j] = true;

				// The tile has been found.
				found = true;
				break;
			}
		}

		// Reset the tile.
		if (!found) {
			tile.setState(0);
		}
	}

	// Check for any unvisited letters.
	for (int i = 0; i < Util.length(word.revealed); i++) {
		// The letter was found.
		if (visit[i]) {
			continue;
		}

		// The letter isn't flagged 1.
		if (word.revealed[i] != 1) {
			continue;
		}

		// Find a matching tile.
		for (int j = 0; j < tileGroup.getSize(); j++) {
			// Check if the tile is clear.
			final Tile tile = tileGroup.get(j);
			if (tile.state != 0) {
				continue;
			}

			// Check if the tile matches the letter.
			if (tile.label.compareTo(Util.slice(word.letters, i, i + 1)) == 0) {
				tile.setState(2);
				break;
			}
		}
	}
}

}
