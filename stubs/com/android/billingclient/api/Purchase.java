// Stand-in for the Play Billing library's Purchase, written from its callers in
// com.valritor.mega2.PurchaseManager: e() the product ids, b() the state (1 purchased, 2 pending),
// f() whether it was acknowledged, c() its token. Only the billing client stand-in (a_2) makes
// one, and only after a test's own call to a_2.testApproveNextPurchase().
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

    public List<String> e() {
        return Collections.singletonList(productId);
    }

    public int b() {
        return 1;
    }

    public boolean f() {
        return acknowledged;
    }

    public String c() {
        return token;
    }
}
