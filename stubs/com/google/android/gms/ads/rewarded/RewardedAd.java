// Stand-in for the mobile ads SDK's RewardedAd, written from its caller
// com.valritor.mega2.NetworkAdManager: load(activity, unit id, request, callback) loads one,
// setFullScreenContentCallback(callback) sets the full-screen content callback,
// show(activity, listener) shows it. There is no network and nothing is drawn: a load succeeds at
// once, and showing reports the reward and then the close.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback contentCallback;

    private RewardedAd() {
    }

    public static void load(Activity activity, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Always reports a reward of type "reward", amount 1; the SDK reports one only when
        // earned.
        listener.onUserEarnedReward(new RewardItem("reward", 1));
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
