package com.valritor.mega2;

/**
 * Language name -> that language's levels (LevelList).
 */
class LevelListMap extends StringTreeMap {
	@Override
	public final int compare(String param1, String param2) {
		// Case-sensitive, in UTF-16 code unit order.
		return param1.compareTo(param2);
	}
	public final LevelListMap init() {
		super.self();
		return this;
	}
}
