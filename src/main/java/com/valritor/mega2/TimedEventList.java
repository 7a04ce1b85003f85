package com.valritor.mega2;

class TimedEventList extends SubtractOp {
   public final TimedEventList reset() {
      super.copy();
      return this;
   }

   /**
    * Loads the sound at path and stores it with count and value under key.
    */
   public final void add(int key, String path, int count, float value) {
      SoundClip frame = new SoundClip().set(NativeBridge.loadSound(path), count, value);
      this.put(key, frame);
   }
}
