// Stand-in for the Play Billing library's PurchasesResponseListener, written from its caller
// com.valritor.mega2.PurchaseManager: onQueryPurchasesResponse(result, owned purchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
