// Stand-in for the mobile ads SDK's OnUserEarnedRewardListener, written from its caller
// com.valritor.mega2.NetworkAdManager: onUserEarnedReward(reward item).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
