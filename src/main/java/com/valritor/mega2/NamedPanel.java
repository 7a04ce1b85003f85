/*
 * A popup dialog with a message box and an OK button. setupPanel builds both, sizing the text from
 * the view height and the current level. It also centers the message between the title bar and the
 * button. isDone finishes when the base dialog is done or the OK button is touched; a touch plays
 * a sound, hides the panel and reports change 0 to the listener.
 */
package com.valritor.mega2;

class NamedPanel extends PopupDialog {
   TextBox header = null;
   LabeledPanel okButton = null;

   @Override
   public final boolean isDone() {
      if (super.isDone()) {
         return true;
      } else if (Flags.touchHit(0) != 0 && this.okButton.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
         GameState.soundPlayer.play(0, -1, 1.0F);
         this.setVisible(false);
         if (this.listener != null) {
            this.listener.onChange(this, 0);
         }

         return true;
      } else {
         return false;
      }
   }

   public final NamedPanel setupPanel(float width, float height, String title, String message, ChangeListener listener, float textScale) {
      super.init(width, height, title, listener);
      // The text is textScale of the view height, measured in font lines; level 2 shrinks it by
      // 10%, and levels 7 and up multiply it by ScaleHolder.scale.
      float textSize = GameHub.getViewHeight() * textScale / GameBootstrap.lightFont.getLineHeight();
      int level = GameState.levelIndex;
      if (level == 2) {
         textSize *= 0.9F;
      } else if (level >= 7) {
         textSize *= ScaleHolder.scale;
      }

      this.header = (new TextBox()).configure(message, GameBootstrap.lightFont, textSize, 2, false, false, width * 0.9F, 0.0F, "");
      this.header.setColorArray(Colors.PANEL_TINT);
      this.addChild(this.header);
      this.okButton = (new LabeledPanel()).configure(100.0F, 25.0F, Texts.okLabels[GameState.levelIndex].toUpperCase(), GameBootstrap.lightFont, Util.emptyInts, GameTables.paletteRed, Util.emptyInts, 0.2F, 0.8F);
      // The button is scaled to 5.5% of the view height, but never wider than 80% of the panel.
      this.okButton.setScale(Numbers.min(GameHub.getViewHeight() * 0.055F / this.okButton.getHeight(), 0.8F * width / this.okButton.getWidth()), true, true);
      float centerX = width * 0.5F;
      this.okButton.setPosition(centerX, height - this.okButton.getHeight() * 1.25F);
      this.addChild(this.okButton);
      float top = this.titleBar.getBottom();
      // The message sits halfway between the bottom of the title bar and the top of the button.
      this.header.setPosition(centerX, top + (this.okButton.getTop() - this.titleBar.getBottom()) * 0.5F);
      return this;
   }

   public final void setNames(String title, String message) {
      this.header.setText(message, "");
      this.titleText.setText(title, "");
   }
}
