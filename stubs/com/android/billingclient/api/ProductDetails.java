// Stand-in for the Play Billing library's ProductDetails, written from its callers in
// com.valritor.mega2.PurchaseManager: getTitle(), b() the price (the callers don't show which
// library method that is, so it keeps its short name), getOneTimePurchaseOfferDetails() whose
// getFormattedPrice() is the price text, getProductId(). Only a test makes these
// (BillingClient.testAddProduct).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String title;
    private final String price;

    ProductDetails(String productId, String title, String price) {
        this.productId = productId;
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String b() {
        return price;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // This is never null here, while the library returns null for products without a one-time
        // offer.
        return new OneTimePurchaseOfferDetails();
    }

    public String getProductId() {
        return productId;
    }

    /** The offer returned by getOneTimePurchaseOfferDetails(). */
    public class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return price;
        }
    }
}
