/*
 * Popup dialog showing a message with two tappable choices: a labelled panel that reports choice 0
 * and a text line that reports choice 1 to the ChangeListener. init builds and places its children
 * relative to the dialog's width and height. isDone defers to the base dialog first, then tests
 * the first touch point against each choice.
 */
package com.valritor.mega2;

class OptionMenu extends PopupDialog {
    LabeledPanel firstButton = null;
    TextBox secondButton = null;

    @Override
    public final boolean isDone() {
        if (super.isDone()) {
            return true;
        }
        // A hit on either choice plays sound 0, hides the dialog and reports the index, then
        // returns true; the first button is tested first.
        if (Flags.touchHit(0) != 0) {
            if (firstButton.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                GameState.soundPlayer.play(0, -1, 1);
                setVisible(false);
                listener.onChange(this, 0);
                return true;
            }
            if (secondButton.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
                GameState.soundPlayer.play(0, -1, 1);
                setVisible(false);
                listener.onChange(this, 1);
                return true;
            }
        }
        return false;
    }

    public final OptionMenu init(float width, float height, String dialogType, String message, ChangeListener listener) {
        super.init(width, height, dialogType, listener);
        float scale = GameHub.getViewHeight() * 0.035f * ScaleHolder.scale / GameBootstrap.lightFont.getLineHeight();
        TextBox messageText = new TextBox().configure(message, GameBootstrap.lightFont, scale, 2, false, false, width * 0.9f, 0, "");
        messageText.setPosition(width * 0.5f, height * 0.42f);
        messageText.setColorArray(Colors.primary);
        this.addChild(messageText);
        firstButton = new LabeledPanel().configure(100, 25, Texts.rateLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2f, 0.8f);
        float buttonSize = GameHub.getViewHeight() * 0.055f;
        // The smaller factor keeps the button near 5.5% of view height tall without exceeding 80%
        // of the dialog width.
        float buttonScale = Numbers.min(buttonSize / firstButton.getHeight(), width * 0.8f / firstButton.getWidth());
        firstButton.setScale(buttonScale, true, true);
        firstButton.setPosition(width * 0.5f, height * 0.73f);
        this.addChild(firstButton);
        secondButton = new TextBox().configure(Texts.remindLaterLabels[GameState.levelIndex], GameBootstrap.lightFont, scale, 2, false, false, width * 0.9f, 0, "");
        secondButton.setPosition(width * 0.5f, height * 0.9f);
        secondButton.setColorArray(Colors.secondary);
        this.addChild(secondButton);
        return this;
    }
}
