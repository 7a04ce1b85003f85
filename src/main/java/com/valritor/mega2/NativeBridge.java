package com.valritor.mega2;

class NativeBridge {
   static AudioBackend backend;

   public static int setBackend(AudioBackend newBackend) {
      backend = newBackend;
      return 0;
   }

   public static int release() {
      backend.release();
      return 0;
   }

   public static int setGain(float gain) {
      backend.setGain(gain);
      return 0;
   }

   public static int setVolume(int channel, float volume) {
      backend.setVolume(channel, volume);
      return 0;
   }

   public static int setSpeed(int channel, float speed) {
      backend.setSpeed(channel, speed);
      return 0;
   }

   /**
    * Returns null when the backend cannot load the sample; playSound ignores such a null.
    */
   public static DbBinder loadSound(String path) {
      path = PathResolver.resolvePath(path);
      SoundSample sample = backend.loadSample(path);
      return sample != null ? new DbBinder().setDb(sample) : null;
   }

   public static int playSound(DbBinder sound, int channel, int flags) {
      if (sound != null) {
         SoundSample sample = sound.db;
         if (sample != null) {
            backend.playSample(sample, channel, flags);
         }
      }

      return 0;
   }

   public static int pauseAll() {
      backend.pauseAll();
      return 0;
   }

   public static int stopAll() {
      backend.stopAll();
      return 0;
   }

   public static int getState() {
      return backend.getState();
   }
}
