/*
 * Builds a filled rectangle whose corners are rounded to radius thick out of white texture
 * sprites, then tints it. Two overlapping squares cover the body, and circles of diameter 2·thick
 * fill the corners.
 */
package com.valritor.mega2;

class FrameSprite extends SceneNode {
	TexturedSprite[] squareSprites = new TexturedSprite[2];
	TexturedSprite[] circleSprites = new TexturedSprite[0];
	public final FrameSprite initFrame(float width, float height, float thick, int[] color, boolean horizontal) {
		super.reset();
		this.resize(width, height, true, true);
		this.squareSprites[0] = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		// The first square spans the full height but stops thick short of each side, which leaves
		// the corner areas to the circles.
		this.squareSprites[0].resize((width - (2 * thick)), height, true, true);
		this.squareSprites[0].setPosition((width * 0.5F), (height * 0.5F));
		this.addChild(this.squareSprites[0]);
		this.squareSprites[1] = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		// With horizontal, the second square is anchored at the bottom edge and loses only thick
		// from its height. As a result, only the two corners at y = thick are rounded.
		if (horizontal) {
			this.squareSprites[1].resize(width, (height - thick), true, true);
			this.squareSprites[1].setPivot(0.5F, 1.0F);
			this.squareSprites[1].setPosition((width * 0.5F), height);
		} else {
			this.squareSprites[1].resize(width, (height - (2 * thick)), true, true);
			this.squareSprites[1].setPosition((width * 0.5F), (height * 0.5F));
		}

		this.addChild(this.squareSprites[1]);
		if (horizontal) {
			this.circleSprites = new TexturedSprite[2];
		} else {
			this.circleSprites = new TexturedSprite[4];
		}

		// For width 100, height 40 and thick 10, the circle centres are (10,10), (90,10), (90,30)
		// and (10,30); horizontal uses only the first two.
		float[] circleX = new float[4];
		float[] circleY = new float[4];
		circleX[0] = thick;
		circleX[1] = (width - thick);
		circleX[2] = (width - thick);
		circleX[3] = thick;
		circleY[0] = thick;
		circleY[1] = thick;
		circleY[2] = (height - thick);
		circleY[3] = (height - thick);
		for (int ei = 0; ei < Util.length(this.circleSprites); ei += 1) {
			this.circleSprites[ei] = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
			this.circleSprites[ei].resize((2 * thick), (2 * thick), true, true);
			this.circleSprites[ei].setPosition(circleX[ei], circleY[ei]);
			this.addChild(this.circleSprites[ei]);
		}

		this.tintChildren(color);
		return this;
	}

	public final void tintChildren(int[] newRGB) {
		if (Util.length(newRGB) != 3) {
			return;
		}

		// With noTint the sprites are left untouched, so this call cannot undo an earlier tint.
		if (ArrayUtil.arraysEqual(Colors.noTint, newRGB)) {
			return;
		}

		for (int i = 0; i < Util.length(this.squareSprites); i += 1) {
			this.squareSprites[i].setTintArray(newRGB);
		}

		for (int i = 0; i < Util.length(this.circleSprites); i += 1) {
			this.circleSprites[i].setTintArray(newRGB);
		}

	}
}
