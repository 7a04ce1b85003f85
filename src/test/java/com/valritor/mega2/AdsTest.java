package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;

/**
 * Rewarded video, interstitials and consent, played through the ad stand-ins in stubs/.
 */
public class AdsTest extends GameDriver {
    /**
     * After TO_BOARD, half a second more lets the board settle before the next taps.
     */
    static final String BOARD = TO_BOARD + "; wait 500";

    int consentStatus() {
        return UserMessagingPlatform.getConsentInformation(this.activity).getConsentStatus();
    }

    @Test
    public void adLoadWaitsForConsentAndGoesOnAfterTheForm() {
        this.start();
        // On a first start this taps the language choice, which also sets up ads.
        this.play("wait 1500; tap 360 375; wait 1000");
        // Ads are set up at start; consent is still required and no ad has loaded.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, this.consentStatus());
        assertFalse(AdNetwork.instance.isRewardedReady());
        // The board asks for a rewarded ad: the form is shown, consent obtained, the load goes on.
        this.play("tap 360 445; wait 1500");
        assertTrue(GameState.currentScene instanceof GameScreen);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, this.consentStatus());
        assertTrue(AdNetwork.instance.isRewardedReady());
    }

    /**
     * Opens level 1's next puzzle from the board and goes back to the board; a first puzzle of its
     * type opens with the rules dialog, which a first Back closes.
     */
    void openPuzzle(boolean rules) {
        this.play("tap 200 190; wait 1500");
        assertTrue(GameState.currentScene instanceof GameplayScreen);
        // The rules dialog needs a Back of its own. A wrong flag leaves the test on the wrong
        // screen for the next tap.
        this.play((rules ? "back; wait 500; " : "") + "back; wait 1000");
    }

    int adCountdown() {
        // -1 means that no countdown has been stored.
        return GameState.saveData.getInt("NACD", -1);
    }

    @Test
    public void interstitialShowsAfterTheSetNumberOfWords() {
        // The cloud config turns network ads on: the first after one word, then every third. The
        // count runs in GameplayScreen.startNextWord, once per puzzle opened.
        serveAds("src/test/ads/interstitials");
        this.start();
        this.awaitConfig();
        this.play(BOARD);
        this.openPuzzle(true);
        // One word is enough under the config's first-after-one rule, so the count is already 0
        // while nothing has loaded.
        assertEquals(0, this.adCountdown());
        assertFalse(AdNetwork.instance.isInterstitialReady());
        // Due now: none is loaded yet, so one is asked for and the count waits at 0.
        this.openPuzzle(false);
        assertEquals(0, this.adCountdown());
        assertTrue(AdNetwork.instance.isInterstitialReady());
        // The next word shows it (the stand-in closes it at once) and the count starts over.
        this.openPuzzle(false);
        assertFalse(AdNetwork.instance.isInterstitialReady());
        // The count restarts at 3 and drops by one per puzzle, which gives an ad every third word.
        assertEquals(3, this.adCountdown());
        this.openPuzzle(false);
        assertEquals(2, this.adCountdown());
    }

    @Test
    public void noInterstitialForAPlayerWhoBought() {
        serveAds("src/test/ads/interstitials");
        // The player buys coins in the store (the billing stand-in approves this one purchase).
        sellCoins1();
        // Must run before start and the store tap, because it approves only the next purchase.
        BillingClient.testApproveNextPurchase();
        this.start();
        this.awaitConfig();
        this.play(BOARD + "; tap 605 38; wait 400");
        int coins = GameBootstrap.currencyStore.getCount(0);
        this.play("tap 360 480; wait 500");
        assertTrue(GameBootstrap.currencyStore.getCount(0) > coins);
        this.play("back; wait 500");
        this.openPuzzle(true);
        this.openPuzzle(false);
        // For a buyer no countdown is stored, so it stays at -1 and no interstitial loads.
        assertEquals(-1, this.adCountdown());
        assertFalse(AdNetwork.instance.isInterstitialReady());
    }

    @Test
    public void watchVideoRowAddsTheRewardTokensOnce() {
        this.start();
        this.play(BOARD + "; tap 475 38; wait 800");
        GameScreen screen = (GameScreen) GameState.currentScene;
        // The watch-video row is the picker's last button.
        InfoPanel row = screen.rightPicker.buttons[screen.rightPicker.buttons.length - 1];
        assertTrue(row.isEnabled());
        int tokens = GameBootstrap.currencyStore.getCount(1);
        this.play("shot video_row; tap 360 920; wait 500; shot video_watched");
        // The wallet and the status bar counter must both show the same reward.
        assertEquals(tokens + BonusData.rewardSlots[1], GameBootstrap.currencyStore.getCount(1));
        assertEquals(tokens + BonusData.rewardSlots[1], screen.statusBar.secondButton.count);
        // The video is spent: the row is gone from the picker until another one loads.
        this.play("tap 475 38; wait 800; shot video_spent");
        assertFalse(row.isEnabled());
        float height = screen.rightPicker.getHeight();
        // Tapping where the row used to be must give no second reward.
        this.play("back; wait 600; tap 475 38; wait 800; tap 360 920; wait 500");
        // The height stays the same, so the row was not added back; 0.5 allows for float rounding.
        assertEquals(height, screen.rightPicker.getHeight(), 0.5f);
        assertEquals(tokens + BonusData.rewardSlots[1], GameBootstrap.currencyStore.getCount(1));
    }
}
