package com.valritor.mega2;

/**
 * Told when the store has opened, with the products restored while opening.
 */
interface OpenCallback {
	/**
	 * products holds the products restored while the store was opening.
	 */
	void onProductsLoaded(int code, Record[] products);
}
