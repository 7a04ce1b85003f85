/*
 * Routes platform lifecycle, input and frame callbacks into the game. onLaunch creates the
 * graphics device, audio backend and input buffer that the other handlers use, so they rely on it
 * having run first. Input events are stored in touchHandler; onUpdate polls it, ticks
 * GameHub.navigator and resets it. onRender wraps navigator drawing in device frame calls.
 */
package com.valritor.mega2;

class LifecycleHandler extends AppListener {

    GraphicsDevice device = null;
    AndroidAudio soundManager = null;
    InputBuffer touchHandler = null;

    public final LifecycleHandler self() {
        return this;
    }

    @Override
    public final void onGraphicsLost() {
        device.discard();
    }

    @Override
    public final void onButton(int event, int code) {
        touchHandler.setKey(event, code);
        // Every key event reaches touchHandler. Only a key-down (event 1) triggers navigation.
        if (event != 1) {
            return;
        }
        // Key code 432 goes to onCloseKey and 416 to onBackKey; other codes only reach
        // touchHandler.
        if (code == 432) {
            GameHub.navigator.onCloseKey();
        } else if (code == 416) {
            GameHub.navigator.onBackKey();
        }
    }

    @Override
    public final void onAccel(int src, int id, float x, float y, float z) {
        touchHandler.setAccel(src, id, x, y, z);
    }

    @Override
    public final void onRender() {
        // onRender and onUpdate refresh sizes with true; only onLaunch passes false.
        GameHub.refreshSizes(true);

        // beginDraw and endDraw are paired only for nonzero states. State 2 selects the alternate
        // render.
        int frameState = device.beginFrame();
        if (frameState != 0) {
            Assets.beginDraw();
        }
        if (frameState == 2) {
            GameHub.navigator.renderAlternate();
        } else {
            GameHub.navigator.renderFrame();
        }
        if (frameState != 0) {
            Assets.endDraw();
        }
        device.endFrame();
    }

    @Override
    public final void onResume() {
        // onResume resumes sound before starting the navigator, and onSuspend stops the navigator
        // before pausing sound.
        soundManager.resumeAll();
        GameHub.navigator.onStart();
    }

    @Override
    public final void onLaunch() {
        // The graphics device, sound backend and input core are installed before GameHub.startGame
        // and navigator.start run.
        device = new GraphicsDevice();
        Assets.setDevice(device);
        Assets.configure(null, 32);
        soundManager = new AndroidAudio();
        NativeBridge.setBackend(soundManager);
        touchHandler = new InputBuffer().init();
        Flags.setCore(touchHandler);
        GameHub.refreshSizes(false);
        GameHub.startGame();
        GameHub.navigator.startApp();
    }

    @Override
    public final void onSuspend() {
        GameHub.navigator.onStop();
        soundManager.pauseAll();
    }

    @Override
    public final void onAxis(int event, int pointer, float x, float y) {
        touchHandler.setAxis(event, pointer, x, y);
    }

    @Override
    public final void onUpdate() {
        GameHub.refreshSizes(true);
        // poll runs before tick and reset after it, so the navigator's tick reads the input
        // gathered since the previous update.
        touchHandler.poll();
        GameHub.navigator.tick();
        touchHandler.reset();
    }
}
