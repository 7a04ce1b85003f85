package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The rate request (RateDialog) on the eighth exit from a puzzle.
 */
public class RateRequestTest extends GameDriver {

    @Test
    public void rateOnTheEighthExitPaysOnceAndOpensTheStorePage() {
        this.start();
        // English, PLAY, level 1: the first opening shows the rules, which Back closes.
        this.play(OPEN_LEVEL_1 + "; back; wait 300; back; wait 500");
        // The first opening above counted as exit 1. Exits 2 to 7 bring the next exit to the
        // eighth.
        for (int exit = 2; exit < 8; ++exit) {
            this.play("tap 200 190; wait 700; back; wait 500");
        }
        // The balance before the rate request, so the reward can be checked exactly.
        int coins = GameBootstrap.currencyStore.getCount(0);
        this.play("tap 200 190; wait 700; back; wait 500; shot rate");
        GameplayScreen puzzle = (GameplayScreen) GameState.currentScene;
        assertTrue(puzzle.rateDialog.isEnabled());

        // The dialog's rate button.
        this.play("tap 360 757; wait 500");
        assertEquals(coins + BonusData.rewardCount, GameBootstrap.currencyStore.getCount(0));
        assertTrue(BonusData.isUnlocked());
        Intent store = Shadows.shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valritor.mega2", store.getDataString());
        // Rating returns to the board instead of staying in the puzzle.
        assertTrue(GameState.currentScene instanceof GameScreen);

        // Rated: the next due prompt (the fifth exit on) asks no more.
        for (int exit = 9; exit <= 13; ++exit) {
            this.play("tap 200 190; wait 700; back; wait 500");
        }
        assertTrue(GameState.currentScene instanceof GameScreen);
        // The reward was paid only once.
        assertEquals(coins + BonusData.rewardCount, GameBootstrap.currencyStore.getCount(0));
    }
}
