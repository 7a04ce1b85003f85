// Stand-in for the Play Billing library's PurchasesUpdatedListener, written from its caller
// com.valritor.mega2.PurchaseManager, which implements it: onPurchasesUpdated(result, purchases)
// reports the end of a purchase flow (purchases null unless the flow bought something).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
