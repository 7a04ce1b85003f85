package com.valritor.mega2;

/**
 * One level on the GameScreen board: a coloured badge with the level number on one side, the level
 * title and its solved count on the other. Locked levels are dimmed; the first locked one, right
 * after the last unlocked level, is the current (next) level. A tap on an unlocked level asks for
 * its next unsolved puzzle.
 */
class BoardItem extends SceneNode {
	int index = 0;
	boolean current = false;
	boolean completed = false;
	boolean unlocked = false;
	TexturedSprite badge = null;
	TextBox titleLabel = null;
	TextBox progressLabel = null;

	/**
	 * leftSide puts the badge at the left edge and the texts right of it; otherwise the layout is
	 * mirrored, so alternating items zigzag down the board.
	 */
	public final BoardItem initItem(int index, float width, float height, int[] color, boolean leftSide) {
		super.reset();
		resize(width, height, true, true);
		this.index = index;
		float badgeSize = height * 0.8f;
		// An empty key loads the image anew for every item.
		badge = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
		badge.resize(badgeSize, badgeSize, true, true);
		badge.setTintArray(color);
		// A badge of 0.8·height centred half a height in leaves 0.1·height free on each side.
		badge.setPosition(leftSide ? height * 0.5f : width - height * 0.5f, height * 0.5f);
		addChild(badge);
		TextBox number = new TextBox().configure(String.valueOf(index + 1), SharedFonts.secondary, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		// The number fits inside half of the badge in both directions.
		number.setScale(Numbers.min(badge.getHeight() * 0.5f / number.getHeight(), badge.getWidth() * 0.5f / number.getWidth()), true, true);
		number.setPosition(badge.getWidth() * 0.5f, badge.getHeight() * 0.54f);
		number.setColorArray(Colors.white);
		badge.addChild(number);
		// The texts start a tenth of the height beside the badge and may use the rest of the width.
		float textX = leftSide ? height * 1.1f : width - height * 1.1f;
		// Starting 1.1·height in, the texts end 0.1·height before the far edge.
		float textWidth = width - height * 1.2f;
		float pivotX = leftSide ? 0.0f : 1.0f;
		titleLabel = new TextBox().configure(Texts.levelLabels[GameState.levelIndex].toUpperCase() + " " + String.valueOf(index + 1), GameBootstrap.lightFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		// The title is at most 0.3 of the height and never wider than textWidth.
		titleLabel.setScale(Numbers.min(height * 0.3f / titleLabel.getHeight(), textWidth / titleLabel.getWidth()), true, true);
		// The title ends at 0.52·height and the progress line starts at 0.54·height, so they are
		// kept a small gap apart.
		titleLabel.setPivot(pivotX, 1.0f);
		titleLabel.setPosition(textX, height * 0.52f);
		addChild(titleLabel);
		progressLabel = new TextBox().configure("", GameBootstrap.lightFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		progressLabel.setScale(height * 0.22f / progressLabel.getHeight(), true, true);
		progressLabel.setPivot(pivotX, 0.0f);
		progressLabel.setPosition(textX, height * 0.54f);
		addChild(progressLabel);
		if (GameTables.nightModeOn) {
			titleLabel.setColorArray(Colors.nightText);
			progressLabel.setColorArray(Colors.nightSubtitle);
		} else {
			titleLabel.setColorArray(Colors.dayTitle);
			progressLabel.setColorArray(Colors.daySubtitle);
		}
		update();
		return this;
	}

	/**
	 * Reads the level's state from the puzzle config and the save: solved count, unlocked,
	 * completed and current.
	 */
	public final void update() {
		int total = GameBootstrap.puzzleLoader.getCost(index);
		int solved = GameBootstrap.puzzleLoader.getLimit(index, null);
		unlocked = SaveData.levelStatus(index) == 1;
		// A level with no puzzles never counts as completed.
		completed = total > 0 && solved >= total;
		// Levels unlock in order, so a locked level after an unlocked one is the next to reach.
		current = !unlocked && SaveData.levelStatus(index - 1) == 1;
		progressLabel.setText(Texts.solvedLabels[GameState.levelIndex] + " " + String.valueOf(solved) + " " + Texts.ofLabels[GameState.levelIndex] + " " + String.valueOf(total), "");
		resetItem();
	}

	/**
	 * Drops the pressed look of a tap: full opacity when unlocked, dimmed when locked. (Not
	 * SceneNode.reset, which would drop the children.)
	 */
	public final void resetItem() {
		setOpacity(unlocked ? 1.0f : 0.4f, true);
	}

	/**
	 * Only unlocked levels take taps.
	 */
	public final boolean contains(float x, float y) {
		return unlocked && containsPoint(x, y);
	}

	/**
	 * Shows the item pressed and asks for the level's first puzzle not yet solved (the first one
	 * when all are solved); GameScreen.onEvent gets it once loaded.
	 */
	public final void select() {
		// The pressed look stays until resetItem or update runs.
		setOpacity(0.6f, true);
		CellList puzzles = GameBootstrap.puzzleLoader.getLevel(index);
		CellData next = puzzles.get(0);
		for (int i = 0; i < puzzles.count(); i++) {
			// A record whose shown count is 2 counts as solved.
			if (SaveData.getShownCount(SaveData.loadRecord(puzzles.get(i).text)) != 2) {
				next = puzzles.get(i);
				break;
			}
		}
		GameBootstrap.puzzleLoader.request(next);
	}
}
