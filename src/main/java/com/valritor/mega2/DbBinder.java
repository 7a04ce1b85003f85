package com.valritor.mega2;

/**
 * Holds one SoundSample reference; setDb returns this so calls can be chained.
 */
class DbBinder {
    SoundSample db;

    public DbBinder() {
        this.db = null;
    }

    public final DbBinder setDb(SoundSample value) {
        this.db = value;
        return this;
    }
}
