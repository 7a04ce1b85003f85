// Stand-in for the Play Billing library's BillingResult, written from its callers in
// com.valritor.mega2.PurchaseManager: getResponseCode() (0 ok, 1 cancelled by the user,
// 4 unavailable, 7 already owned, anything else an error) and getDebugMessage() its message.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;
    private final String message;

    BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getResponseCode() {
        return code;
    }

    public String getDebugMessage() {
        return message;
    }
}
