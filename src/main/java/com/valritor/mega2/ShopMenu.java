package com.valritor.mega2;

/** Menu dialog with one button per entry of a configuration group.
 *
 * <p>An optional timed button may appear as the last entry; its
 * subtitle shows a countdown until it becomes available.
 */
class ShopMenu extends PopupDialog {

boolean timed = false;                              /* When true, the last entry is the timed button. */
InfoPanel[] buttons = new InfoPanel[0];   /* One panel per menu entry. */
DurationAction timer = null;                     /* Repeating action that refreshes the timed button label. */
/**
 * Read against GameHub.getMillis, so it is in the same milliseconds.
 */
int readyTime = 0;                                  /* Time at which the timed button becomes available. */

/** Handles menu timer ticks and forwards other actions to the parent.
 *
 * <p>Each tick refreshes the countdown on the timed button; once
 * the time is up the timer stops and the button is enabled.
 *
 *  @param action The action that completed.
 *  @param actor The node that finished the action. */
@Override
public final void handle (SceneAction action, SceneNode actor) {
	if (action == timer) {
		// Grab the button instance.
		final InfoPanel button = buttons[Util.length(buttons) - 1];

		// Update the time to go.
		final int delta = readyTime - GameHub.getMillis();

		// Integer division rounds down, so the last partial second shows 0:00 until delta reaches
		// 0.
		if (delta <= 0) {
			// Stop the timer.
			startTimer(false);

			// Set the subtitle of the button.
			button.subtitleLabel.setText(Texts.readyLabels[GameState.levelIndex], "");

			// Enable the button.
			button.setClickable(true);
		} else {
			// Convert the text to seconds/minutes
			final int time = delta / 1000;
			final int min  = time / 60;
			// For example, 125000 gives a time of 125, which is 2 minutes and 5 seconds.
			final int sec  = time % 60;

			// "%1" in the available-in text becomes the countdown, e.g. "2:05".
			button.subtitleLabel.setText(Ranges.format(TextTables.availableInTexts[GameState.levelIndex],
				new String[] {Ranges.formatTime(min, sec)}), "");
		}
	} else {
		super.handle(action, actor);
	}
}

/** Checks whether a tap landed on one of the enabled menu buttons.
 *
 * <p>A hit plays the tap sound, closes the menu, and forwards the
 * chosen slot to the listener.
 *
 *  @return True if the person pressed any button. */
@Override
public final boolean isDone () {
	// Check if the parent is done.
	if (super.isDone()) {
		return true;
	}

	// Any pointer residue triggers a check.
	if (Flags.touchHit(0) != 0) {
		// Check all the buttons for a touch.
		for (int i = 0; i < Util.length(buttons); i++) {
			// Grab the button.
			final InfoPanel button = buttons[i];

			// Check if the button is enabled.
			if (!button.clickable || !button.isEnabled()) {
				continue;
			}

			// Check if the button was touched.
			if (buttons[i].containsPoint(Flags.touchX(0), Flags.touchY(0))) {
				// Ping a sound.
				GameState.soundPlayer.play(0, -1, 1.0f);

				// Hide the window.
				setVisible(false);

				// Notify the listener of the selection.
				listener.onChange(this, button.slot);

				// Returns at the first hit, so where buttons overlap the lower index wins.
				return true;
			}
		}
	}

	return false;
}

/** Updates the timed button before the menu is shown.
 *
 *  @param visible Whether the system should be shown. */
@Override
public final void setVisible (boolean visible) {
	// Update the timed button.
	if (visible) {
		// Checked on every show, so the timed row appears or goes with the video's availability.
		if (timed) {
			setTimedActive(isVideoReady());
		}
	}

	super.setVisible(visible);
}

/** Configures the menu for one configuration group.
 *
 *  @param w Width allocated by the parent.
 *  @param h Height allocated by the parent.
 *  @param title Title of the menu dialog.
 *  @param kind Index of the configuration group.
 *  @param listener The listener.
 *  @param timed Whether to display the timed button.
 *  @return This menu, for chaining. */
public final ShopMenu setup (float w, float h, String title, int kind,
	ChangeListener listener, boolean timed) {

	// Initialize the dialog.
	super.init(w, h, title, listener);
	this.timed = timed;

	// Grab the menu count.
	int count = Util.length(GameBootstrap.currencyStore.counts[kind]);
	if (timed) {
		// Increase the count to make room for the timed button.
			count++;
		}

	// Compute the control dimensions.
	final float availH  = getHeight() - titleBar.getBottom();
	final float lineH   = 1.1f;
	// Each row takes 1.1 row heights, plus 0.1 of padding. For example, an available height of
	// 230 with 2 rows gives a row height of 100.
	final float rowH   = availH / ((count * lineH) + 0.1f);
	// Button width is capped at 95 percent of the dialog width, or 5 times the row height if that
	// is smaller.
	final float buttonW     = Numbers.min((w * 0.95f), (rowH * 5));
	final float incr    = rowH * lineH;
	// Centres the rows. With the numbers above, (230 - 110 - 100) / 2 leaves 10 above and 10
	// below.
	final float offset  = (availH - ((count - 1) * lineH * rowH) - rowH) * 0.5f;
	float       startY  = titleBar.getBottom() + offset;

	// Create all the buttons drawn by the dialog.
	buttons = new InfoPanel[count];

	// Grab all the button hints.
	final String[] hints = Util.newEmptyStrings(Util.length(GameBootstrap.currencyStore.keys[kind]));
	for (int i = 0; i < Util.length(hints); i++) {
		final Record product = Shop.billingManager.findProduct(GameBootstrap.currencyStore.getEntry(kind, i));
		if ((product != null) && (product.getHint().length() > 0)) {
			hints[i] = product.getHint();
		} else {
			// Fall back to the key.
			hints[i] = "$" + GameBootstrap.currencyStore.keys[kind][i];
		}
	}

	String cap = "";
	// Only kinds 0 and 1 get a currency word to put into the pack names.
	if (kind == 0) {
		cap = Texts.coinLabels[GameState.levelIndex];
		cap = cap.toUpperCase();
	} else if (kind == 1) {
		cap = TextTables.tokenLabels[GameState.levelIndex];
		cap = cap.toUpperCase();
	}

	// Create the menu buttons.
	final int[][] points = new int[][] {
		GameTables.paletteYellow,
		GameTables.paletteRed,
		GameTables.paletteGreen,
		GameTables.paletteBlue,
		GameTables.violet};

	// Indexes below the pack-name count become packs, and the first index past them becomes the
	// timed button.
	for (int i = 0; i < Util.length(buttons); i++) {
		// Compute the label from the cap and the label.
		if (i < Util.length(TextTables.packNames[GameState.levelIndex])) {
			final String head = Ranges.format(TextTables.packNames[GameState.levelIndex][i],
				new String[] { cap });
			// points[i] indexes a fixed table of 5, so count must not exceed 5.
			buttons[i] = new InfoPanel().layout(i, buttonW, rowH, points[i], head, Texts.pricePrefixes[GameState.levelIndex] + " " + hints[i], GameBootstrap.currencyStore.counts[kind][i], GameTables.currencyColors[kind], true,
				"",
					TextTables.packBadges[GameState.levelIndex][i]);
		}
		// The timed button.
		else {
			final String head = TextTables.videoOfferLabels[GameState.levelIndex];
			// The timed row shows the video reward for this kind and starts labelled as ready.
			buttons[i] = new InfoPanel().layout(i, buttonW, rowH, points[i], head, Texts.readyLabels[GameState.levelIndex], BonusData.rewardSlots[kind],
				GameTables.currencyColors[kind], true,
				"",
					"");
		}

		// Position the button.
		buttons[i].setPivot(0.5f, 0);
		// The pivot (0.5, 0) makes startY the top edge of each row.
		buttons[i].setPosition(w * 0.5f, startY);
		startY += incr;

		// Add the button.
		addChild(buttons[i]);
	}

	return this;
}

/** Queries the shared AdNetwork state.
 *
 *  @return The state reported by AdNetwork. */
public final boolean isVideoReady () {
return AdNetwork.instance.isRewardedReady();}

/** Shows or hides the timed button and resizes the menu to match.
 *
 *  @param active Whether the button should be active. */
public final void setTimedActive (boolean active) {
	// Does nothing for menus built without a timed row.
	if (timed) {
		// Grab the button instance.
		final InfoPanel button = buttons[Util.length(buttons) - 1];
		// Only a change of state resizes, so repeated calls with the same state do not keep
		// growing the dialog.
		if (button.isEnabled() != active) {
			// Enable the button.
			button.setEnabled(active);

			// Resize by one button row.
			float delta = buttons[0].getHeight() * 1.1f;
			// Example: rows 100 high change the height by 110, the same 1.1 spacing setup uses.
			if (!active) {
				delta = -delta;
			}

			// Resize the dialog.
			resize(getWidth(), getHeight() + delta, false, false);
			// The full size the hide tween's end restores follows the row, or the next opening is
			// stretched.
			dialogHeight += delta;
			// Half the change keeps the top edge in place (the pivot is the centre), so only the last row
			// appears or goes.
			y += delta * 0.5f;

			// Resize the background.
			panelBackground.resize(panelBackground.getWidth(), panelBackground.getHeight() + delta,
				false, false);
			// Repositions the background by its pivot so it stays aligned after the resize.
			panelBackground.setPosition(getWidth() * panelBackground.getPivotX(),
				getHeight() * panelBackground.getPivotY());

			// Resize the border.
			final TexturedSprite frame = this.frame;
			frame.resize(frame.getWidth(), frame.getHeight() + delta, false, false);
			frame.setPosition(getWidth() * frame.getPivotX(), getHeight() * frame.getPivotY());
		}
	}
}

/** Begins or halts the repeating timer tick.
 *
 *  @param start Start the tick action. */
public final void startTimer (boolean start) {
	if (start) {
		// Reuse an existing timer action if possible.
		if (timer != null) {
			// This ticks every 250, refreshing the countdown four times per unit of 1000.
			timer.setup(250, 0, this, true);
		} else {
			timer = new DurationAction().init(250, 0, this, true);
		}

		// Add it to the scene.
		if (!hasAction(timer)) {
			// The check keeps a restarted timer from being added to the menu twice.
			runAction(timer);
		}
	} else {
		// This branch runs only when start is false.
		removeAction(timer);
	}
}

}
