/*
 * Plays puzzle w1 through taps computed from scene nodes: select() taps a grid cell owned by one
 * word, type() taps free tiles by letter, and cells() and labels() read the selected word and the
 * tile tray back as strings. Tests then check coins, SaveData records, tile states and screen
 * pixels. Helpers read GameState.currentScene on every call because leaving and reopening the
 * puzzle builds a new GameplayScreen.
 */
package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The word puzzle w1 of English level 1 (CAT, CUP, TEA, PEA on a 3 x 3 grid) played as the launcher
 * starts the game: English, PLAY, LEVEL 1.
 */
public class WordPuzzleTest extends GameDriver {
    GameplayScreen open() {
        this.start();
        // The tap at 360 840 closes the rules that the first opening of the level shows.
        this.play(OPEN_LEVEL_1 + "; tap 360 840; wait 300");
        return this.gameplay();
    }

    GameplayScreen gameplay() {
        return (GameplayScreen) GameState.currentScene;
    }

    int coins() {
        return GameBootstrap.currencyStore.getCount(0);
    }

    void tapAt(SceneNode node) {
        // Maps the node's local centre to screen coordinates, e.g. a 100 x 60 node maps its point
        // (50, 30).
        Bounds center = node.localToGlobal(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
        this.tap(center.x, center.y);
    }

    /** Taps a grid cell of the word that no other word crosses, which selects the word. */
    void select(String letters) {
        ObjectArrayList slots = this.gameplay().letterPad.slots;
        for (int i = 0; i < slots.count(); i++) {
            Item item = slots.get(i);
            // Cells shared by two words are skipped, so the tapped cell belongs only to the
            // requested word.
            if (item.words.length == 1 && item.words[0].letters.equals(letters)) {
                this.tapAt(item);
                return;
            }
        }
        throw new AssertionError("no cell of " + letters + " alone");
    }

    /** Taps, for each letter, the first free tile that shows it. */
    void type(String letters) {
        for (char letter : letters.toCharArray()) {
            // A placed tile leaves state 0, so a second copy of the same letter picks the next
            // free tile.
            this.tapAt(this.tile(String.valueOf(letter), 0));
        }
    }

    /**
     * Returns the first tile in tray order with the given label and state; state 0 is free and 1
     * is placed, as the tests use them.
     */
    Tile tile(String label, int state) {
        TileList tiles = this.gameplay().tileTray.tileGroup;
        for (int i = 0; i < tiles.getSize(); i++) {
            if (tiles.get(i).label.equals(label) && tiles.get(i).state == state) {
                return tiles.get(i);
            }
        }
        throw new AssertionError("no tile " + label + " in state " + state);
    }

    String cells() {
        StringBuilder text = new StringBuilder();
        for (Item cell : this.gameplay().letterPad.cells) {
            // One character per cell of the selected word, "_" when empty; typing "CA" into CAT
            // gives "CA_".
            text.append(cell.isEmpty() ? "_" : cell.answer);
        }
        return text.toString();
    }

    void hint(int button) {
        // Opens the hint menu, waits for it, then picks the option: 0 reveals a letter, 1 the
        // word, 2 shuffles the tiles.
        this.tapAt(this.gameplay().tileTray.hintButton);
        this.idle(300);
        this.tapAt(this.gameplay().hintMenu.buttons[button]);
        this.idle(300);
    }

    /**
     * Opens w1 with the level's other puzzles, p1 and v1, saved as solved and types every word, so
     * that w1 completes level 1.
     */
    GameplayScreen solveLevel1() {
        GameplayScreen game = this.open();
        // Marking p1 and v1 solved after opening leaves w1 as the level's last unsolved puzzle.
        SaveData.initSequence("p1", 0);
        SaveData.initSequence("v1", 0);
        for (String word : new String[] { "CAT", "CUP", "TEA", "PEA" }) {
            this.fill(word);
        }
        return game;
    }

    /** Selects the word and types its missing letters. */
    void fill(String word) {
        this.select(word);
        String cells = this.cells();
        for (int i = 0; i < word.length(); i++) {
            // Only empty cells are typed, because letters from solved crossing words stay in
            // place: after CAT, TEA reads "T__", so only E and A are tapped.
            if (cells.charAt(i) == '_') {
                this.type(word.substring(i, i + 1));
            }
        }
        this.idle(300);
    }

    @Test
    public void tappingACellSelectsItsWordWithClueAndTiles() {
        GameplayScreen game = this.open();
        this.select("TEA");
        assertEquals("TEA", game.letterPad.activeWord.letters);
        assertEquals("A hot drink made from leaves", game.wordLabel.label.text.replace('\n', ' '));
        // 15 tiles, one letter each.
        String labels = this.labels();
        assertEquals(15, labels.length());
        for (char letter : "TEA".toCharArray()) {
            assertTrue(labels.indexOf(String.valueOf(letter)) >= 0);
        }
        // The clue strip is light under the dark day text.
        assertTrue(android.graphics.Color.red(this.screen().getPixel(40, 960)) > 150);
        this.shot("word-selected");
    }

    @Test
    public void tilesTypeLettersAndTakeThemBack() {
        GameplayScreen game = this.open();
        this.select("CAT");
        this.type("CA");
        assertEquals("CA_", this.cells());
        this.tapAt(this.tile("A", 1));
        assertEquals("C__", this.cells());
        this.type("A");
        this.tapAt(game.letterPad.cells[0]);
        assertEquals("_A_", this.cells());
        assertEquals(0, this.tile("C", 0).state);
    }

    @Test
    public void aSolvedWordPaysIsSavedAndTheNextIsSelected() {
        GameplayScreen game = this.open();
        this.select("CAT");
        this.type("CAT");
        this.idle(300);
        // 125 is the starting balance the tests assume; a solved word adds BonusData.rewardTotal.
        assertEquals(125 + BonusData.rewardTotal, this.coins());
        assertEquals(1, SaveData.loadRecord("w1").getInt("s0", 0));
        assertNotEquals("CAT", game.letterPad.activeWord.letters);
        assertFalse(game.letterPad.activeWord.isSolved());
        this.shot("word-solved");
    }

    @Test
    public void aWrongWordIsNotAccepted() {
        GameplayScreen game = this.open();
        this.select("CAT");
        this.type("TAC");
        this.idle(300);
        assertEquals("TAC", this.cells());
        // The wrong word leaves the first clue active and unsolved, with no record saved for it.
        assertSame(game.puzzle.clues.get(0), game.letterPad.activeWord);
        assertFalse(game.letterPad.activeWord.isSolved());
        assertEquals(125, this.coins());
        assertNull(SaveData.loadRecord("w1").members.get("s0"));
    }

    @Test
    public void hintsRevealALetterOrTheWordOrShuffleTheTiles() {
        GameplayScreen game = this.open();
        this.select("CAT");
        this.hint(0);
        // The letter hint costs 25 of the 125 coins; the word hint then spends the remaining 100.
        assertEquals(125 - 25, this.coins());
        assertEquals(1, this.cells().replace("_", "").length());
        this.hint(1);
        assertEquals(0, this.coins());
        assertTrue(game.puzzle.clues.get(0).isSolved());
        String before = this.labels();
        this.hint(2);
        this.idle(1500);
        // The shuffle works at zero coins and charges nothing.
        assertEquals(0, this.coins());
        assertNotEquals(before, this.labels());
        char[] sortedBefore = before.toCharArray();
        char[] sortedAfter = this.labels().toCharArray();
        // Sorting both label strings checks that the shuffle only reorders the same letters.
        java.util.Arrays.sort(sortedBefore);
        java.util.Arrays.sort(sortedAfter);
        assertEquals(new String(sortedBefore), new String(sortedAfter));
    }

    String labels() {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < this.gameplay().tileTray.tileGroup.getSize(); i++) {
            labels.append(this.gameplay().tileTray.tileGroup.get(i).label);
        }
        return labels.toString();
    }

