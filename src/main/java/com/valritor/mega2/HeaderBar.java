package com.valritor.mega2;

/** Strip that draws a colored track with a centered text label on top.
 */
class HeaderBar extends SceneNode {

FrameSprite track = null;           /* Colored background strip for the label. */
TextBox label = null;                 /* Text label displayed on top of the track. */

/** Composes the track and the label at the same centered position.
 *
 * <p>Track and label colors depend on GameTables.nightModeOn.
 *
 *  @param w Width allocated by the parent.
 *  @param h Height allocated by the parent.
 *  @return This strip, for chaining. */
public final HeaderBar setup (float w, float h) {

	super.reset();

	resize(w, h, true, true);

			// The nightModeOn flag picks a dark strip under the light night text, otherwise a light one.
			final int[] palette = GameTables.nightModeOn ? Colors.dimGray : Colors.silver;

	// The track is centred, and its border thickness is 20 percent of the height.
	track = new FrameSprite().initFrame(w, h, h * 0.20f, palette, false);
	track.setPosition(w * 0.5f, h * 0.5f);
	addChild(track);

			label = new TextBox().configure("", GameBootstrap.lightFont, 1.0f, 2,
			false, false, w * 0.95f, 0.0f, "");

	label.setPosition(w * 0.5f, h * 0.5f);

	if (GameTables.nightModeOn) {
		label.setColorArray(Colors.nightText);
	} else {
		label.setColorArray(Colors.textDark);
	}

	addChild(label);

	return this;
}

/** Scales the label to fit the bar without overflowing it.
 *
 * <p>Starts from a font size derived from the view and shrinks
 * in 95 percent steps until the label's height fits the bar.
 *
 *  @param text Text to fit to the bar. */
public final void fitText (String text) {
	label.setScaleUniform(GameHub.getViewHeight() * 0.04f / GameBootstrap.lightFont.getLineHeight());

	do {
		label.setText(text, "");

		// Decrease the text scale until the text fits within the bar.
		if (label.getHeight() > getHeight()) {
			// Each pass shrinks the scale by 5 percent. The loop ends only once the height fits,
			// so a bar of zero height never fits and the loop never exits.
			label.setScaleUniform(label.getRatio() * 0.95f);
		} else {
			break;
		}
	} while (true);
}

}
