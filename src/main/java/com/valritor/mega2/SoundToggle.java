package com.valritor.mega2;

/**
 * Button that toggles sound when touched, then refreshes its icon.
 */
class SoundToggle extends Sprite implements Interactable {
   @Override
   public final boolean isDone() {
      if(this.isEnabled() && TouchInput.getTransition(0) != 0 && this.containsPoint(TouchInput.touchX(0), TouchInput.touchY(0))) {
         // The click sound plays before sound is toggled, so it is heard when turning sound off.
         Game.renderer.play(0, -1, 1.0F);
         SoundManager sound = Game.renderer;
         sound.setSoundEnabled(!sound.isSoundEnabled());
         this.refresh();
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

   public final void updateIcon() {
      AssetLoader loader;
      int counter;
      String path;
      if(Game.renderer.isSoundEnabled()) {
         loader = Game.audio;
         counter = Texture.counter;
         path = "images/sound_on.png";
      } else {
         loader = Game.audio;
         counter = Texture.counter;
         path = "images/sound_off.png";
      }

      this.setTextureAndSize(loader.loadImage(path, "", 1, counter), true, true);
   }

   public final void refresh() {
      // The new icon may differ in size; rescaling keeps the previous on-screen height.
      float oldH = this.getHeight();
      this.updateIcon();
      this.scaleBy(oldH / this.getHeight(), true, true);
   }

   public final void applyStyle() {
      this.setTintArray(Config.levelGoals);
   }
}
