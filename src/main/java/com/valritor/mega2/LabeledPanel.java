/*
 * Builds a panel from an optional highlight frame, a main frame and a centered text label, added
 * as children in that order. configure sizes the node, creates the children and stores textScale.
 * setText then refits the label so it fills at most labelShare of the panel height and 90% of its
 * width.
 */
package com.valritor.mega2;

class LabeledPanel extends SceneNode {
	float labelShare = 0.0f;
	FrameSprite frameSprite = null;
	TextBox textLabel = null;
	String tag = "";

	public final LabeledPanel configure( float width, float height, String titleText, BitmapFont font, int[] colors0, int[] lowColors, int[] highColors, float scale, float textScale ) {
		super.reset();
		resize( width, height, true, true);
		// labelShare holds textScale, the share of panel height the label may fill.
		labelShare = textScale;
		int highColorCount = Util.length( highColors );
		// The highlight frame is built only from a 3-entry color array, and it sits a little
		// lower, at 55% of the height.
		if (highColorCount == 3) {
			int[] colors = highColors;
			FrameSprite child = new FrameSprite().initFrame( width, height, height * scale, colors, false);
			child.setPosition( width * 0.5f, height * 0.55f );
			addChild( child );
		}

		FrameSprite frame = new FrameSprite().initFrame( width, height, height * scale, lowColors, false);
		frameSprite = frame;
		float midX = width * 0.5f;
		float t = height * 0.5f;
		frame.setPosition( midX, t );
		addChild( frame );

		TextBox label = new TextBox().configure( "", font, 1.0f, 1, false, false, 0.0f, 0.0f, "" );
		textLabel = label;
		// Must run after textLabel is assigned, because setText scales textLabel.
		setText( titleText );
		label.setPosition( midX, height * 0.54f );

		int[] labelColors = colors0;
		// Only a 3-entry color array that differs from the default text colors is applied;
		// otherwise the label keeps its own color.
		if (Util.length( labelColors ) == 3) {
			if (ArrayUtil.arraysEqual( labelColors, Colors.defaultText ) == false) {
				label.setColorArray( labelColors );
			}
		}
		addChild( label );

		return this;
	}

	public final void setText( String t ) {
		textLabel.setText( t, "" );
		float h = getHeight();
		float v = textLabel.getHeight();
		// Example: panel height 100, labelShare 0.3 and label height 20 give scaleY 1.5; if the
		// width limit gives a smaller value, min picks that one.
		float scaleY = (labelShare * h) / v;
		float h3 = getWidth();
		float v2 = textLabel.getWidth();
		float scaleX = (h3 * 0.9f) / v2;
		scaleY = Numbers.min( scaleY, scaleX );
		textLabel.setScale( scaleY, true, true );
    }

}
