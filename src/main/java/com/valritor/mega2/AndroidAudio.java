/*
 * Plays sound effects through a SoundPool of up to 32 streams and controls one MediaPlayer for
 * music. Each of the 32 channels keeps the volume, pan and rate of its current stream, so a later
 * change can be applied to that stream while it plays, and playSound reads them when it starts
 * one. musicState is 0 for no music, 1 for playing and 2 for paused, and each music method checks
 * it before it touches the player. pauseAll and resumeAll pause and resume the music and every
 * channel marked playing, but leave musicState as it is.
 */
package com.valritor.mega2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

class AndroidAudio extends AudioBackend {
    MediaPlayer music;
    float volume;
    int musicState;
    Channel[] channels;
    GameEngine game;
    SoundPool soundPool;

    /**
     * Every channel slot is filled here, so a lookup by index never finds null.
     */
    AndroidAudio() {
        int i = 0;
        this.volume = 1.0f;
        this.musicState = 0;
        this.channels = new Channel[32];
        this.game = GameEngine.instance();
        // Up to 32 simultaneous streams, of the music stream type, with quality 0.
        this.soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
        while (i < 32) {
            this.channels[i] = new Channel();
            ++i;
        }
    }

    /**
     * Returns null when loadInto fails, otherwise a sample that carries the pool's id.
     */
    SoundSample loadSound(String resourceName) {
        SoundSample sample = new SoundSample();
        if (!this.loadInto(sample, resourceName)) {
            return null;
        }
        return sample;
    }

    boolean loadInto(SoundSample sample, String resourceName) {
        // The pool is bound to SoundSample statically on each load. loadSoundId gives 0 on
        // failure, and the sample's id is then left unset.
        SoundSample.bindPool(this.soundPool);
        int loadedId = this.game.loadSoundId(resourceName, this.soundPool);
        if (loadedId == 0) {
            return false;
        }
        sample.setId(loadedId);
        return true;
    }

    /**
     * A state of 1 drops to 0 once the player is no longer playing, as after a track ends, so
     * callers do not see a finished track as playing.
     */
    int getMusicState() {
        if (this.musicState == 1 && !this.music.isPlaying()) {
            this.musicState = 0;
        }
        return this.musicState;
    }

    int pauseMusic() {
        if (this.musicState == 1 && this.music.isPlaying()) {
            this.music.pause();
            this.musicState = 2;
        }
        return 0;
    }

    /**
     * channelIndex must be 0 to 31. Returns 0 on success, or -1 when SoundPool.play gives stream
     * 0.
     */
    int playSound(SoundSample sample, int channelIndex, int loopMode) {
        Channel channel = this.channels[channelIndex];
        if (channel.playing != 0) {
            // A channel holds one stream, so the previous stream is stopped before the new one
            // starts.
            this.soundPool.stop(channel.streamId);
        }
        // Pan -1 is full left, 0 is centred and 1 is full right. At volume 1 and pan 0, each side
        // gets 0.5. At pan 1 the right side gets 1 and the left 0.
        float rightVolume = (0.5f + 0.5f * channel.pan) * channel.volume;
        float leftVolume = channel.volume - rightVolume;
        // Bit 0 of loopMode selects endless looping, which is -1 in SoundPool; otherwise the sound
        // plays once.
        int loops = (loopMode & 1) != 0 ? -1 : 0;
        channel.streamId = this.soundPool.play(sample.id, leftVolume, rightVolume, 0, loops, channel.rate);
        if (channel.streamId == 0) {
            System.out.println("PlaySample failed");
            return -1;
        }
        channel.playing = 1;
        return 0;
    }

    int resumeAll() {
        if (this.musicState == 1) {
            this.music.start();
        }
        for (int i = 0; i < 32; ++i) {
            Channel channel = this.channels[i];
            if (channel.playing != 1) continue;
            this.soundPool.resume(channel.streamId);
        }
        return 0;
    }

    int resumeMusic() {
        if (this.musicState == 2) {
            this.music.start();
            this.musicState = 1;
        }
        return 0;
    }

    /**
     * The volume is stored even when no music is loaded.
     */
    int setMusicVolume(float volume) {
        if (this.musicState != 0) {
            this.music.setVolume(volume, volume);
        }
        this.volume = volume;
        return 0;
    }

    int setChannelRate(int channelIndex, float rate) {
        Channel channel = this.channels[channelIndex];
        channel.rate = rate;
        // streamId 0 means nothing has played on this channel yet. The rate is then only kept for
        // the next playSound.
        if (channel.streamId != 0) {
            this.soundPool.setRate(channel.streamId, rate);
        }
        return 0;
    }

    int setChannelVolume(int channelIndex, float volume) {
        Channel channel = this.channels[channelIndex];
        channel.volume = volume;
        if (channel.streamId != 0) {
            float rightVolume = (0.5f + 0.5f * channel.pan) * volume;
            float leftVolume = volume - rightVolume;
            this.soundPool.setVolume(channel.streamId, leftVolume, rightVolume);
        }
        return 0;
    }

    /**
     * A released player cannot be used again, so the reference is cleared along with the state.
     */
    int stopMusic() {
        if (this.musicState != 0) {
            this.music.stop();
            this.music.release();
            this.musicState = 0;
            this.music = null;
        }
        return 0;
    }

    int pauseAll() {
        // musicState stays at 1, so that resumeAll knows to start the player again.
        if (this.musicState == 1) {
            this.music.pause();
        }
        for (int i = 0; i < 32; ++i) {
            Channel channel = this.channels[i];
            if (channel.playing != 1) continue;
            this.soundPool.pause(channel.streamId);
        }
        return 0;
    }

    static class Channel {
        int streamId;
        float pan;
        int playing;
        float volume = 1.0f;
        float rate = 1.0f;

        Channel() {
        }
    }
}
