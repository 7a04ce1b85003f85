package com.valritor.mega2;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives GameActivity's lifecycle callbacks once registered with GameEngine.register; every
 * callback does nothing unless overridden.
 */
abstract class LifecycleListener {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    /**
     * outState is the Bundle passed in by the activity. The default adds nothing to it.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
