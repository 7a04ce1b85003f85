/*
 * A sample from loadSound is played on a channel, which then takes its own volume and rate; music
 * has separate volume, stop, pause, resume and state calls, and every call returns an int.
 */
package com.valritor.mega2;

/**
 * The sound device NativeBridge plays through (AndroidAudio).
 */
abstract class AudioBackend {
    abstract SoundSample loadSound(String path);

    abstract int playSound(SoundSample sample, int channel, int flags);

    abstract int setChannelVolume(int channel, float volume);

    abstract int setChannelRate(int channel, float rate);

    abstract int setMusicVolume(float volume);

    abstract int stopMusic();

    abstract int pauseMusic();

    abstract int resumeMusic();

    abstract int getMusicState();
}
