package com.valritor.mega2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine that hosts the game in GameActivity; there is one, made by GameActivity.onCreate.
 * The frame loop runs on the main looper's Handler: each frame the delegate (GameHub.appDelegate)
 * updates, then renders (its onRender), and the view shows the result. Touches and keys go to the
 * delegate; window focus suspends and resumes it. The Platform calls answer from Android.
 */
class GameEngine implements Platform {
    /**
     * Each new engine replaces this. runFrame then stops any older engine whose frame is still
     * posted.
     */
    static GameEngine current;

    /**
     * Activity lifecycle callbacks are forwarded to these (billing).
     */
    CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();
    Activity activity;
    BaseView view;
    Handler handler;
    AppListener delegate;
    long startTime;
    /**
     * Updates per second; 0 means as fast as the display, taken as 60.
     */
    int updateRate;
    long nextFrame;
    boolean looping;
    boolean launched;
    boolean suspended;
    /**
     * A single Runnable instance lets removeCallbacks in stop find the posted frame.
     */
    final Runnable frame = this::runFrame;

    GameEngine(Activity activity, BaseView view) {
        GameEngine.current = this;
        this.activity = activity;
        this.view = view;
        // Frames run on the main thread, the same thread as view callbacks and touches.
        this.handler = new Handler(Looper.getMainLooper());
        // getMillis counts from this moment.
        this.startTime = SystemClock.uptimeMillis();
        view.game = this;
    }

