package com.valritor.mega2;

/**
 * A store product. StoreManager registers it (id and kind) and PurchaseManager fills in what the
 * billing library reports; Record is the read-only view the screens use.
 */
class Product {
	/**
	 * Every field starts empty, zero or false, so an unfilled product reads as kind 0, not valid
	 * and not owned.
	 */
	String productId = "";
	// 1 consumable, 2 non-consumable.
	int kind = 0;
	// Set once the store returned details for the id.
	boolean valid = false;
	// An owned purchase was found (and handled) while the store opened.
	boolean restored = false;
	// A non-consumable that has been bought.
	boolean owned = false;
	String title = "";
	String priceText = "";
	String price = "";
	com.android.billingclient.api.ProductDetails details = null;
}
