package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The level board (GameScreen): opening a level's puzzle and paying its tokens, the token picker
 * when tokens are short, the token refill, the way back to the main screen, and the puzzle
 * config's error paths.
 */
public class BoardTest extends GameDriver {
    /** The first level's badge on the board. */
    static final String TAP_LEVEL_1 = "tap 200 190; wait 1000";

    @Test
    public void firstLevelOpensItsPuzzleAndTakesItsTokens() {
        this.start();
        this.play(TO_BOARD);
        assertTrue(GameState.currentScene instanceof GameScreen);
        int tokens = GameBootstrap.currencyStore.getCount(1);
        this.play(TAP_LEVEL_1);
        assertTrue(GameState.currentScene instanceof GameplayScreen);
        // w1, the first puzzle of level 1, costs 3 tokens and is saved as opened
        assertEquals(tokens - 3, GameBootstrap.currencyStore.getCount(1));
        assertEquals(1, SaveData.getShownCount(SaveData.loadRecord("w1")));
    }

    @Test
    public void aDragScrollsTheBoardAndItemsDrawOnlyInsideIt() {
        this.start();
        // An upward drag moves the content above the panel's top, so its y goes negative.
        this.play(TO_BOARD + "; drag 360 900 360 300 600; wait 100");
        ScrollPanel board = ((GameScreen) GameState.currentScene).board;
        assertTrue(board.content.getY() < 0);
        // Level 1's badge has scrolled up past the panel's top edge, where nothing of it shows.
        int above = board.offsetY - 2;
        assertEquals(this.screen().getPixel(300, above), this.screen().getPixel(133, above));
    }

    @Test
    public void tooFewTokensOpenTheTokenPicker() {
        this.start();
        this.play(TO_BOARD);
        // Two tokens are one short of the 3 that level 1's first puzzle costs.
        GameBootstrap.currencyStore.setCount(1, 2);
        this.play(TAP_LEVEL_1);
        GameScreen board = (GameScreen) GameState.currentScene;
        assertTrue(board.rightPicker.isEnabled());
        assertEquals(2, GameBootstrap.currencyStore.getCount(1));
        // The open is refused: no tokens are taken and the puzzle is not recorded as opened.
        assertEquals(0, SaveData.getShownCount(SaveData.loadRecord("w1")));
    }

    @Test
    public void refillAddsATokenForEachPeriodPassed() {
        this.start();
        this.play("wait 1500; tap 360 375; wait 1000");
        GameBootstrap.currencyStore.setCount(1, 5);
        // The next token was due 10 minutes ago: with a period of 3 minutes, 4 periods have begun
        IsoDateTime due = new IsoDateTime().setFromArray(GameHub.readDate());
        due.addDuration(0, 0, -10, 0);
        BonusData.storeBonus(0, due);
        this.play("tap 360 385; wait 1000");
        GameScreen board = (GameScreen) GameState.currentScene;
        // 5 tokens plus 4 begun periods (0-3, 3-6, 6-9 and 9-10 minutes ago) gives 9.
        assertEquals(9, GameBootstrap.currencyStore.getCount(1));
        assertEquals(9, board.statusBar.secondButton.count);
        // Below the cap the next token stays due, and the countdown shows
        assertTrue(BonusData.loadBonus(0) != null);
        assertTrue(board.statusBar.bonusTimer.isEnabled());
    }

    @Test
    public void backAndTheBackArrowReturnToTheMainScreen() {
        this.start();
        this.play(TO_BOARD + "; tap 40 40; wait 1000");
        assertTrue(GameState.currentScene instanceof MainScreen);
        this.play("tap 360 447; wait 1000");
        assertTrue(GameState.currentScene instanceof GameScreen);
        this.play("back; wait 1000");
        assertTrue(GameState.currentScene instanceof MainScreen);
    }

    @Test
    public void configErrorsAreLoggedAndLoadNoLevels() {
        this.start();
        this.play("wait 1500; tap 360 375; wait 500");
        // Each broken config logs its own error and loads nothing.
        assertEquals(0, this.levelsFrom("", "ERROR: empty config file"));
        assertEquals(0, this.levelsFrom(encode("not json"), "ERROR: config is not in JSON format"));
        assertEquals(0, this.levelsFrom(encode("{\"prod\":{\"levels\":\"\"}}"), "ERROR: no levels in config file"));
        // A level with empty puzzles and tokens is dropped without any error line.
        assertEquals(0, this.levelsFrom(encode("{\"prod\":{\"levels\":\"k1\",\"k1\":{\"puzzles\":\"\",\"tokens\":\"\"}}}"), ""));
        // This one counts because its languages include en, the only list the loader was given.
        assertEquals(1, this.levelsFrom(encode("{\"prod\":{\"levels\":\"k1\",\"k1\":{\"puzzles\":\"w1\",\"tokens\":\"3\",\"languages\":[\"en\"]}}}"), ""));
    }

    @Test
    public void everyEnabledLanguageGetsALevelFromTheShippedConfig() {
        this.start();
        for (int language = 0; language < IntTables.languageOn.length; language++) {
            // Disabled languages are skipped; levelIndex picks the language whose levels itemCount
            // counts.
            if (IntTables.languageOn[language] != 0) {
                GameState.levelIndex = language;
                assertTrue(GameState.levelNames[language], GameBootstrap.puzzleLoader.itemCount() > 0);
            }
        }
    }

    /** The config text in the form puzzles/config.txt holds. */
    static String encode(String text) {
        // Uses the wallet's key: the text is XORed with it, then Base64 encoded.
        return Base64.encode(XorUtil.xorWith(Util.toBytes(text), GameBootstrap.currencyStore.getKey()));
    }

    /**
     * Loads the config into a loader with an empty English level list, checks that it logs the
     * message (none when empty), and gives the number of English levels it loaded.
     */
    int levelsFrom(String config, String message) {
        PuzzleLoader loader = new PuzzleLoader();
        loader.levels = new LevelListMap().init();
        loader.levels.put("en", new LevelList().init());
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures stdout, where loadConfig logs, and the finally block restores it even if
        // loading throws.
        System.setOut(new PrintStream(log, true));
        try {
            loader.loadConfig(config, true);
        } finally {
            System.setOut(out);
        }
        // An empty message means that no ERROR line may appear at all.
        if (message.isEmpty()) {
            assertFalse(log.toString(), log.toString().contains("ERROR"));
        } else {
            assertTrue(log.toString(), log.toString().contains(message));
        }
        return loader.itemCount();
    }
}
