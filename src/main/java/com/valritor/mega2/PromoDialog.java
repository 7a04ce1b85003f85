package com.valritor.mega2;

/**
 * Cross-promotion offer: the promoted app's icon above the offer text, an INSTALL button that
 * reports 0 and a close link that reports 1 (the choice handling is OptionMenu's).
 */
class PromoDialog extends OptionMenu implements LoadCallback {
	TexturedSprite icon = null;
	float iconSize = 0.0f;
	float iconY = 0.0f;
	String iconKey = "";

	@Override
	public final void onLoaded(SpriteSheet texture, String key, PendingTask task) {
		// Only the requested icon is shown; a failed load (null texture) leaves the space empty.
		if (key.compareTo(iconKey) != 0 || texture == null) {
			return;
		}
		// Replaces an earlier icon instead of stacking a second one on it.
		if (icon != null) {
			removeChild(icon);
		}
		icon = new TexturedSprite().initTexture(texture);
		// The dialog may still be scaling in (its children scale with it), so the icon takes the
		// dialog's current scale.
		float scale = getWidth() / dialogWidth;
		icon.resize(iconSize * scale, iconSize * scale, true, true);
		// The icon is centred horizontally. iconY is in unscaled dialog units, so it is scaled
		// too.
		icon.setPosition(getWidth() * 0.5f, iconY * scale);
		addChild(icon);
	}

	public final PromoDialog setup(float width, float height, String iconUrl, String text, ChangeListener listener) {
		// The message here is empty; the text goes in the dialog's own TextBox below.
		super.init(width, height, "", listener);
		// The icon is a square of a quarter of the height just below the title bar.
		iconSize = height * 0.25f;
		// Example: height 400 gives a 100 px icon centred 62 px below the title bar.
		iconY = titleBar.getBottom() + height * 0.03f + iconSize * 0.5f;
		// Text scale targets 3.5% of view height relative to the font line height.
		float scale = GameHub.getViewHeight() * 0.035f * ScaleHolder.scale / GameBootstrap.lightFont.getLineHeight();
		TextBox message = new TextBox().configure(text, GameBootstrap.lightFont, scale, 2, false, false, width * 0.9f, 0, "");
		message.setPosition(width * 0.5f, height * 0.52f);
		message.setColorArray(Colors.primary);
		addChild(message);
		// Built at a nominal 100 x 25 and scaled to its real size on the next line.
		firstButton = new LabeledPanel().configure(100, 25, Texts.installLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2f, 0.8f);
		// The button height targets 5.5% of view height unless 80% of the width is smaller.
		firstButton.setScale(Numbers.min(GameHub.getViewHeight() * 0.055f / firstButton.getHeight(), width * 0.8f / firstButton.getWidth()), true, true);
		firstButton.setPosition(width * 0.5f, height * 0.73f);
		addChild(firstButton);
		// Uses the same scale as the message, so both lines read at one size.
		secondButton = new TextBox().configure(Texts.closeLabels[GameState.levelIndex].toLowerCase(), GameBootstrap.lightFont, scale, 2, false, false, width * 0.9f, 0, "");
		secondButton.setPosition(width * 0.5f, height * 0.9f);
		secondButton.setColorArray(Colors.secondary);
		addChild(secondButton);
		if (iconUrl.length() > 0) {
			// Set before the request, so onLoaded accepts the result even if it arrives at once.
			iconKey = iconUrl;
			DialogHelper.loadImageAsync(iconUrl, 1, SpriteSheet.counter, this);
		}
		return this;
	}
}