    public static GameEngine instance() {
        return GameEngine.current;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final void register(LifecycleListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Starts the frame loop. The first frame with a non-zero view size launches the delegate.
     */
    public final void start() {
        // While already looping nothing is posted, so a frame is never queued twice.
        if (this.looping || this.activity.isFinishing()) {
            return;
        }
        this.looping = true;
        this.nextFrame = SystemClock.uptimeMillis();
        this.handler.post(this.frame);
    }

    final void stop() {
        this.looping = false;
        this.handler.removeCallbacks(this.frame);
    }

    final void runFrame() {
        // A frame from a stopped or replaced engine ends here without posting another.
        if (!this.looping || GameEngine.current != this) {
            return;
        }
        // Launch waits for layout, since before layout the view reports a size of 0.
        if (!this.launched && this.getWidth() > 0 && this.getHeight() > 0) {
            this.launched = true;
            // onLaunch runs in the same frame as the first update and render.
            this.call(() -> this.delegate.onLaunch());
        }
        if (this.launched) {
            this.call(() -> this.delegate.onUpdate());
            this.call(() -> this.delegate.onRender());
            // invalidate requests onDraw, which copies the device bitmap to the screen.
            this.view.invalidate();
        }
        // A delegate call may have ended the app and stopped the loop, so no next frame is posted.
        if (!this.looping) {
            return;
        }
        int rate = this.updateRate > 0 ? this.updateRate : 60;
        long now = SystemClock.uptimeMillis();
        // The step counts from the planned time, not from now. At rate 60, 1000 / 60 is 16 ms by
        // integer division, about 62.5 frames per second.
        this.nextFrame += 1000 / rate;
        // A late frame is not made up: the schedule restarts 1 ms after now instead of running a
        // burst.
        if (this.nextFrame <= now) {
            this.nextFrame = now + 1;
        }
        this.handler.postAtTime(this.frame, this.nextFrame);
    }

    /**
     * Runs a delegate call unless the app has ended. An error with an empty message is the app's
     * own end (GameHub.endApp): the loop stops and the activity finishes.
     */
    final void call(Runnable delegateCall) {
        if (!this.looping) {
            return;
        }
        try {
            delegateCall.run();
        } catch (RuntimeException e) {
            // Calling equals on the literal rethrows a null message instead of failing. Any other
            // runtime error is rethrown.
            if (!"".equals(e.getMessage())) {
                throw e;
            }
            // The loop stops before finish, so no further frame runs while the activity closes.
            this.stop();
            this.activity.finish();
        }
    }

    /**
     * A key event for the delegate: 1 down, 2 up, 3 character.
     */
    public final void onKey(int event, int code) {
        if (this.launched) {
            this.call(() -> this.delegate.onButton(event, code));
        }
    }

    /**
     * A touch event for the delegate: 7 down, 8 up, 9 move, for pointers 0 to 31.
     */
    final void onTouch(int event, int pointer, float x, float y) {
        // Pointer ids of 32 and above are dropped.
        if (this.launched && pointer >= 0 && pointer < 32) {
            this.call(() -> this.delegate.onAxis(event, pointer, x, y));
        }
    }

    /**
     * Suspends the delegate; ignored before launch and while suspended.
     */
    public final void pause() {
        if (!this.launched || this.suspended) {
            return;
        }
        // The flag is set before the call, so a pause coming from inside the delegate is ignored.
        this.suspended = true;
        this.call(() -> this.delegate.onSuspend());
    }

    /**
     * Resumes the delegate; ignored before launch and unless suspended.
     */
    public final void resume() {
        if (!this.launched || !this.suspended) {
            return;
        }
        this.suspended = false;
        this.call(() -> this.delegate.onResume());
    }

    /**
     * Loads a sound from the assets into the pool; 0 when it cannot be read. The asset is copied
     * to a file in the cache first and the pool loads that file by its path.
     */
    public final int loadSoundId(String path, SoundPool pool) {
        // The cache file keeps the asset's relative path, subfolders included.
        File file = new File(this.activity.getCacheDir(), path);
        try {
            byte[] bytes = GameEngine.readAll(this.activity.getAssets().open(path));
            // Creates the subfolders of a nested path. The file is written again on every load.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
        } catch (IOException e) {
            return 0;
        }
        return pool.load(file.getPath(), 1);
    }

    /**
     * The stream's bytes up to its end; the stream is closed after.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Joystick poll of the given port; there are no joysticks, so nothing is read.
     */
    public final boolean readJoystick(int port, float[] joyX, float[] joyY, float[] joyZ, boolean[] buttons) {
        return false;
    }

    final SharedPreferences preferences() {
        // A private preferences file; loadState and storeState use its "state" key.
        return this.activity.getSharedPreferences("gamestate", Context.MODE_PRIVATE);
    }

    @Override
    public final int getWidth() {
        return this.view.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.view.getHeight();
    }

    @Override
    public final int getMillis() {
        // Wraps after about 24.8 days of uptime, because an int holds 2^31 ms.
        return (int) (SystemClock.uptimeMillis() - this.startTime);
    }

    /**
     * The update rate; the frame after the current one already uses it.
     */
    @Override
    public final void setUpdateRate(int rate) {
        this.updateRate = rate;
    }

    @Override
    public final String readAssetText(String path) {
        try {
            // A missing or unreadable asset gives an empty string, not an exception.
            return new String(GameEngine.readAll(this.activity.getAssets().open(path)), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public final String loadState() {
        return this.preferences().getString("state", "");
    }

    @Override
    public final void storeState(String state) {
        // apply writes in the background, but a following loadState already sees the new value.
        this.preferences().edit().putString("state", state).apply();
    }

    @Override
    public final void fillDate(int[] date) {
        Calendar c = Calendar.getInstance();
        date[0] = c.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to make January 1.
        date[1] = c.get(Calendar.MONTH) + 1;
        date[2] = c.get(Calendar.DAY_OF_MONTH);
        // Hours are on the 24-hour clock.
        date[3] = c.get(Calendar.HOUR_OF_DAY);
        date[4] = c.get(Calendar.MINUTE);
        date[5] = c.get(Calendar.SECOND);
        date[6] = c.get(Calendar.MILLISECOND);
    }

    @Override
    public final void openUrl(String url) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public final void setDelegate(AppListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Product[] loadProducts() {
        // The platform gives no product list; the result is null, not an empty array.
        return null;
    }

    @Override
    public final void flush() {
    }

    /**
     * The game's view: it shows the frame the graphics device drew and sends touches to the
     * engine.
     */
    static class BaseView extends View {
        GameEngine game;

        BaseView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Focusable in touch mode so that key events reach the view.
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
        }

        /**
         * Stops the frame loop while the window has no focus.
         */
        public void onPause() {
            if (this.game != null) {
                this.game.stop();
            }
        }

        /**
         * Restarts the frame loop; start ignores the call while the loop is already running.
         */
        public void onResume() {
            if (this.game != null) {
                this.game.start();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            GraphicsDevice device = Assets.device;
            // Nothing is drawn until the graphics device has a bitmap.
            if (device != null && device.bitmap != null) {
                canvas.drawBitmap(device.bitmap, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (this.game == null) {
                return false;
            }
            // The masked action with its action index tells which pointer went down or up in a
            // multi-touch event.
            int action = event.getActionMasked();
            int index = event.getActionIndex();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                this.game.onTouch(7, event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                this.game.onTouch(8, event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                // One move event carries every pointer, so each pointer is sent.
                for (int i = 0; i < event.getPointerCount(); ++i) {
                    this.game.onTouch(9, event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends every pointer as an up, event 8.
                for (int i = 0; i < event.getPointerCount(); ++i) {
                    this.game.onTouch(8, event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            default:
                break;
            }
            // Every touch is consumed, so the rest of the gesture keeps arriving here.
            return true;
        }
    }
}
