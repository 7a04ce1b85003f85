/*
 * Builds a dialog panel of the given size: a background, a half-opacity primary-tinted frame one
 * unit larger, and a title bar holding scaled title text and a close cross. isDone is polled, and
 * it closes the dialog when Flags.getCount(27) or Flags.getButtonCount(6, 0) is nonzero, when back
 * is pressed, or when the cross is tapped. close plays a sound, hides the dialog through
 * setVisible, and reports -1 to the listener. setVisible runs a scale tween in either direction;
 * handle reacts only when the hide tween ends.
 */
package com.valritor.mega2;

class PopupDialog extends SceneNode implements Completable, Handler {

	ChangeListener listener = null;
	float dialogWidth = 0.0f;
	float dialogHeight = 0.0f;
	TexturedSprite panelBackground = null;
	TexturedSprite frame = null;
	TexturedSprite titleBar = null;
	TextBox titleText = null;
	TexturedSprite closeButton = null;
	boolean hidden = false;
	/**
	 * The only tween handle kept; handle compares actions against it, so only the latest tween
	 * counts.
	 */
	Tween currentTween = null;

	@Override
	public void handle(SceneAction action, SceneNode sender) {
		// Only the hide tween passes this as its handler, so this runs after hiding: the node is
		// disabled and its stored size is applied again.
		if (action == currentTween) {
			setEnabled(false);
			resize(dialogWidth, dialogHeight, true, true);
		}
	}

	@Override
	public boolean isDone() {
		// Once hidden, the dialog reports done without checking input again.
		if (hidden) {
			return true;
		}
		if (Flags.getCount(27) != 0 || Flags.getButtonCount(6, 0) != 0 || GameState.screen.wasBackPressed(false)) {
			close();
			return true;
		}
		// A quarter of the cross's width and height is passed to hitTest as extra tolerance.
		if (Flags.touchHit(0) != 0 && closeButton.hitTest(Flags.touchX(0), Flags.touchY(0), closeButton.getWidth() * 0.25f, closeButton.getHeight() * 0.25f)) {
			close();
			return true;
		}
		return false;
	}

	public final PopupDialog init(float width, float height, String title, ChangeListener l) {
		super.reset();
		listener = l;
		resize(width, height, true, true);
		dialogWidth = width;
		dialogHeight = height;

		panelBackground = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		panelBackground.resize(width, height, true, true);
		panelBackground.setPosition(width * 0.5f, height * 0.5f);
		addChild(panelBackground);

		frame = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		frame.resize(width + 2.0f, height + 2.0f, true, true);
		frame.setPosition(width * 0.5f, height * 0.5f);
		frame.setOpacity(0.5f, true);
		frame.setTintArray(Colors.primary);
		addChildAt(frame, -1);

		titleBar = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		titleBar.setTintArray(Colors.accent);
		// The bar is 98% of the width wide and 10% of the width tall, hung 1% of the width below
		// the top; a width of 400 gives a 392 by 40 bar at y 4.
		titleBar.resize(width * 0.98f, width * 0.1f, true, true);
		titleBar.setPivot(0.5f, 0.0f);
		titleBar.setPosition(width * 0.5f, width * 0.01f);
		addChild(titleBar);

		titleText = new TextBox().configure(title, GameBootstrap.lightFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
		// The title scale is the smaller of two fits: 80% of the bar height times
		// ScaleHolder.scale, and the bar width less 1.2 bar heights kept free for the cross. For a
		// 392 by 40 bar, the text may span 344 units.
		float labelScale = Numbers.min((titleBar.getHeight() * 0.8f * ScaleHolder.scale) / titleText.getHeight(), (titleBar.getWidth() - titleBar.getHeight() * 1.2f) / titleText.getWidth());
		titleText.setScale(labelScale, true, true);
		titleText.setColorArray(Colors.primary);
		titleText.setPivot(0.0f, 0.5f);
		titleText.setPosition(titleBar.getHeight() * 0.1f, titleBar.getHeight() * 0.5f);
		titleBar.addChild(titleText);

		closeButton = new TexturedSprite().initTexture(GameState.imageLoader.load("images/cross.png", "", 1, SpriteSheet.counter));
		closeButton.setTintArray(Colors.highlight);
		// The cross is 60% of the bar height and centred half a bar height from the bar's right
		// end, inside the space the title scale leaves free.
		closeButton.setScale((titleBar.getHeight() * 0.6f) / closeButton.getHeight(), true, true);
		closeButton.setPosition(titleBar.getWidth() - titleBar.getHeight() * 0.5f, titleBar.getHeight() * 0.5f);
		titleBar.addChild(closeButton);

		return this;
	}

	public final void close() {
		GameState.soundPlayer.play(0, -1, 1.0f);
		// The hide starts before the listener is told, so onChange sees the dialog already hidden.
		setVisible(false);
		if (listener != null) {
			listener.onChange(this, -1);
		}
	}

	public void setVisible(boolean visible) {
		// Removes any running tween before a new one starts.
		if (currentTween != null) {
			// Stopping the old tween first keeps a show and a hide from running on the node at
			// once.
			removeAction(currentTween);
		}

		hidden = !visible;
		if (visible) {
			setEnabled(true);
			// Showing restarts from scale 0.1 each time; this tween has no handler, so its end is
			// not reported.
			setScale(0.1f, true, true);
			currentTween = new Tween().init(10.0f, 250, null, 23);
			runAction(currentTween);
			if (listener != null) {
				listener.onToggle(true);
			}
		} else {
			currentTween = new Tween().init(0.1f, 250, this, 22);
			runAction(currentTween);
			if (listener != null) {
				listener.onToggle(false);
			}
		}
	}
}
