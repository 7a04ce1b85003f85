package com.valritor.mega2;

/**
 * Holds the billing manager the screens buy through.
 */
class Shop {
	/**
	 * Null until assigned; ShopMenu.setup calls findProduct on it, so it must be set first.
	 */
	static BillingManager billingManager;
}
