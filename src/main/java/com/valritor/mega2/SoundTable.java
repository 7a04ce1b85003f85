package com.valritor.mega2;

class SoundTable extends SubtractOp {
   public final SoundTable reset() {
      super.copy();
      return this;
   }

   /**
    * Loads the sound at path and stores it with its own channel and playback speed under key.
    */
   public final void add(int key, String path, int channel, float speed) {
      // Loads before storing, so each call loads path anew, even for a key already present.
      SoundClip clip = new SoundClip().set(NativeBridge.loadSound(path), channel, speed);
      this.put(key, clip);
   }
}
