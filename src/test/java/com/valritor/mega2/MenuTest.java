/*
 * Drives the language list and the main menu with GameDriver's step scripts (taps at screen points
 * and waits), then checks scene objects, screen pixels, the sound pool's record and the saved
 * settings. Each test begins with start() and a language tap; tests that change state directly
 * through SaveData or BonusData replay AGAIN so that a newly built MainScreen shows that state.
 * The stored save text is read back through saved().
 */
package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The language list and the main menu (issue 6), played from the start as the launcher does.
 */
public class MenuTest extends GameDriver {
    /** A fresh start, then English, the top button of the list on an English device. */
    static final String ENGLISH = "wait 300; tap 360 375; wait 300";
    /** The globe footer, then the current language (on top when the device speaks it): a new MainScreen. */
    static final String AGAIN = "tap 600 1222; wait 300; tap 360 375; wait 300";
    /**
     * Tap positions of the menu controls, each joined to further steps with "; ", as in SOUND + ";
     * wait 300".
     */
    static final String TITLE = "tap 360 384", RESET = "tap 360 575", SOUND = "tap 55 1222", NIGHT = "tap 150 1222";

    /**
     * The cast fails the test with a ClassCastException whenever the current scene is not a
     * MainScreen.
     */
    MainScreen main() {
        return (MainScreen) GameState.currentScene;
    }

    /**
     * Reverses the stored encoding (Base64, then XorUtil.xorDefault, then Util.fromBytes) so tests
     * can search the text for fragments such as "\"l\":2"; a missing "data" key decodes the empty
     * string.
     */
    String saved() {
        return Util.fromBytes(XorUtil.xorDefault(Base64.decode(GameState.saveData.getString("data", ""))));
    }

    @Test
    @Config(qualifiers = "ru-w360dp-h640dp-xhdpi")
    public void theDeviceLanguageComesFirstAndATapOpensMainScreenInIt() {
        this.start();
        this.play("wait 300");
        LanguageScreen list = (LanguageScreen) GameState.currentScene;
        assertEquals(6, list.buttons.size());
        assertEquals("2", list.buttons.get(0).tag);
        // Every listed name, upper-cased as the buttons show it, must have a glyph for each of its
        // characters in the list's font; otherwise some letter would draw blank.
        for (int index = 0; index < list.buttons.size(); ++index) {
            String name = Texts.languageNames[Integer.parseInt(list.buttons.get(index).tag)].toUpperCase();
            for (int letter = 0; letter < name.length(); ++letter) {
                assertTrue(name, list.font.paint.hasGlyph(name.substring(letter, letter + 1)));
            }
        }
        this.play("tap 360 375; wait 300");
        assertEquals(2, GameState.levelIndex);
        // Passing saved() as the message shows the whole stored text when the check fails.
        assertTrue(this.saved(), this.saved().contains("\"l\":2"));
        MainScreen main = this.main();
        // The globe opens the list; the current language goes back to a new MainScreen.
        this.play("tap 600 1222; wait 300");
        assertTrue(GameState.currentScene instanceof LanguageScreen);
        this.play("tap 360 375; wait 300");
        // A different instance proves that picking the current language again builds a new
        // MainScreen instead of reusing the old one.
        assertNotEquals(main, this.main());
        assertEquals(2, GameState.levelIndex);
    }

    @Test
    public void soundTurnsOffShowsItPersistsAndIsSilent() {
        this.start();
        this.play(ENGLISH);
        // The backend is cast to AndroidAudio to reach its SoundPool, whose Robolectric shadow
        // records each path played.
        ShadowSoundPool pool = Shadows.shadowOf(((AndroidAudio) NativeBridge.backend).soundPool);
        String click = new File(this.activity.getCacheDir(), "sounds/click2.ogg").getPath();
        int on = this.screen().getPixel(45, 1222);
        // Clears the record so only sounds from the next steps count.
        pool.clearPlayed();
        this.play(SOUND + "; wait 300");
        // The toggle clicks before it silences the game.
        assertTrue(pool.wasPathPlayed(click));
        assertFalse(GameState.soundPlayer.isSoundEnabled());
        assertNotEquals(on, this.screen().getPixel(45, 1222));
        pool.clearPlayed();
        this.play(NIGHT + "; wait 300");
        // With sound off, the night toggle plays no click, so the game is silent.
        assertFalse(pool.wasPathPlayed(click));
        // A second start() reloads the saved settings, so sound staying off shows that the choice
        // was stored.
        this.start();
        assertFalse(GameState.soundPlayer.isSoundEnabled());
        this.play("wait 300");
        assertNotEquals(on, this.screen().getPixel(45, 1222));
    }

