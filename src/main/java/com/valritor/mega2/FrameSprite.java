package com.valritor.mega2;

/**
 * Rounded frame built from two crossing squares plus circles at the corners.
 */
class FrameSprite extends SceneNode {
	TexturedSprite[] cornerSprites = new TexturedSprite[2];
	TexturedSprite[] edgeSprites = new TexturedSprite[0];
	public final FrameSprite initFrame(float width, float height, float thick, int[] color, boolean horizontal) {
		super.reset();
		this.resize(width, height, true, true);
		this.cornerSprites[0] = new TexturedSprite().initTexture(GameState.audio.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		// Width 100, height 40, thick 5 gives squares of 90x40 and 100x30, and circles of diameter
		// 10 at (5,5), (95,5), (95,35) and (5,35).
		this.cornerSprites[0].resize((width - (2 * thick)), height, true, true);
		this.cornerSprites[0].setPosition((width * 0.5F), (height * 0.5F));
		this.addChild(this.cornerSprites[0]);
		this.cornerSprites[1] = new TexturedSprite().initTexture(GameState.audio.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
		// Horizontal: the second square is bottom-anchored and only thick shorter, so just the two
		// circles at y = thick are created, giving only those corners rounding.
		if (horizontal) {
			this.cornerSprites[1].resize(width, (height - thick), true, true);
			this.cornerSprites[1].setPivot(0.5F, 1.0F);
			this.cornerSprites[1].setPosition((width * 0.5F), height);
		} else {
			this.cornerSprites[1].resize(width, (height - (2 * thick)), true, true);
			this.cornerSprites[1].setPosition((width * 0.5F), (height * 0.5F));
		}

		this.addChild(this.cornerSprites[1]);
		if (horizontal) {
			this.edgeSprites = new TexturedSprite[2];
		} else {
			this.edgeSprites = new TexturedSprite[4];
		}

		float[] edgeX = new float[4];
		float[] edgeY = new float[4];
		edgeX[0] = thick;
		edgeX[1] = (width - thick);
		edgeX[2] = (width - thick);
		edgeX[3] = thick;
		edgeY[0] = thick;
		edgeY[1] = thick;
		edgeY[2] = (height - thick);
		edgeY[3] = (height - thick);
		for (int ei = 0; ei < Util.length(this.edgeSprites); ei += 1) {
			this.edgeSprites[ei] = new TexturedSprite().initTexture(GameState.audio.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
			this.edgeSprites[ei].resize((2 * thick), (2 * thick), true, true);
			this.edgeSprites[ei].setPosition(edgeX[ei], edgeY[ei]);
			this.addChild(this.edgeSprites[ei]);
		}

		this.tintChildren(color);
		return this;
	}

	/**
	 * Ignored unless there are exactly 3 components, and when the colour equals Colors.noTint.
	 */
	public final void tintChildren(int[] newRGB) {
		if (Util.length(newRGB) != 3) {
			return;
		}

		if (ArrayUtil.arraysEqual(Colors.noTint, newRGB)) {
			return;
		}

		for (int i = 0; i < Util.length(this.cornerSprites); i += 1) {
			this.cornerSprites[i].setTintArray(newRGB);
		}

		for (int i = 0; i < Util.length(this.edgeSprites); i += 1) {
			this.edgeSprites[i].setTintArray(newRGB);
		}

	}
}
