/*
 * Icon that toggles night mode when tapped. It saves the new flag, swaps to the other mode's image
 * at the current height, and asks the owning MainScreen to refresh its buttons.
 */
package com.valritor.mega2;

class NightModeToggle extends TexturedSprite implements Completable {
   public final NightModeToggle init() {
      super.initDefault();
      this.applyColor();
      this.updateIcon();
      return this;
   }

   public final void updateIcon() {
      String path;
      // The icon shows the mode that a tap would switch to.
      if (GameTables.nightModeOn) {
         path = "images/mode_day.png";
      } else {
         path = "images/mode_night.png";
      }

      this.setTextureAndSize(GameState.imageLoader.load(path, "", 1, SpriteSheet.counter), true, true);
   }

   public final void rescale() {
      // Height is read before the texture swap so the new image can be scaled back to it; height
      // 60 with a new image height of 120 gives 0.5.
      float height = this.getHeight();
      this.updateIcon();
      this.setScale(height / this.getHeight(), true, true);
   }

   public final void applyColor() {
      this.setTintArray(GameTables.paletteYellow);
   }

   @Override
   public final boolean isDone() {
      if (this.isEnabled() && Flags.touchHit(0) != 0 && this.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
         GameState.soundPlayer.play(0, -1, 1.0F);
         GameTables.setNightModeOn(!GameTables.nightModeOn);
         GameState.saveData.putBoolean("nightMode", GameTables.nightModeOn);
         GameState.saveData.save(false);
         this.rescale();
         // This assumes the scene is a MainScreen.
         Util.cast(MainScreen.class, this.getScene()).refreshButtons();
         return true;
      } else {
         return false;
      }
   }
}
