// Stand-in for the Play Billing library's ConsumeResponseListener, written from its caller
// com.valritor.mega2.PurchaseManager: onConsumeResponse(result, purchase token).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
