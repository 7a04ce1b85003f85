package com.valritor.mega2;

/**
 * Loads an image off-thread, then builds a sprite sheet and calls back with it, or with null when
 * loading failed.
 */
class LoadTask extends BaseLoadTask implements PendingTask {
   String assetName = "";
   int xOffset = 0;
   int yOffset = 0;
   LoadCallback callback = null;

   @Override
   public final void run() {
      // Cancelled tasks exit without a callback and without unregistering.
      if (!this.isRunning()) {
         AsyncEventManager.unregister(this);
         if (this.loaded) {
            // Decoding here, on the run call, keeps the callback's sheet fully built before it is
            // used.
            this.data.decode();
            SpriteSheet sheet = (new SpriteSheet()).self().init(this.data, this.xOffset, this.yOffset);
            this.callback.onLoaded(sheet, this.assetName, this);
         } else {
            this.callback.onLoaded(null, this.assetName, this);
         }

      }
   }

   @Override
   public final void cleanup() {
      // Registered so that run is later called back through AsyncEventManager.
      AsyncEventManager.register(this);
      super.cleanup();
   }

   /**
    * Resolves the path now; the offsets are passed to the SpriteSheet.
    */
   public final LoadTask init(String assetName, int xOffset, int yOffset, LoadCallback callback) {
      super.reset();
      this.helper = Assets.getDevice();
      this.assetName = assetName;
      this.key = PathResolver.resolvePath(assetName);
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      this.callback = callback;
      return this;
   }
}
