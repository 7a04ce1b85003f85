/*
 * Exercises the engine's lower layers through GameDriver: a raw touch in the input flags, Back
 * acted on a frame later, a click reaching SoundPool's shadow, a self-requeuing action, the
 * encrypted save round trip, and the pixels drawn for a scene. All tests but the action test call
 * start() first.
 */
package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The engine and graphics core: input, Back, sound, the save store and drawing a scene.
 */
public class EngineTest extends GameDriver {
    @Test
    public void touchReachesTheInputBufferAsAPressAtItsPosition() {
        this.start();
        this.touch(MotionEvent.ACTION_DOWN, 123, 456);
        assertEquals(1, Flags.touchHit(0));
        assertEquals(1, Flags.touchDown(0));
        assertEquals(123, Flags.touchX(0), 0);
        assertEquals(456, Flags.touchY(0), 0);
        // The hit flag marks only the frame of the press: after one frame it reads 0 although no
        // up event has come.
        this.idle(FRAME);
        assertEquals(0, Flags.touchHit(0));
        this.touch(MotionEvent.ACTION_UP, 123, 456);
        assertEquals(0, Flags.touchDown(0));
    }

    @Test
    public void backReachesOnBackKeyAndEndsTheGameOnTheFirstScreen() {
        this.start();
        this.activity.onBackPressed();
        assertTrue(((GameLoop) GameHub.navigator).backPending);
        // onBackPressed only records backPending; the game loop acts on it in the next frame,
        // which on the first screen finishes the activity.
        assertFalse(this.activity.isFinishing());
        this.idle(FRAME);
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void aPlayedSoundReachesSoundPool() {
        this.start();
        // Set before the tap so the click's playback carries it; the shadow's left and right
        // volumes then sum to 0.5.
        GameState.soundPlayer.setSfxVolume(0.5f);
        this.play("tap 360 375");
        AndroidAudio backend = (AndroidAudio) NativeBridge.backend;
        String click = new File(this.activity.getCacheDir(), "sounds/click2.ogg").getPath();
        assertTrue(Shadows.shadowOf(backend.soundPool).wasPathPlayed(click));
        ShadowSoundPool.Playback playback = Shadows.shadowOf(backend.soundPool).getPathPlaybacks(click).get(0);
        assertEquals(0.5f, playback.leftVolume + playback.rightVolume, 0.001f);
        assertEquals(1f, playback.rate, 0);
    }

    @Test
    public void anActionQueuedAgainWhileItRunsStepsOncePerUpdate() {
        SceneNode node = new SceneNode().reset();
        int[] steps = { 0 };
        // step requeues this same action while it is being stepped; two updates must give exactly
        // two steps, so a requeue runs from the next update.
        node.runAction(new SceneAction() {
            @Override
            public void step(SceneNode target, int elapsed) {
                steps[0]++;
                target.runAction(this);
            }

            @Override
            public boolean isComplete(SceneNode target, int elapsed) {
                return false;
            }

            @Override
            public void onBegin(SceneNode target) {
            }
        });
        node.update(16);
        node.update(16);
        assertEquals(2, steps[0]);
    }

    @Test
    public void stateIsStoredEncryptedAndReadBackByANewEngine() {
        this.start();
        SaveData.saveRoot.putString("probe", "caf\u00e9 /1");
        SaveData.saveData();
        // The stored preference must not show the key in plain text; its JSON wrapper holds a data
        // field of Base64-encoded XORed bytes.
        String stored = this.activity.getSharedPreferences("gamestate", 0).getString("state", "");
        assertFalse(stored, stored.contains("probe"));
        String data = ((JsonObject) Json.parse(stored)).getString("data", "");
        // The decoded text keeps the writer's escapes: é as an upper-case hex Unicode escape and /
        // preceded by a backslash.
        assertTrue(Util.fromBytes(XorUtil.xorDefault(Base64.decode(data))).contains("\"probe\":\"caf\\u00E9 \\/1\""));

        // A fresh start() reloads and decrypts the state, so the non-ASCII and slash characters
        // must survive the round trip.
        this.start();
        assertEquals("caf\u00e9 /1", SaveData.saveRoot.getString("probe", ""));
    }

    @Test
    public void aSceneWithATintedSpriteAndALabelDrawsWhereItShould() {
        this.start();
        GraphicsDevice device = Assets.device;
        device.bitmap.eraseColor(Color.BLACK);
        SceneNode root = new SceneNode().reset();
        root.setPosition(100, 200);
        TexturedSprite sprite = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
        sprite.setPivot(0, 0);
        sprite.resize(80, 40, true, true);
        sprite.setTint(255, 0, 0);
        root.addChild(sprite);
        TextBox label = new TextBox().configure("HI", BitmapFont.load("fonts/roboto/roboto_regular_35_white_combined.txt", false), 2.0f, 1, false, false, 0.0f, 0.0f, "");
        label.setPivot(0, 0);
        label.setPosition(0, 100);
        label.setColor(0, 255, 0);
        root.addChild(label);
        Assets.beginDraw();
        root.draw();
        Assets.endDraw();

        Bitmap bitmap = device.bitmap;
        // Stretched to 80 x 40 from pivot 0,0 under the root at 100,200, the sprite covers x 100
        // to 180 and y 200 to 240: 140,220 is inside, while x 95, x 185 and y 245 are just
        // outside.
        assertEquals(Color.RED, bitmap.getPixel(140, 220));
        assertEquals(Color.BLACK, bitmap.getPixel(95, 220));
        assertEquals(Color.BLACK, bitmap.getPixel(185, 220));
        assertEquals(Color.BLACK, bitmap.getPixel(140, 245));
        int green = 0;
        // The label sits at 0,100 under the root, so on screen it starts at 100,300; every
        // green-dominant pixel must fall within its width and height from there.
        for (int y = 0; y < 1280; ++y) {
            for (int x = 0; x < 720; ++x) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.green(pixel) > 128 && Color.red(pixel) < 64) {
                    ++green;
                    assertTrue(x + "," + y, x >= 100 && x <= 100 + label.getWidth() && y >= 300 && y <= 300 + label.getHeight());
                }
            }
        }
        assertTrue(green > 50);
    }
}
