// Stand-in for the Play Billing library's BillingClientStateListener, written from its caller
// com.valritor.mega2.PurchaseManager: onBillingSetupFinished(result) when the connection is set
// up, onBillingServiceDisconnected() when the service disconnects.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
