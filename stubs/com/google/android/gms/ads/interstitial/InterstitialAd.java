// Stand-in for the mobile ads SDK's InterstitialAd, written from its caller
// com.valritor.mega2.NetworkAdManager: load(activity, unit id, request, callback) loads one,
// setFullScreenContentCallback(callback) sets the full-screen content callback, show(activity)
// shows it. There is no network and nothing is drawn: a load succeeds at once, and showing closes
// the ad at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback contentCallback;

    private InterstitialAd() {
    }

    public static void load(Activity activity, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Calls back at once and never fails, unlike the SDK's asynchronous load.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
