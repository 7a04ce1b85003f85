// Stand-in for the mobile ads SDK's AdError, written from its caller
// com.valritor.mega2.NetworkAdManager, which only logs toString(). The stand-in never fails to
// show an ad, so nothing here makes one; the type is only what
// FullScreenContentCallback.onAdFailedToShowFullScreenContent names.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