    @Test
    public void aHintWithTooFewCoinsOpensTheCoinPicker() {
        GameplayScreen game = this.open();
        // 20 coins are fewer than the 25 a letter hint costs, so the coin picker opens and nothing
        // is revealed.
        GameBootstrap.currencyStore.setCount(0, 20);
        this.select("CAT");
        this.hint(0);
        assertTrue(game.shopMenu.isEnabled());
        assertEquals("___", this.cells());
        assertEquals(20, this.coins());
        this.shot("coin-picker");
    }

    @Test
    public void theSolvedPuzzleCompletesTheLevel() {
        GameplayScreen game = this.solveLevel1();
        assertEquals(2, game.puzzle.state);
        assertTrue(game.confirmButton.isEnabled());
        // Star particles must have been emitted for the completed level.
        assertTrue(game.stars[0].emitted > 0);
        assertTrue(java.util.Arrays.asList(Texts.winSentences[0]).contains(game.titleLabel.text));
        assertEquals(1, SaveData.levelStatus(1));
        this.shot("level-complete");
        this.tapAt(game.confirmButton);
        this.idle(500);
        assertTrue(GameState.currentScene instanceof GameScreen);
        this.shot("level-2-unlocked");
    }

    @Test
    public void theRulesShowOncePerPuzzleType() {
        this.start();
        this.play(OPEN_LEVEL_1);
        assertTrue(this.gameplay().tutorialDialog.isEnabled());
        // The flag is saved as soon as the rules appear, so reopening the same puzzle type shows
        // no dialog.
        assertTrue(GameState.saveData.getBoolean("tut0", false));
        this.play("tap 360 840; wait 300; back; wait 500; tap 200 190; wait 1500");
        assertNull(this.gameplay().tutorialDialog);
    }

