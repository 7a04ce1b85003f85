package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;

/**
 * Buying coins from the level board: the coin picker of the status bar's + button, a row tapped,
 * the billing stand-in's answer, the wallet and the board's result banner.
 */
public class StoreTest extends GameDriver {
    @Before
    public void products() {
        // Runs before each test, so every test starts with only coins1 offered.
        sellCoins1();
    }

    /** Starts in English, opens the board by the title and the coin picker by its + button. */
    GameScreen openCoinPicker() {
        this.start();
        // 605,38 is the status bar's + button.
        this.play(TO_BOARD + "; tap 605 38; wait 400");
        GameScreen board = (GameScreen) GameState.currentScene;
        assertTrue(board.leftPicker.isEnabled());
        return board;
    }

    @Test
    public void unpaidPurchaseIsCancelledAndCreditsNothing() {
        GameScreen board = this.openCoinPicker();
        // The row shows the pack size and the store's price.
        assertEquals("for $1.25", board.leftPicker.buttons[0].subtitleLabel.text);
        assertEquals("for $1.99", board.leftPicker.buttons[1].subtitleLabel.text);
        assertEquals("250", board.leftPicker.buttons[0].countLabel.text);
        // Back closes the picker; the + button opens it again.
        this.play("back; wait 400");
        assertFalse(board.leftPicker.isEnabled());
        this.play("tap 605 38; wait 400");
        int coins = GameBootstrap.currencyStore.getCount(0);
        this.play("tap 360 480; wait 500");
        assertEquals(coins, GameBootstrap.currencyStore.getCount(0));
        assertEquals(1, StoreManager.instance.platform.getState());
        assertFalse(board.leftPicker.isEnabled());
        // A purchase the player cancelled shows no banner.
        assertNull(board.message);
    }

    @Test
    public void approvedPurchaseCreditsThePackOnceAndThanks() {
        // Must be armed before the row is tapped and the purchase launches.
        BillingClient.testApproveNextPurchase();
        GameScreen board = this.openCoinPicker();
        int coins = GameBootstrap.currencyStore.getCount(0);
        this.play("tap 360 480; wait 500; shot store_thanks");
        assertEquals(coins + 250, GameBootstrap.currencyStore.getCount(0));
        assertEquals(Texts.purchaseMessages[0][0], board.message.header.text.replace('\n', ' '));
        assertTrue(board.message.isEnabled());
        // Half a second more must not credit the pack a second time.
        this.play("wait 500");
        assertEquals(coins + 250, GameBootstrap.currencyStore.getCount(0));
    }

    @Test
    public void ownedPurchaseIsConsumedAndCreditedOnceWhenTheStoreOpens() {
        BillingClient.testAddOwnedPurchase(COINS1);
        this.start();
        this.play("wait 1000");
        assertEquals(CurrencyStore.startBalances[0] + 250, GameBootstrap.currencyStore.getCount(0));
        // The next start finds nothing left to credit.
        this.activity.finish();
        this.start();
        this.play("wait 1000");
        assertEquals(CurrencyStore.startBalances[0] + 250, GameBootstrap.currencyStore.getCount(0));
    }

    @Test
    public void storeErrorShowsTheErrorBanner() {
        GameScreen board = this.openCoinPicker();
        int coins = GameBootstrap.currencyStore.getCount(0);
        // The store no longer has the product: it answers the launch with an error.
        BillingClient.testReset();
        this.play("tap 360 480; wait 500; shot store_error");
        assertEquals(coins, GameBootstrap.currencyStore.getCount(0));
        assertEquals(Texts.purchaseMessages[0][4], board.message.header.text);
        assertEquals(Texts.purchaseErrorTitles[0], board.message.titleText.text);
    }
}
