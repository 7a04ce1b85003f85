/*
 * Two-button confirmation popup: a warning text, with a red reset button above a green cancel
 * button. setupLayout must run first, because it builds the children and fills buttons. isDone is
 * then polled. A touch on either button plays sound 0, hides the dialog and passes the button's
 * index to the listener: 0 for reset, 1 for cancel.
 */
package com.valritor.mega2;

class ConfirmDialog
extends PopupDialog {
    LabeledPanel[] buttons = new LabeledPanel[2];

    public ConfirmDialog() {
    }

    @Override
    public final boolean isDone() {
        // Anything the base dialog counts as done ends the dialog before any touch is checked.
        if (super.isDone()) {
            return true;
        }
        // touchHit counts this frame's presses of touch 0, so a held finger triggers only once.
        // Buttons are tested in index order, and the first one hit wins.
        if (Flags.touchHit(0) != 0) {
            int i = 0;
            while (i < Util.length(this.buttons)) {
                if (this.buttons[i].containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                    GameState.soundPlayer.play(0, -1, 1.0f);
                    this.setVisible(false);
                    this.listener.onChange(this, i);
                    return true;
                }
                ++i;
            }
        }
        return false;
    }

    public final ConfirmDialog setupLayout(float width, float height, String title, ChangeListener listener) {
        super.init(width, height, title, listener);
        // Sets the text so its line height is 3.5% of the view height, times the shared scale.
        float textScale = GameHub.getViewHeight() * 0.035f * ScaleHolder.scale / GameBootstrap.lightFont.getLineHeight();
        TextBox message = new TextBox().configure(Texts.resetWarnings[GameState.levelIndex], GameBootstrap.lightFont, textScale, 2, false, false, width * 0.9f, 0.0f, "");
        float centerX = 0.5f * width;
        message.setPosition(centerX, 0.32f * height);
        message.setColorArray(Colors.primary);
        this.addChild(message);
        this.buttons[0] = new LabeledPanel().configure(100.0f, 25.0f, Texts.resetLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2f, 0.8f);
        this.buttons[1] = new LabeledPanel().configure(100.0f, 25.0f, Texts.cancelLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteGreen, Util.emptyInts, 0.2f, 0.8f);
        // Each button takes the smaller of two scales: one that makes it 5.5% of the view height,
        // and one that fits it to 80% of the dialog width. For a view height of 1000 and a
        // 25-high, 100-wide button in a 400-wide dialog, that is min(2.2, 3.2) = 2.2.
        float heightScale = GameHub.getViewHeight() * 0.055f / this.buttons[0].getHeight();
        float maxWidth = 0.8f * width;
        this.buttons[0].setScale(Numbers.min(heightScale, maxWidth / this.buttons[0].getWidth()), true, true);
        this.buttons[0].setPosition(centerX, 0.62f * height);
        this.addChild(this.buttons[0]);
        this.buttons[1].setScale(Numbers.min(GameHub.getViewHeight() * 0.055f / this.buttons[1].getHeight(), maxWidth / this.buttons[1].getWidth()), true, true);
        this.buttons[1].setPosition(centerX, 0.82f * height);
        this.addChild(this.buttons[1]);
        return this;
    }
}
