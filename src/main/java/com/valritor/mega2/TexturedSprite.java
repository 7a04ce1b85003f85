package com.valritor.mega2;

/**
 * A node that draws one frame of a sprite sheet stretched to its size, optionally tinted and
 * mirrored.
 */
class TexturedSprite extends SceneNode {
	SpriteSheet sheet = null;
	boolean flipH = false;
	boolean tinted = false;
	/**
	 * Read only while tinted is true; clearTint leaves the old values in place.
	 */
	int[] tint = new int[3];

	/**
	 * Sized to the sheet's frame.
	 */
	public final TexturedSprite initTexture(SpriteSheet texture) {
		super.reset();
		setTextureAndSize(texture, true, true);
		return this;
	}

	/**
	 * No image yet; setTextureAndSize gives it one.
	 */
	public final TexturedSprite initDefault() {
		super.reset();
		return this;
	}

	/**
	 * Shows the sheet's first frame and takes its size.
	 */
	public final void setTextureAndSize(SpriteSheet texture, boolean resizeChildren, boolean updatePosition) {
		sheet = texture;
		resize(texture.getWidth(), texture.getHeight(), resizeChildren, updatePosition);
	}

	public final void setTint(int red, int green, int blue) {
		tinted = true;
		tint[0] = red;
		tint[1] = green;
		tint[2] = blue;
		// Only an enabled node asks for a redraw, because draw skips a disabled one anyway.
		if (isEnabled()) {
			GameState.dirty = true;
		}
	}

	/**
	 * Any array whose length is not exactly 3 removes the tint.
	 */
	public final void setTintArray(int[] color) {
		if (Util.length(color) == 3) {
			setTint(color[0], color[1], color[2]);
		} else {
			clearTint();
		}
	}

	public final void clearTint() {
		tinted = false;
		if (isEnabled()) {
			GameState.dirty = true;
		}
	}

	@Override
	public void draw() {
		if (isEnabled()) {
			Assets.pushMatrix();
			float savedAlpha = Assets.getAlpha();
			Assets.setAlpha(getOpacity());
			Assets.translate(getX(), getY());
			Assets.rotate(getAngle());
			Assets.translate(-getWidth() * getPivotX(), -getHeight() * getPivotY());
			// A missing or zero-sized sheet is skipped so the scale below never divides by zero;
			// the children still draw.
			if (sheet != null && sheet.getWidth() > 0 && sheet.getHeight() > 0) {
				Assets.pushMatrix();
				// Mirrored about the vertical centre line, so the node keeps its place.
				if (flipH) {
					Assets.translate(getWidth(), 0.0f);
					Assets.scale(-1.0f, 1.0f);
				}
				// Stretches the frame to the node. Example: a 16x16 sheet in an 80x40 node scales
				// by 5 and 2.5.
				Assets.scale(getWidth() / sheet.getWidth(), getHeight() / sheet.getHeight());
				if (tinted) {
					Assets.setColor(tint[0], tint[1], tint[2]);
				}
				Assets.drawImage(sheet, 0, 0.0f, 0.0f);
				if (tinted) {
					// Back to white so that later draws are not tinted.
					Assets.setColor(255.0f, 255.0f, 255.0f);
				}
				Assets.popMatrix();
			}

			int index = 0;
			// Children draw after the image, so they sit on top, and they inherit this node's
			// transform and alpha.
			while (index < children.size()) {
				SceneNode child = children.get(index);
				index++;
				child.draw();
			}

			// The alpha is restored before the matrix is popped, in the reverse order of the setup
			// above.
			Assets.setAlpha(savedAlpha);
			Assets.popMatrix();
		}
	}
}
