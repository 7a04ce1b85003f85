package com.valritor.mega2;

/**
 * Holds a texture path until loadTexture is called, then loads it once.
 */
class TextureLoader {

	int index = 0;
	Vec2 origin = new Vec2().init();
	Vec2 size = new Vec2().init();
	ColorPair offsets = new ColorPair().self();
	Texture texture = null;
	String pendingPath = "";
	String loadedPath = "";

	public final TextureLoader self() {
		return this;
	}

	public final boolean isLoaded() {
		// Counts as loaded when a texture exists or nothing is pending.
		if (texture == null && pendingPath.compareTo("") != 0) {
			return false;
		}
		return true;
	}

	public final int loadTexture() {
		if (!isLoaded()) {
			texture = Assets.loadTexture(pendingPath, 1, Texture.counter);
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
