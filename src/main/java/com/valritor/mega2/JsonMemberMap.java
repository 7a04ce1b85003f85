/*
 * Orders string keys with String.compareTo, comparing UTF-16 code units in order, so "Z" sorts
 * before "a".
 */
package com.valritor.mega2;

class JsonMemberMap extends RedBlackTreeMap {
	@Override
	public final int compareKeys(String leftKey, String rightKey) {
		return leftKey.compareTo(rightKey);
	}
	public final JsonMemberMap initComparator() {
		super.self();
		return this;
	}
}
