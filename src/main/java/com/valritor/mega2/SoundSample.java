package com.valritor.mega2;

import android.media.SoundPool;

/**
 * A sound loaded into the SoundPool; id is the pool's sound id.
 */
class SoundSample {
    /**
     * Static, so all samples share one pool, and bindPool replaces it for every instance.
     */
    static SoundPool pool;
    int id;

    /**
     * The pool that the samples being loaded belong to.
     */
    static void bindPool(SoundPool soundPool) {
        SoundSample.pool = soundPool;
    }

    final void setId(int soundId) {
        this.id = soundId;
    }
}
