// Stand-in for the mobile ads SDK's FullScreenContentCallback, written from its caller
// com.valritor.mega2.NetworkAdManager: onAdDismissedFullScreenContent() when the ad closes,
// onAdFailedToShowFullScreenContent(error) when it fails to show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
