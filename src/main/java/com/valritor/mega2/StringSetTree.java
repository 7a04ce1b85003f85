package com.valritor.mega2;

/**
 * The string tree a StringSet keeps its names in.
 */
class StringSetTree extends StringTree {
	@Override
	public final int compare(String left, String right) {
		// Case-sensitive, in UTF-16 code unit order.
		return left.compareTo(right);
	}

	/**
	 * Returns this typed as StringSetTree. self() itself changes nothing.
	 */
	public final StringSetTree build() {
		super.self();
		return this;
	}
}
