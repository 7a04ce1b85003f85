package com.valritor.mega2;

/** Panel that plays a tap animation at a given location. */
class PopupPanel extends SceneNode implements Completable {

MarkerInterface listener = null;           /* Listener given in setup. */
HandPointer title = null;            /* Tap animation sprite. */
Bounds pointer = null;       /* Position of the last tap. */
boolean flipped = false;      /* Whether the pointer animation is flipped. */
boolean shown = false;         /* Whether the panel is currently visible. */

/** Reports when the player has selected an option.
 *
 *  @return Always false. */
@Override
public final boolean isDone () {
return false;}

/** Builds a panel and attaches the tap animation sprite.
 *
 *  @param w Width allocated by the parent.
 *  @param h Height allocated by the parent.
 *  @param listener Listener of the panel.
 *  @return This panel, for chaining. */
public final PopupPanel setup (float w, float h, MarkerInterface listener) {
	super.reset();

	resize(w, h, true, true);
	this.listener = listener;

	// Create the tap animation.
	title = new HandPointer().init(GameHub.getViewHeight() * 0.08f, 15.0f, this);

	// Inserted at child index 1, which sets where it sits in the draw order among the children.
	addChildAt(title, 1);
	title.setEnabled(false);
	return this;
}

/** Positions the panel over a tap and starts its animation.
 *
 *  @param x X coordinate.
 *  @param y Y coordinate.
 *  @param flipped Whether the effect should be flipped. */
public final void show (float x, float y, boolean flipped) {
	// Records the tap position and creates a new Bounds on every show.
	pointer = new Bounds().set(x, y);
	this.flipped = flipped;
	title.createTapEffect(x, y, flipped);
	shown = true;
}

/** Hides the panel and stops the tap animation. */
public final void hide () {
	title.clearActions();
	title.setEnabled(false);
	shown = false;
}

}