    @Test
    public void progressIsRestoredWhenThePuzzleOpensAgain() {
        this.open();
        this.select("CAT");
        this.type("CAT");
        this.idle(300);
        this.select("TEA");
        this.hint(0);
        // Leaving and reopening builds a new screen, which must restore the solved clue and the
        // revealed letters.
        this.play("back; wait 500; tap 200 190; wait 1500");
        GameplayScreen game = this.gameplay();
        assertTrue(game.puzzle.clues.get(0).isSolved());
        assertFalse(game.puzzle.clues.get(1).isSolved());
        // TEA keeps its T from CAT and the letter the hint showed.
        assertEquals(2, java.util.Arrays.stream(game.puzzle.clues.get(2).revealed).sum());
        assertNotEquals("CAT", game.letterPad.activeWord.letters);
    }

    @Test
    public void aSolvedPuzzleReplaysInReplayMode() {
        this.solveLevel1();
        this.tapAt(this.gameplay().confirmButton);
        this.play("wait 500; tap 200 190; wait 1500");
        GameplayScreen game = this.gameplay();
        // A completed puzzle reopens in replay mode with its clues unsolved again.
        assertTrue(game.replayMode);
        assertEquals("w1", game.puzzle.cell.text);
        assertFalse(game.puzzle.clues.get(0).isSolved());
        int coins = this.coins();
        this.select("CAT");
        this.hint(1);
        assertTrue(game.puzzle.clues.get(0).isSolved());
        this.fill("CUP");
        assertTrue(game.puzzle.clues.get(1).isSolved());
        // Neither the word hint nor a typed word changes the coins in replay mode.
        assertEquals(coins, this.coins());
    }

    @Test
    public void backLeavesToTheBoard() {
        this.open();
        this.play("back; wait 500");
        assertTrue(GameState.currentScene instanceof GameScreen);
        // A tap at the top-left corner returns to the board just as Back does.
        this.play("tap 200 190; wait 1500; tap 40 40; wait 500");
        assertTrue(GameState.currentScene instanceof GameScreen);
    }
}
