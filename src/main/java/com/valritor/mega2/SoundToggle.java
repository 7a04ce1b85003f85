/*
 * A sprite button that flips the sound setting when tapped. isDone plays a sound, inverts the
 * enabled flag, and reloads the icon.
 */
package com.valritor.mega2;

class SoundToggle extends TexturedSprite implements Completable {
   @Override
   public final boolean isDone() {
      if(this.isEnabled() && Flags.touchHit(0) != 0 && this.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
         // The sound plays before the setting flips.
         GameState.soundPlayer.play(0, -1, 1.0F);
         SoundManager sound = GameState.soundPlayer;
         sound.setSoundEnabled(!sound.isSoundEnabled());
         this.refresh();
         // Returning true marks the tap as consumed.
         return true;
      } else {
         return false;
      }
   }

   public final SoundToggle setup() {
      super.initDefault();
      this.applyStyle();
      this.updateIcon();
      return this;
   }

   /**
    * Both branches use the same loader and sheet counter; only the image path depends on the sound
    * setting.
    */
   public final void updateIcon() {
      AssetLoader loader;
      int counter;
      String path;
      if(GameState.soundPlayer.isSoundEnabled()) {
         loader = GameState.imageLoader;
         counter = SpriteSheet.counter;
         path = "images/sound_on.png";
      } else {
         loader = GameState.imageLoader;
         counter = SpriteSheet.counter;
         path = "images/sound_off.png";
      }

      this.setTextureAndSize(loader.load(path, "", 1, counter), true, true);
   }

   public final void refresh() {
      // Keeps the displayed height across the texture swap by scaling the new image back to the
      // previous height.
      float oldH = this.getHeight();
      this.updateIcon();
      this.setScale(oldH / this.getHeight(), true, true);
   }

   public final void applyStyle() {
      this.setTintArray(GameTables.paletteYellow);
   }
}
