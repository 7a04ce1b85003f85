// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener, written from its
// caller com.valritor.mega2.PurchaseManager: onAcknowledgePurchaseResponse(result).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
