/*
 * Static front for sound and music calls that forwards each one to the AudioBackend stored by
 * setBackend. setBackend must run first, because no method checks for a null backend. Every method
 * except loadSound and getMusicState returns 0 regardless of the outcome.
 */
package com.valritor.mega2;

class NativeBridge {
   static AudioBackend backend;

   public static int setBackend(AudioBackend newBackend) {
      backend = newBackend;
      return 0;
   }

   public static int stopMusic() {
      backend.stopMusic();
      return 0;
   }

   public static int setGain(float gain) {
      backend.setMusicVolume(gain);
      return 0;
   }

   public static int setVolume(int channel, float volume) {
      backend.setChannelVolume(channel, volume);
      return 0;
   }

   public static int setSpeed(int channel, float speed) {
      backend.setChannelRate(channel, speed);
      return 0;
   }

   public static SoundHandle loadSound(String path) {
      // The path is resolved before loading, and a null sample yields a null handle.
      path = PathResolver.resolvePath(path);
      SoundSample sample = backend.loadSound(path);
      return sample != null ? new SoundHandle().setSample(sample) : null;
   }

   public static int playSound(SoundHandle sound, int channel, int flags) {
      // Null handles or samples, such as those from a failed loadSound, are skipped silently.
      if (sound != null) {
         SoundSample sample = sound.soundSample;
         if (sample != null) {
            backend.playSound(sample, channel, flags);
         }
      }

      return 0;
   }

   public static int resumeMusic() {
      backend.resumeMusic();
      return 0;
   }

   public static int pauseMusic() {
      backend.pauseMusic();
      return 0;
   }

   public static int getMusicState() {
      return backend.getMusicState();
   }
}
