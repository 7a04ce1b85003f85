package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;

/**
 * Rewarded video, interstitials and consent, played through the ad stand-ins in stubs/.
 */
public class AdsTest extends GameDriver {
    static final String BOARD = "wait 1500; tap 360 375; wait 1000; tap 360 380; wait 1500";

    int consentStatus() {
        return UserMessagingPlatform.getConsentInformation(this.activity).getConsentStatus();
    }

    @Test
    public void adLoadWaitsForConsentAndGoesOnAfterTheForm() {
        this.start();
        this.play("wait 1500; tap 360 375; wait 1000");
        // Ads are set up at start, but nothing loads while consent is still required.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, this.consentStatus());
        assertFalse(Purchases.instance.isRewardedReady());
        // The board asks for a rewarded ad: the form is shown, consent obtained, the load goes on.
        this.play("tap 360 380; wait 1500");
        assertTrue(GameState.currentScene instanceof GameScreen);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, this.consentStatus());
        assertTrue(Purchases.instance.isRewardedReady());
    }

    @Test
    public void watchVideoRowAddsTheRewardTokensOnce() {
        this.start();
        this.play(BOARD + "; tap 475 38; wait 800");
        GameScreen screen = (GameScreen) GameState.currentScene;
        InfoPanel row = screen.rightPicker.buttons[screen.rightPicker.buttons.length - 1];
        assertTrue(row.isEnabled());
        int tokens = GameBootstrap.appInfo.getCount(1);
        this.play("shot video_row; tap 360 920; wait 500; shot video_watched");
        assertEquals(tokens + BonusData.rewardSlots[1], GameBootstrap.appInfo.getCount(1));
        assertEquals(tokens + BonusData.rewardSlots[1], screen.statusBar.secondButton.count);
        // The video is spent: the row is gone from the picker until another one loads.
        this.play("tap 475 38; wait 800; shot video_spent; tap 360 920; wait 500");
        assertFalse(row.isEnabled());
        assertEquals(tokens + BonusData.rewardSlots[1], GameBootstrap.appInfo.getCount(1));
    }
}
