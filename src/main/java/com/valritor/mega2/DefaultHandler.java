package com.valritor.mega2;

/**
 * The string tree a DefaultModel keeps its names in.
 */
class DefaultHandler extends StringTree {
	@Override
	public final int compare(String left, String right) {
		// Case-sensitive, in UTF-16 code unit order.
		return left.compareTo(right);
	}

	public final DefaultHandler build() {
		super.self();
		return this;
	}
}
