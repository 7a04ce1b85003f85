// Stand-in for the Play Billing library's product details (e_2), written from its callers in
// com.valritor.mega2.PurchaseManager: a() the title, b() the price, c() the one-time offer whose
// a() is the price text, d() the product id. Only a test makes these (a_2.testAddProduct).
package com.android.billingclient.api;

public class e_2 {
    private final String productId;
    private final String title;
    private final String price;

    e_2(String productId, String title, String price) {
        this.productId = productId;
        this.title = title;
        this.price = price;
    }

    public String a() {
        return title;
    }

    public String b() {
        return price;
    }

    public Offer c() {
        return new Offer();
    }

    public String d() {
        return productId;
    }

    /** The offer returned by c(). */
    public class Offer {
        public String a() {
            return price;
        }
    }
}
