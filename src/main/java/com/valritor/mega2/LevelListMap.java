package com.valritor.mega2;

/**
 * Language name -> that language's levels (LevelList).
 */
class LevelListMap extends StringTreeMap {
	@Override
	public final int compare(String leftKey, String rightKey) {
		// Case-sensitive, in UTF-16 code unit order.
		return leftKey.compareTo(rightKey);
	}
	/**
	 * Returns this typed as LevelListMap, for chaining.
	 */
	public final LevelListMap init() {
		super.self();
		return this;
	}
}
