/*
 * Popup listing one button per hint-action label for the current level. setup lays the buttons out
 * in a centred column, setValues and refresh write their count texts from buttonIds, and isDone
 * turns a tap on a clickable button into the click sound, hiding the popup and reporting the
 * button index to the listener. setup must run before isDone sees a touch, since the button slots
 * are null until then.
 */
package com.valritor.mega2;

class HintMenu extends PopupDialog {

	InfoPanel[] buttons;

	int[] buttonIds;

	public HintMenu() {
		super();
		// Both arrays take their length from the same label row, so their indexes line up. The
		// button slots stay null until setup fills them.
		this.buttons = new InfoPanel[Util.length(TextTables.hintActions[GameState.levelIndex])];
		this.buttonIds = new int[Util.length(TextTables.hintActions[GameState.levelIndex])];
	}

	@Override
	public final boolean isDone() {
		if(super.isDone()) {
			return true;
		} else {
			if(Flags.touchHit(0) != 0) {
				for(int index = 0; index < Util.length(this.buttons); ++index) {
					InfoPanel button = this.buttons[index];
					// Buttons are checked from index 0 and the first clickable one under the touch
					// wins; a touch that misses every button returns false and leaves the popup
					// open.
					if(button.clickable && button.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
						GameState.soundPlayer.play(0, -1, 1.0F);
						this.setVisible(false);
						this.listener.onChange(this, index);
						return true;
					}
				}

				return false;
			} else {
				return false;
			}
		}
	}

	public final HintMenu setup(float width, float height, String title, ChangeListener changeListener) {
		super.init(width, height, title, changeListener);
		// Buttons take 95% of the width at a 0.23 aspect, spaced 1.15 heights apart, and the
		// column is centred in the space under the title bar: width 400 gives 380 × 87.4 buttons
		// with step 100.51, and three buttons span 2 × 100.51 + 87.4 = 288.42.
		float available = height - this.titleBar.getBottom();
		float buttonWidth = 0.95F * width;
		float buttonHeight = buttonWidth * 0.23F;
		float step = buttonHeight * 1.15F;
		float y = this.titleBar.getBottom() + (available - (Util.length(this.buttons) - 1) * 1.15F * buttonHeight - buttonHeight) * 0.5F;

		for(int index = 0; index < Util.length(this.buttons); ++index) {
			InfoPanel button = new InfoPanel();
			// presetRows is indexed by button index alone, while labels and targets also depend on
			// levelIndex.
			int[] preset = GameTables.presetRows[index];
			String[][] labels = TextTables.hintActions;
			int level = GameState.levelIndex;
			// buttonIds still holds the constructor's zeros here, since setValues can only run
			// after setup.
			this.buttons[index] = button.layout(index, buttonWidth, buttonHeight, preset, labels[level][index], TextTables.hintTargets[level][index], this.buttonIds[index], GameTables.coinColor, false, "", "");
			// The pivot sits at top centre, so y is each button's top edge and the column grows
			// downward by step.
			this.buttons[index].setPivot(0.5F, 0.0F);
			this.buttons[index].setPosition(width * 0.5F, y);
			y += step;
			this.addChild(this.buttons[index]);
		}

		return this;
	}

	/**
	 * ids needs an entry per button, and setup must have run first. The array is kept and
	 * reread by refresh.
	 */
	public final void setValues(int[] ids) {
		this.buttonIds = ids;

		for(int index = 0; index < Util.length(this.buttons); ++index) {
			InfoPanel button = this.buttons[index];
			int id = ids[index];
			button.updateCountText(id, true, "");
		}

	}

	public final void refresh() {
		// The currency store is updated first, then every button's text is rewritten from the ids
		// that setValues kept.
		GameBootstrap.currencyStore.update(0);

		for(int index = 0; index < Util.length(this.buttons); ++index) {
			InfoPanel button = this.buttons[index];
			int id = this.buttonIds[index];
			button.updateCountText(id, true, "");
		}

	}
}
