package com.valritor.mega2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

class GameActivity
extends Activity {
    GameEngine game;
    GameView view;

    GameActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // game and its listeners must be set before the activity receives lifecycle callbacks.
        // Each callback is forwarded to every listener in turn.
        for (LifecycleListener listener : game.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is sent as a down/up pair for both 27 and 416. Code that watches either code sees a
        // complete press.
        game.onKey(1, 27);
        game.onKey(2, 27);
        game.onKey(1, 416);
        game.onKey(2, 416);
    }

    @Override
    protected void onDestroy() {
        // The framework callback runs first, then the listeners.
        super.onDestroy();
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
        // The order is mirrored. On gaining focus the view resumes before the game. On losing
        // focus the game pauses before the view.
        if (hasFocus) {
            view.onResume();
            game.resume();
        } else {
            game.pause();
            view.onPause();
        }
    }

    public static class GameView
    extends GameEngine.BaseView {
        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
