// Stand-in for the Play Billing library's ProductDetailsResponseListener, written from its caller
// com.valritor.mega2.PurchaseManager: onProductDetailsResponse(result, list of product details).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
