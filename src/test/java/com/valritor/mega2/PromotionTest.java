package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The ad config from the replacement server (src/test/ads) and the promotion panel it fills.
 */
public class PromotionTest extends GameDriver {

    @Test
    public void configFromServerSetsItsValuesAndFillsThePromotionPanel() {
        // Must come before start(), which reads the ad address.
        serveAds("src/test/ads");
        this.start();
        this.play("tap 360 375; wait 200");
        // The config arrives on the server's thread. The values below are read only after it is
        // answered.
        this.awaitConfig();
        // Each of these differs from the default checked in failedFetchLeavesTheDefaults, so a
        // match proves the served config was applied.
        assertEquals(0, GameBootstrap.rateMode);
        assertEquals(6, GameBootstrap.interstitialInterval);
        assertEquals(3, GameBootstrap.firstInterstitialIn);
        assertTrue(GameBootstrap.interstitialsOn);
        assertEquals(200, CurrencyStore.startBalances[0]);
        assertEquals(30, BonusData.stepReward);
        assertEquals(12, BonusData.rewardStep);

        // The panel shows once the second level is open: back to the main screen through the
        // language list.
        SaveData.unlockLevel(1);
        this.play("tap 600 1225; wait 500; tap 360 375; wait 1000");
        PromoPanel panel = ((MainScreen) GameState.currentScene).promoPanel;
        // The icon loads on another thread after the panel shows, so the shot waits for it.
        this.idleUntil(() -> panel.adIcon != null);
        this.play("shot promo");
        assertTrue(panel.isEnabled());
        assertEquals("Word Sample", panel.adTitle.text);
        assertEquals("A sample word game.", panel.adText.text);
        assertNotNull("the icon", panel.adIcon);

        // INSTALL opens the app's store page and moves on to the next ad.
        this.play("tap 360 925; wait 600; shot promo-next");
        // The store intent INSTALL started, taken from the activity's queue of started intents.
        Intent store = Shadows.shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.wordsample", store.getDataString());
        assertEquals("Quiz Sample", panel.adTitle.text);
    }

    @Test
    public void failedFetchLeavesTheDefaults() throws Exception {
        // A setting that names no server.
        System.setProperty("cloudBaseUrl", "");
        this.start();
        // The failed request must still clear its pending slot, or awaitConfig fails.
        this.awaitConfig();
        assertEquals(1, GameBootstrap.rateMode);
        assertEquals(11, GameBootstrap.interstitialInterval);
        assertEquals(2, GameBootstrap.firstInterstitialIn);
        assertFalse(GameBootstrap.interstitialsOn);
        assertEquals(125, CurrencyStore.startBalances[0]);
        assertEquals(25, BonusData.stepReward);
        assertEquals(24, BonusData.rewardStep);
        // Without a config there is no ad to choose.
        assertFalse(GameBootstrap.adConfig.selectAd());
    }
}
