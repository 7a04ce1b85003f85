/*
 * Builds a round badge: a white circle texture tinted with badgeColor, carrying the text
 * upper-cased in a child TextBox coloured with textColor.
 */
package com.valritor.mega2;

class LetterSprite extends TexturedSprite {
   TextBox label = null;

   public final LetterSprite setupBadge(String text, int[] textColor, int[] badgeColor) {
      super.initTexture(GameState.imageLoader.load("nuts_circle_white_256.png", "", 1, SpriteSheet.counter));
      this.setTintArray(badgeColor);
      this.label = new TextBox().configure(text.toUpperCase(), GameBootstrap.lightFont, 1.0F, 1, false, false, 0.0F, 0.0F, "");
      // Scales the label so its height is 70% of the badge's height.
      this.label.setScale(this.getHeight() * 0.7F / this.label.getHeight(), true, true);
      this.label.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.5F);
      this.label.setColorArray(textColor);
      this.addChild(this.label);
      return this;
   }
}
