package com.valritor.mega2;

/**
 * Holds one SoundSample reference; setSample returns this so calls can be chained.
 */
class SoundHandle {
    /**
     * Null until setSample runs. setSample overwrites any earlier sample.
     */
    SoundSample soundSample;

    public SoundHandle() {
        this.soundSample = null;
    }

    public final SoundHandle setSample(SoundSample value) {
        this.soundSample = value;
        return this;
    }
}
