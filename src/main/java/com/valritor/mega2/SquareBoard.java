/*
 * A scene node framed by a white square sprite stored in label, which init adds at index -1.
 * resize keeps that sprite the size of the node and centered within it.
 */
package com.valritor.mega2;

class SquareBoard extends SceneNode {
   TexturedSprite label = null;

   @Override
   public final void resize(float width, float height, boolean resetScale, boolean updateLayout) {
      super.resize(width, height, resetScale, updateLayout);
      TexturedSprite sprite = this.label;
      // Inside init, resize runs before label is created, so the sprite is skipped when it is
      // null.
      if (sprite != null) {
         sprite.resize(width, height, true, true);
         this.label.setPosition(width * 0.5F, height * 0.5F);
      }

   }

   public final SquareBoard init() {
      super.reset();
      // Starts at 100x100; MediaPanel later resizes the board to its own needs.
      this.resize(100.0F, 100.0F, true, true);
      SpriteSheet sheet = GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter);
      this.label = (new TexturedSprite()).initTexture(sheet);
      this.label.resize(this.getWidth(), this.getHeight(), true, true);
      this.label.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      this.addChildAt(this.label, -1);
      return this;
   }
}