    @Test
    public void nightModeRecoloursTheMenuAndTheBoardAndIsSaved() {
        this.start();
        this.play(ENGLISH);
        // The pixel at this point is compared before and after the toggle to see the recolouring.
        int day = this.screen().getPixel(360, 900);
        this.play(NIGHT + "; wait 300");
        assertTrue(GameTables.nightModeOn);
        assertTrue(GameState.saveData.getBoolean("nightMode", false));
        int night = this.screen().getPixel(360, 900);
        assertNotEquals(day, night);
        this.play(TITLE + "; wait 300");
        // The scene reached through TITLE must show the same night colour at that point.
        assertEquals(night, this.screen().getPixel(360, 900));
    }

    /** Gives the current language's profile progress, then builds MainScreen anew to see it. */
    void progress() {
        // Unlocks levels 1 up to itemCount - 1; Math.max keeps at least level 1, e.g. itemCount 5
        // unlocks 1 to 4, while itemCount 0 or 1 unlocks only level 1.
        for (int level = 1; level < Math.max(2, GameBootstrap.puzzleLoader.itemCount()); ++level) {
            SaveData.unlockLevel(level);
        }
        // Progress is saved before AGAIN rebuilds MainScreen, which must then enable the reset
        // button.
        SaveData.saveData();
        this.play(AGAIN);
        assertTrue(this.main().resetButton.isEnabled());
    }

    @Test
    public void resetConfirmedClearsTheCurrentLanguagesProgress() {
        this.start();
        this.play(ENGLISH);
        this.progress();
        this.play(RESET + "; wait 300");
        assertTrue(this.main().popup.isEnabled());
        // Confirms the dialog; the current language's entry in the save text must then be empty.
        this.play("tap 360 629; wait 300");
        assertEquals(0, SaveData.levelStatus(1));
        assertTrue(this.saved(), this.saved().contains("\"lp_0\":{}"));
        assertFalse(this.main().popup.isEnabled());
        assertFalse(this.main().resetButton.isEnabled());
    }

    @Test
    public void resetCancelledOrBackOnlyClosesTheDialog() {
        this.start();
        this.play(ENGLISH);
        this.progress();
        // The tap at 360 719 cancels the dialog; the Back in the next script closes it the same
        // way.
        this.play(RESET + "; wait 300; tap 360 719; wait 300");
        assertFalse(this.main().popup.isEnabled());
        this.play(RESET + "; wait 300; back; wait 300");
        assertFalse(this.main().popup.isEnabled());
        // Back while the dialog is open must not end the game, unlike Back on the bare main
        // screen.
        assertFalse(this.activity.isFinishing());
        assertEquals(1, SaveData.levelStatus(1));
        assertTrue(this.main().resetButton.isEnabled());
    }

    @Test
    public void theDailyBonusIsPaidOnReturnAndNotTwice() {
        this.start();
        this.play(ENGLISH);
        int coins = GameBootstrap.currencyStore.getCount(0);
        // A bonus timestamp long past makes a bonus due when AGAIN builds the next MainScreen.
        BonusData.storeBonus(1, new IsoDateTime().parseIso("2020-01-01T00:00:00.000"));
        this.play(AGAIN);
        assertTrue(this.main().topBanner.isEnabled());
        // The coins are already paid when the banner appears, before any tap on it.
        assertEquals(coins + BonusData.stepReward, GameBootstrap.currencyStore.getCount(0));
        this.play("tap 360 744; wait 300");
        assertFalse(this.main().topBanner.isEnabled());
        this.play(AGAIN);
        assertEquals(coins + BonusData.stepReward, GameBootstrap.currencyStore.getCount(0));
        // After the bonus is taken, the new screen may have no banner at all, or a disabled one.
        assertTrue(this.main().topBanner == null || !this.main().topBanner.isEnabled());
    }

    @Test
    public void backOnMainScreenEndsTheGame() {
        this.start();
        this.play(ENGLISH + "; back");
        assertTrue(this.activity.isFinishing());
    }
}
