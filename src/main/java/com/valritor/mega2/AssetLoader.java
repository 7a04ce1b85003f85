package com.valritor.mega2;

/**
 * The image loader (GameState.imageLoader): loads sprite sheets from the assets and keeps those loaded
 * under a non-empty key, so a key loads its image once.
 */
class AssetLoader extends SpriteSheetTree {
	public final AssetLoader create() {
		super.self();
		return this;
	}

	@Override
	public final int compare(String key, String otherKey) {
		return key.compareTo(otherKey);
	}

	/**
	 * The image at path cut into frames side by side, or null when the file is missing.
	 */
	public final SpriteSheet load(String path, String key, int frames, int flags) {
		// An empty key skips the cache, so that image is loaded again on every call.
		if (key.length() > 0 && containsKey(key)) {
			return get(key);
		}

		// A missing file is not stored, so a later call tries to load it again.
		SpriteSheet sheet = Assets.loadImage(path, frames, flags);
		if (sheet != null && key.length() > 0) {
			put(key, sheet);
		}
		return sheet;
	}
}
