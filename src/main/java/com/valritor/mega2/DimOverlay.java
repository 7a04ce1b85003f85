package com.valritor.mega2;

/**
 * Square that animates in when checked and hides itself once the fade-out finishes.
 */
class DimOverlay extends TexturedSprite implements Handler {
   boolean animated = false;

   /**
    * This runs when the fade-out finishes, and it hides the overlay.
    */
   @Override
   public final void handle(SceneAction action, SceneNode node) {
      this.setEnabled(false);
   }

   /**
    * An animated overlay starts fully transparent, so the first show fades in.
    */
   public final DimOverlay initOverlay(boolean animated) {
      SpriteSheet sheet = GameState.imageLoader.load("nuts_square_black_16.png", "", 1, SpriteSheet.counter);
      super.initTexture(sheet);
      this.animated = animated;
      if (animated) {
         this.setOpacity(0.0F, true);
      }

      return this;
   }

   /**
    * Clears pending animations first so that a quick change between states does not leave an old
    * tween running.
    */
   public final void setShown(boolean shown) {
      this.clearActions();
      FadeAction action;
      if (shown) {
         this.setEnabled(true);
         // An overlay that is not animated just shows or hide at once, with no animation.
         if (!this.animated) {
            return;
         }

         // The fade stops at 0.85 opacity, leaving what is behind partly visible, and it has no
         // callback.
         action = (new FadeAction()).init(0.85F, 0.25F, null);
      } else {
         if (!this.animated) {
            this.setEnabled(false);
            return;
         }

         // Fades to 0 with this as the listener, so handle hides the overlay when the fade ends.
         action = (new FadeAction()).init(0.0F, 0.25F, this);
      }

      this.runAction(action);
   }
}
