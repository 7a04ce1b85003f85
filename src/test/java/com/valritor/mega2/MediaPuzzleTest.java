package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Photo (p1) and video (v1) puzzles of English level 1: the photo zooms in and out, the video
 * advances its pages, pauses and scrubs.
 */
public class MediaPuzzleTest extends GameDriver {
    /**
     * Opens level 1 on the board with the given puzzles saved as solved, so that the level's next
     * puzzle is the one after them, and closes its rules.
     */
    GameplayScreen open(String... solved) {
        this.start();
        // The puzzles are saved as solved after English is chosen and before PLAY builds the
        // board, so the board reads them.
        this.play("wait 1500; tap 360 375; wait 1000");
        for (String id : solved) {
            SaveData.initSequence(id, 0);
        }
        // The last tap closes the rules the puzzle shows when it opens.
        this.play("tap 360 385; wait 1000; tap 200 190; wait 1000; tap 360 840; wait 300");
        return (GameplayScreen) GameState.currentScene;
    }

    int pixel(int x, int y) {
        // The mask drops alpha, so colours compare as RGB; for example 0xFFFFC800 becomes
        // 0xFFC800.
        return this.screen().getPixel(x, y) & 0xFFFFFF;
    }

    @Test
    public void aTapZoomsThePhotoInAndATapOrBackZoomsItOut() {
        GameplayScreen gameplay = this.open("w1");
        // With w1 solved, the level opens p1, the photo.
        assertEquals(1, gameplay.puzzle.puzzleType);
        MediaPanel photo = gameplay.mediaPanel;
        int before = this.pixel(360, 640);
        this.play("tap 360 265; wait 700");
        assertEquals(1, photo.phase);
        // the sun's middle fills the middle of the screen
        assertEquals(0xFFC800, this.pixel(360, 640));
        this.play("tap 360 640; wait 700");
        assertEquals(0, photo.phase);
        assertEquals(before, this.pixel(360, 640));
        // Back while the photo is zoomed only zooms out; the puzzle stays open.
        this.play("tap 360 265; wait 700; back; wait 700");
        assertEquals(0, photo.phase);
        assertTrue(GameState.currentScene == gameplay);
    }

    @Test
    public void theVideoPausesScrubsAndAdvancesItsPages() {
        GameplayScreen gameplay = this.open("w1", "p1");
        // With w1 and p1 solved, the level opens v1, the video.
        assertEquals(2, gameplay.puzzle.puzzleType);
        Slideshow video = gameplay.mediaPanel.slideshow;
        // pause, then a tap at the start of the bar shows the first page, red
        this.play("tap 208 393; tap 250 393");
        assertEquals(Slideshow.STATE_PAUSED, video.state);
        assertEquals(0, video.index);
        assertEquals(0xDC2828, this.pixel(360, 240));
        // While paused, 1.5 s of play time leaves the video on its first page.
        this.play("wait 1500");
        assertEquals(0, video.index);
        // play: one page a second
        this.play("tap 208 393; wait 1100");
        assertTrue(video.index > 0);
        assertNotEquals(0xDC2828, this.pixel(360, 240));
    }
}
