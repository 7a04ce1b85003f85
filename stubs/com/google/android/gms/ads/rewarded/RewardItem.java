// Stand-in for the mobile ads SDK's RewardItem, written from its caller
// com.valritor.mega2.NetworkAdManager: getType() the reward type, getAmount() the amount.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
