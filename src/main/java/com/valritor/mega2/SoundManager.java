package com.valritor.mega2;

// SoundManager — Handles sound playback, music, and volume settings
class SoundManager {

    boolean soundEnabled = true;      // Whether sound effects are enabled
    boolean musicEnabled = true;      // Whether music is enabled
    int musicState = 0;         // Music playback state ID (0=Stopped, 1=Playing, 2=Paused)
    float sfxVolume = 1.0f;            // Current sound effects volume
    float musicVolume = 1.0f;         // Current music volume
    SoundTable tracks = new SoundTable().reset();        // List of sound tracks
    int lastChannel = 0;          // ID of the last used SFX channel

    // Initializes sound manager
    public final SoundManager init() {
        return this;
    }

    // Registers a sound clip in the internal lookup table
    public final void loadSound(int clipId, String filename, int channel, float speed) {
        tracks.add(clipId, filename, channel, speed);
    }

    // Adjusts background music volume
    public final void setMusicVolume(float volume) {
        // Volumes below 0.01 are snapped to silence.
        float finalVol = volume < 0.01f ? 0.0f : volume;
        NativeBridge.setGain(finalVol);
        musicVolume = finalVol;
    }

    // Adjusts sound effects volume master multiplier
    public final void setSfxVolume(float volume) {
        sfxVolume = volume < 0.01f ? 0.0f : volume;
    }

    // Enables/disables music and saves setting
    public final void setMusicEnabled(boolean enabled) {
        // Returns without saving when the value is unchanged.
        if (musicEnabled == enabled) return;
        musicEnabled = enabled;
        GameState.saveData.putBoolean("music_enabled", enabled);
        GameState.saveData.save(false);

        if (!enabled) {
            stopMusic();
        }
    }

    // Checks if music is currently enabled
    public final boolean isMusicEnabled() {
        return musicEnabled;
    }

    // Pauses background music
    public final void pauseMusic() {
        if (musicState == 1) {
            // musicState 1 means playing; the state moves to paused only from playing.
            NativeBridge.pauseMusic();
            musicState = 2;
        }
    }

    // Plays a sound clip on a channel (-1 = the clip's own channel, -2 = next channel)
    public final void play(int clipId, int channel, float volume) {
        if (!isSoundEnabled()) return;

        SoundClip clip = tracks.get(clipId);
        if (clip == null) return;

        int targetChannel = channel;
        // Fixed channel
        if (targetChannel == -1) targetChannel = clip.channel;
        // Dynamic channel
        if (targetChannel == -2) targetChannel = Ranges.wrap(lastChannel + 1, 0, 31);

        // sfxVolume scales the loudness; the speed comes from the clip's own value.
        NativeBridge.setVolume(targetChannel, volume * sfxVolume);
        NativeBridge.setSpeed(targetChannel, clip.speed);
        NativeBridge.playSound(clip.sound, targetChannel, 0);

        lastChannel = targetChannel;
    }

    // Resumes background music
    public final void resumeMusic() {
        if (!isMusicEnabled()) return;

        // Resumes only if the music was paused, so a stopped track stays stopped.
        if (musicState == 2) {
            NativeBridge.resumeMusic();
            musicState = 1;
        }
    }

    // Enables/disables sound effects and saves setting
    public final void setSoundEnabled(boolean enabled) {
        if (soundEnabled == enabled) return;
        soundEnabled = enabled;
        GameState.saveData.putBoolean("sound_enabled", enabled);
        GameState.saveData.save(false);
    }

    // Checks if sound effects are currently enabled
    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    // Stops all background music
    public final void stopMusic() {
        NativeBridge.stopMusic();
        musicState = 0;
    }

    // Synchronizes internal music state with the native sound engine state
    public final void syncMusicState() {
        int nativeState = NativeBridge.getMusicState();
        // Native values outside 0 to 2 leave the state unchanged.
        if (nativeState == 0) {
            musicState = 0;
        } else if (nativeState == 1) {
            musicState = 1;
        } else if (nativeState == 2) {
            musicState = 2;
        }
    }
}
