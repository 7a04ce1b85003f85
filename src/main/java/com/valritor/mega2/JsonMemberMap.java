package com.valritor.mega2;

class JsonMemberMap extends RedBlackTreeMap {
	@Override
	public final int compareKeys(String param1, String param2) {
		// Case-sensitive, in UTF-16 code unit order.
		return param1.compareTo(param2);
	}
	public final JsonMemberMap initComparator() {
		super.self();
		return this;
	}
}
