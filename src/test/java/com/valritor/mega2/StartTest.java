/*
 * Checks that a fresh install opens the language list, that English leads to MainScreen, and that
 * a second start() goes straight to MainScreen with language index 0.
 */
package com.valritor.mega2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The program started as the launcher starts it.
 */
public class StartTest extends GameDriver {
    @Test
    public void freshInstallShowsLanguagesThenTheMainScreenAlsoOnTheNextStart() {
        this.start();
        assertTrue(GameState.currentScene instanceof LanguageScreen);
        this.play("tap 360 375; wait 500");
        assertTrue(GameState.currentScene instanceof MainScreen);
        this.start();
        assertTrue(GameState.currentScene instanceof MainScreen);
        assertTrue(GameState.levelIndex == 0);
    }
}
