// Stand-in for the Play Billing library's Purchase, written from its callers in
// com.valritor.mega2.PurchaseManager: getProducts() the product ids, getPurchaseState() the state
// (1 purchased, 2 pending), isAcknowledged() whether it was acknowledged, getPurchaseToken() its
// token. Only the billing client stand-in (BillingClient) makes one, and only after a test's own
// call to BillingClient.testApproveNextPurchase() or BillingClient.testAddOwnedPurchase().
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;
    private final String token;
    boolean acknowledged;

    Purchase(String productId, String token) {
        this.productId = productId;
        this.token = token;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        // This is always 1 here, while the library can also report pending (2).
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return token;
    }
}
