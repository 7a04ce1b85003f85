// Stand-in for the Play Billing library's billing result (d_2), written from its callers in
// com.valritor.mega2.PurchaseManager: b() is the response code (0 ok, 1 cancelled by the user,
// 4 unavailable, 7 already owned, anything else an error) and a() its message.
package com.android.billingclient.api;

public class d_2 {
    private final int code;
    private final String message;

    d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
