/*
 * Loads an image asset in the background and hands the resulting SpriteSheet to a callback. init
 * resolves the asset path and stores the frame count, flags and callback. startLoad registers the
 * task with AsyncEventManager before the base load starts. run is polled as a PendingTask and does
 * nothing while loading is still running; after that it unregisters the task and reports either
 * the decoded sheet or null when loaded is false.
 */
package com.valritor.mega2;

class LoadTask extends BaseLoadTask implements PendingTask {
   String assetName = "";
   int sheetFrames = 0;
   int sheetFlags = 0;
   LoadCallback callback = null;

   @Override
   public final void run() {
      if (!this.isRunning()) {
         AsyncEventManager.unregister(this);
         if (this.loaded) {
            this.data.decode();
            SpriteSheet sheet = (new SpriteSheet()).self().init(this.data, this.sheetFrames, this.sheetFlags);
            this.callback.onLoaded(sheet, this.assetName, this);
         } else {
            this.callback.onLoaded(null, this.assetName, this);
         }

      }
   }

   @Override
   public final void startLoad() {
      AsyncEventManager.register(this);
      super.startLoad();
   }

   /**
    * Resolves the path now; the frame count and flags are passed to the SpriteSheet.
    */
   public final LoadTask init(String assetName, int sheetFrames, int sheetFlags, LoadCallback callback) {
      super.reset();
      this.helper = Assets.getDevice();
      this.assetName = assetName;
      this.key = PathResolver.resolvePath(assetName);
      this.sheetFrames = sheetFrames;
      this.sheetFlags = sheetFlags;
      this.callback = callback;
      return this;
   }
}
