// Stand-in for the mobile ads SDK's RewardedAdLoadCallback, written from its caller
// com.valritor.mega2.NetworkAdManager: onAdFailedToLoad(error) when loading failed,
// onAdLoaded(ad) when it loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(RewardedAd ad) {
    }
}
