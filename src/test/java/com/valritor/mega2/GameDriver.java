package com.valritor.mega2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

import com.android.billingclient.api.BillingClient;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Starts the game under Robolectric, as the launcher does, and plays steps on it: the base of the
 * Launcher and of the tests that drive the program.
 * Steps, separated by ';' or new lines, with coordinates in screen pixels (720 x 1280):
 * <ul>
 * <li>wait MS: lets MS milliseconds of game time pass (the frame loop runs on the main looper);</li>
 * <li>tap X Y: a touch down at X,Y, one frame, then the touch up;</li>
 * <li>drag X1 Y1 X2 Y2 [MS]: a touch moved from X1,Y1 to X2,Y2 over MS milliseconds (300);</li>
 * <li>back: the Back button;</li>
 * <li>key CODE: a key press of the game's key CODE (e.g. 27 escape, 416 back);</li>
 * <li>shot NAME: saves the screen as NAME.png in the folder -Dshots (target/shots).</li>
 * </ul>
 * Steps after the game has ended itself are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class GameDriver {
    /**
     * One frame of game time in milliseconds, 25 frames a second. Every input step lets at least
     * one frame pass so the game loop handles the input before the next step.
     */
    static final long FRAME = 40;
    /** From a fresh start, English, then PLAY (the title): the board of the English levels. */
    static final String TO_BOARD = "wait 1500; tap 360 375; wait 1000; tap 360 385; wait 1000";
    /** The board, then level 1's badge: the level's first puzzle, w1, opens (with its rules). */
    static final String OPEN_LEVEL_1 = TO_BOARD + "; tap 200 190; wait 1500";

    /**
     * Set by start(). Until then play, screen and the touch helpers have no activity and fail with
     * a NullPointerException.
     */
    GameActivity activity;
    /**
     * Read once per test instance, relative to the working directory, and created only by the
     * first shot.
     */
    File shots = new File(System.getProperty("shots", "target/shots"));

    /**
     * Starts GameActivity the way the launcher does and lets its first frames run.
     */
    GameActivity start() {
        // setup() runs create, start and resume. Each call replaces the activity, so a second
        // start() drives a new one while the static game state stays as it was.
        this.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        this.idle(FRAME);
        return this.activity;
    }

    void play(String steps) {
        // Blank pieces, such as a trailing ';' or an empty line, trim to "", which splits to a
        // single empty word and is skipped below.
        for (String step : steps.split("[;\n]")) {
            String[] word = step.trim().split("\\s+");
            if (word[0].isEmpty()) {
                continue;
            }
            // Once the game has finished itself, for example after Back on the main screen, the
            // remaining steps are logged and skipped instead of failing on a closed activity.
            if (this.activity.isFinishing()) {
                System.out.println("Launcher: the game has ended; skipped: " + step.trim());
                continue;
            }
            System.out.println("Launcher: " + step.trim());
            switch (word[0]) {
            case "wait":
                // Whole milliseconds only. A missing argument throws
                // ArrayIndexOutOfBoundsException.
                this.idle(Long.parseLong(word[1]));
                break;
            case "tap":
                this.tap(number(word[1]), number(word[2]));
                break;
            case "drag":
                this.drag(number(word[1]), number(word[2]), number(word[3]), number(word[4]),
                        word.length > 5 ? Long.parseLong(word[5]) : 300);
                break;
            case "back":
                this.activity.onBackPressed();
                this.idle(FRAME);
                break;
            case "key":
                // The same code goes to onKey with 1 and then 2, then one frame passes so the game
                // can react.
                this.activity.game.onKey(1, Integer.parseInt(word[1]));
                this.activity.game.onKey(2, Integer.parseInt(word[1]));
                this.idle(FRAME);
                break;
            case "shot":
                this.shot(word.length > 1 ? word[1] : "shot");
                break;
            default:
                // An unknown word stops the script instead of being silently ignored.
                throw new IllegalArgumentException("unknown step: " + step.trim());
            }
        }
    }

    static float number(String text) {
        return Float.parseFloat(text);
    }

    void idle(long millis) {
        // Under the PAUSED looper mode the main looper runs only here. idleFor advances the
        // virtual clock and runs everything due within the span, so game time is not real time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void tap(float x, float y) {
        this.touch(MotionEvent.ACTION_DOWN, x, y);
        this.idle(FRAME);
        this.touch(MotionEvent.ACTION_UP, x, y);
        this.idle(FRAME);
    }

    void touch(int action, float x, float y) {
        // The virtual clock moved by idle, so event times follow game time.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        this.activity.view.dispatchTouchEvent(event);
        // Returns the event to the pool right after dispatch, so the view must not keep it.
        event.recycle();
    }

    void drag(float x1, float y1, float x2, float y2, long millis) {
        this.touch(MotionEvent.ACTION_DOWN, x1, y1);
        this.idle(FRAME);
        // Example: 300 / 40 = 7 moves. At least one move, so a duration shorter than a frame still
        // ends on X2,Y2.
        long steps = Math.max(1, millis / FRAME);
        for (long i = 1; i <= steps; ++i) {
            // t runs from 1/steps up to exactly 1, so the last move lands on X2,Y2 before the
            // touch up.
            float t = (float) i / steps;
            this.touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
            this.idle(FRAME);
        }
        this.touch(MotionEvent.ACTION_UP, x2, y2);
        this.idle(FRAME);
    }

    /**
     * What the view shows, i.e. the frame the game drew.
     */
    Bitmap screen() {
        View view = this.activity.view;
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void shot(String name) {
        this.shots.mkdirs();
        File file = new File(this.shots, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument is ignored for it.
            this.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Unchecked, so play() and the tests need not declare IOException.
            throw new RuntimeException(e);
        }
        System.out.println("Launcher: saved " + file.getPath());
    }

    /**
     * The replacement ad server (stubs/adserver) on this machine, serving no config: by default a
     * test's game fetches its ad config in vain and goes on without ads, never calling the address
     * the code names.
     */
    static final AdServer NO_ADS = AdServer.start(new File("src/test/ads/none"));

    {
        // Runs for every test instance, before any start(), so each test defaults to the no-ads
        // server unless it calls serveAds or sets cloudBaseUrl itself.
        System.setProperty("cloudBaseUrl", NO_ADS.baseUrl());
    }

    /**
     * Serves the files of folder (the ad config and its icons) and points the setting cloudBaseUrl
     * at them, for the next start().
     */
    static AdServer serveAds(String folder) {
        AdServer server = AdServer.start(new File(folder));
        // The setting is read when the game starts, so call this before start().
        System.setProperty("cloudBaseUrl", server.baseUrl());
        return server;
    }

    /**
     * Lets frames pass until done holds, for an answer that comes from another thread (the ad
     * server's), waiting 20 ms of real time per frame and giving up after 400 frames.
     */
    void idleUntil(BooleanSupplier done) {
        // At most 400 frames, that is 8 s of real sleep and 16 s of game time. On time-out it
        // returns without failing, so callers assert the result themselves.
        for (int i = 0; i < 400 && !done.getAsBoolean(); ++i) {
            try {
                // The sleep gives the server thread real time. idle alone only moves the virtual
                // clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            this.idle(FRAME);
        }
    }

    static final String COINS1 = "com.valritor.mega2.coins1";

    /**
     * Empties the billing stand-in, then has it sell the first coin pack (250 coins) for $1.25, the
     * coin picker's first row.
     */
    static void sellCoins1() {
        BillingClient.testReset();
        BillingClient.testAddProduct(COINS1, "Some coins", "$1.25");
    }

    /** Lets frames pass until the ad config request is answered (it runs on its own thread). */
    void awaitConfig() {
        this.idleUntil(() -> GameBootstrap.adConfig.pendingRequests.get(0) == null);
        // Fails the test if the loop ran out of frames with the request still pending.
        org.junit.Assert.assertNull("the request was answered", GameBootstrap.adConfig.pendingRequests.get(0));
    }
}
