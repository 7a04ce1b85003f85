package com.valritor.mega2;

// PurchaseButton — Interactive UI node representing a single purchase option button
class PurchaseButton extends SceneNode implements Completable {

    TextBox label = null;              // Quantity text label
    int count = 0;              // Displayed quantity
    TexturedSprite icon = null;           // Background circle icon
    int index = 0;              // Option index

    // Handles touch input and reports the tapped option to the current screen
    @Override
    public final boolean isDone() {
        boolean handled = false;

        // Only touch 0 is tested, and the touch is reported as handled even when the screen has no
        // PurchaseButtonListener.
        if (Flags.touchHit(0) != 0 && containsPoint(Flags.touchX(0), Flags.touchY(0))) {
            Screen scene = GameState.currentScene;
            if (scene != null) {
                PurchaseButtonListener buttonListener = Util.cast(PurchaseButtonListener.class, scene);
                if (buttonListener != null) {
                    buttonListener.activateButton(index);
                }
            }
            handled = true;
        }

        return handled;
    }

    // Initializes button with given height and option index
    public final PurchaseButton configure(float buttonSize, int quantityIndex) {
        super.reset();
        // The width of 1 is temporary; setCount sets the real width once the label exists.
        resize(1.0f, buttonSize, true, true);

        index = quantityIndex;

        icon = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
        icon.setScale(buttonSize * 0.8f / icon.getHeight(), true, true);
        icon.setPivot(0.0f, 0.5f);
        icon.setPosition(0.0f, buttonSize * 0.5f);
        // quantityIndex must be a valid row of GameTables.currencyColors.
        icon.setTintArray(GameTables.currencyColors[quantityIndex]);
        addChild(icon);

        label = new TextBox().configure("", GameBootstrap.lightFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The label is scaled to 80% of the button height, based on the empty text's height.
        label.setScale(buttonSize * 0.8f / label.getHeight(), true, true);
        label.setPivot(0.0f, 0.5f);
        label.setPosition(icon.getWidth() * 1.02f, buttonSize * 0.54f);
        if (GameTables.nightModeOn) {
            label.setColorArray(Colors.nightText);
        } else {
            label.setColorArray(Colors.textDark);
        }
        addChild(label);

        SceneNode plusLabel = new TextBox().configure("+", SharedFonts.primary, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        plusLabel.setScale(icon.getWidth() * 0.95f / plusLabel.getWidth(), true, true);
        plusLabel.setPosition(icon.getWidth() * 0.5f, icon.getHeight() * 0.54f);
        icon.addChild(plusLabel);

        // setCount must run after the icon and label exist, because it reads both widths.
        setCount(0);
        return this;
    }

    // Updates display quantity label
    public final void setCount(int quantity) {
        // setText resizes the label, so the button width is recomputed afterwards from the new
        // label width.
        label.setText(String.valueOf(quantity), "");
        count = quantity;
        resize(icon.getWidth() * 1.02f + label.getWidth(), getHeight(), false, false);
    }
}
