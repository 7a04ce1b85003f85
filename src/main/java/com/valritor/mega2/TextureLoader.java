/*
 * Defers loading a sprite sheet: setPendingPath stores a path, and loadTexture loads it, shifts
 * the sheet by the negated first offset, and moves the path into loadedPath.
 */
package com.valritor.mega2;

class TextureLoader {

	int index = 0;
	Bounds origin = new Bounds().init();
	Bounds size = new Bounds().init();
	PointPair offsets = new PointPair().self();
	SpriteSheet texture = null;
	String pendingPath = "";
	String loadedPath = "";

	public final TextureLoader self() {
		return this;
	}

	public final boolean isLoaded() {
		// Counts as loaded when a texture exists or when no path is pending, so a path set after a
		// texture is held is not loaded.
		if (texture == null && pendingPath.compareTo("") != 0) {
			return false;
		}
		return true;
	}

	public final int loadTexture() {
		if (!isLoaded()) {
			texture = Assets.loadImage(pendingPath, 1, SpriteSheet.counter);
			texture.setOffset(-offsets.first.x, -offsets.first.y);
			loadedPath = pendingPath;
			pendingPath = "";
		}
		return 0;
	}

	public final int setPendingPath(String path) {
		pendingPath = path;
		return 0;
	}
}
