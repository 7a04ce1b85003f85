/*
 * Lays out one LetterSprite per character, left to right with a one-unit gap, and sizes the node
 * to the row. styleLetter colours them: a centred line uses a yellow tint and a primary outline on
 * every letter, while other lines tint the first letter red and the rest yellow, with a secondary
 * outline. refresh applies the same styling again to the existing children.
 */
package com.valritor.mega2;

class TextLine extends SceneNode {

	boolean centered = false;

	public final TextLine setText(String text, boolean isCentered) {
		super.reset();
		centered = isCentered;
		float x = 0.0f;
		for (int i = 0; i < text.length(); i++) {
			LetterSprite sprite = new LetterSprite().setupBadge(Util.slice(text, i, i + 1), new int[]{0xFF, 0xFF, 0xFF}, new int[]{0xFF, 0xFF, 0xFF});
			sprite.setPivot(0.0f, 0.0f);
			sprite.setPosition(x, 0.0f);
			addChild(sprite);
			// Resizing on each letter leaves the width at the last letter's right edge; two
			// letters 10 wide give the second one x 11 and a total width of 21.
			resize(x + sprite.getWidth(), sprite.getHeight(), false, false);
			x += sprite.getWidth() + 1.0f;
			if (i == 0) {
				styleLetter(sprite, true);
			} else {
				styleLetter(sprite, false);
			}
		}
		return this;
	}

	public final void refresh() {
		// i counts all children, so the first-letter style goes only to a LetterSprite at index 0.
		for (int i = 0; i < children.size(); i++) {
			LetterSprite letter = Util.cast(LetterSprite.class, children.get(i));
			if (letter != null) {
				if (i == 0) {
					styleLetter(letter, true);
				} else {
					styleLetter(letter, false);
				}
			}
		}
	}

	public final void styleLetter(LetterSprite letter, boolean isFirst) {
		int[] tintColors;
		int[] outlineColors;
		if (centered) {
			tintColors = GameTables.paletteYellow;
			outlineColors = Colors.primary;
		} else {
			outlineColors = Colors.secondary;
			tintColors = isFirst ? GameTables.paletteRed : GameTables.paletteYellow;
		}
		letter.setTintArray(tintColors);
		letter.label.setColorArray(outlineColors);
	}
}
