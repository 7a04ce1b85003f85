/*
 * Android activity that hosts the game. It sets up a GameView and an ActivityEngine, then passes
 * the start, stop, pause, resume, restart, destroy, new-intent, saved-state and activity-result
 * callbacks to each listener in game.listeners. Window focus drives the engine's pause and resume,
 * and the Back key is turned into key events for the game. The nested NotificationPublisher runs
 * on broadcasts, separately from the activity's own lifecycle.
 */
package com.valritor.mega2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

public class GameActivity
extends Activity {
    GameEngine game;
    GameView view;

    public GameActivity() {
    }

    /**
     * Builds the view and the one engine, runs the game's start (constants, then services) and
     * starts the frame loop. The constants are reset on every create, since the app object may be
     * created only once per run of initConstants.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new GameView(this, null);
        setContentView(view);
        game = new ActivityEngine(this, view);
        GameBootstrap.initConstants();
        GameBootstrap.initServices();
        game.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each listener receives every result whatever its request code, so each one has to check
        // the code itself.
        for (LifecycleListener listener : game.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is sent as a press and then a release of code 27 and of code 416, so the game sees
        // a complete tap. Because super is not called, Back does not close the activity by itself.
        game.onKey(1, 27);
        game.onKey(2, 27);
        game.onKey(1, 416);
        game.onKey(2, 416);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are told after the platform's own teardown has run.
        for (LifecycleListener listener : game.listeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (LifecycleListener listener : game.listeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleListener listener : game.listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        for (LifecycleListener listener : game.listeners) {
            listener.onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleListener listener : game.listeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (LifecycleListener listener : game.listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleListener listener : game.listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : game.listeners) {
            listener.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On gaining focus, the view resumes before the engine. On losing focus, the engine pauses
        // before the view. This keeps the engine's active time inside the view's.
        if (hasFocus) {
            view.onResume();
            game.resume();
        } else {
            game.pause();
            view.onPause();
        }
    }

    /**
     * Adds nothing to BaseView. It gives the activity a concrete view type with the usual
     * context-and-attributes constructor.
     */
    public static class GameView
    extends GameEngine.BaseView {
        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Posts the notification NotificationScheduler set an alarm for: title and text from the
     * extras, with or without sound, opening the game when tapped. Declared in the manifest.
     */
    public static class NotificationPublisher
    extends android.content.BroadcastReceiver {
        /**
         * Intent extra keys. Whatever schedules the broadcast must use these same strings.
         */
        public static final String EXTRA_ID = "com.valritor.mega2.notification_id";
        public static final String EXTRA_SOUND = "com.valritor.mega2.notification_sound";
        public static final String EXTRA_TITLE = "com.valritor.mega2.notification_title";
        public static final String EXTRA_TEXT = "com.valritor.mega2.notification_text";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id defaults to 0. The id is used both as the notification id and as the
            // PendingIntent request code, so a new notification with the same id replaces the one
            // shown.
            int id = intent.getIntExtra(EXTRA_ID, 0);
            boolean sound = intent.getBooleanExtra(EXTRA_SOUND, false);
            android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // FLAG_UPDATE_CURRENT refreshes an existing pending intent with the same request code.
            // FLAG_IMMUTABLE is required for pending intents on recent Android versions.
            android.app.PendingIntent open = android.app.PendingIntent.getActivity(context, id, new Intent(context, GameActivity.class), android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
            android.app.Notification.Builder builder;
            // From Android 8 (API 26), notifications need a channel. Earlier versions take their
            // sound from setDefaults instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // A channel's sound is fixed once it exists, so sounding and silent notifications
                // go through one channel each.
                String channelId = sound ? "bonus" : "bonus_silent";
                // Both channels are named after the app's label.
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                int importance = sound ? android.app.NotificationManager.IMPORTANCE_DEFAULT : android.app.NotificationManager.IMPORTANCE_LOW;
                // Creating a channel that already exists leaves its importance and sound
                // unchanged, so this can run on every broadcast.
                manager.createNotificationChannel(new android.app.NotificationChannel(channelId, name, importance));
                builder = new android.app.Notification.Builder(context, channelId);
            } else {
                builder = new android.app.Notification.Builder(context);
                if (sound) {
                    builder.setDefaults(android.app.Notification.DEFAULT_SOUND);
                }
            }
            // The small icon is a built-in platform star, so no app resource is needed.
            builder.setSmallIcon(android.R.drawable.star_on);
            builder.setContentTitle(intent.getStringExtra(EXTRA_TITLE));
            builder.setContentText(intent.getStringExtra(EXTRA_TEXT));
            builder.setContentIntent(open);
            // A tap opens GameActivity and removes the notification.
            builder.setAutoCancel(true);
            manager.notify(id, builder.build());
        }
    }
}
