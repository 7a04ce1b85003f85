/*
 * Product ids are ordered by String.compareTo, which compares UTF-16 code units, not locale order.
 */
package com.valritor.mega2;

/**
 * Store products by product id.
 */
class ProductMap extends RedBlackTreeAlt {
	@Override
	public final int compare(String key, String otherKey) {
		return key.compareTo(otherKey);
	}

	public final ProductMap init() {
		super.self();
		return this;
	}
}
