/*
 * Builds a nine-patch card with a centred caption and, when the shadow colour has three elements,
 * a second copy of the text offset from it. init sets the edges and the ratio. buildLabels then
 * creates the labels and calls updateScale, which fits each label to the smaller of a height-based
 * and a width-based scale. resize runs that fit again once the caption exists.
 */
package com.valritor.mega2;

/**
 * Nine-patch card with a caption; an optional second label drawn offset acts as a shadow.
 */
class CaptionedCard extends NinePatch {
   float ratio = 0.0F;
   TextBox shadowLabel = null;
   TextBox captionLabel = null;

   public final void updateScale() {
      // ratio is the share of card height the caption may fill; for example, height 100, ratio 0.4
      // and label height 20 give 2.0.
      float byHeight = this.getHeight() * this.ratio / this.captionLabel.getHeight();
      // The width limit is 80% of the card; width 200 and label width 250 give 0.64, so min picks
      // 0.64 over 2.0.
      float byWidth = this.getWidth() * 0.8F / this.captionLabel.getWidth();
      this.captionLabel.setScale(Numbers.min(byHeight, byWidth), true, true);
      if (this.shadowLabel != null) {
         this.shadowLabel.setScale(Numbers.min(byHeight, byWidth), true, true);
      }

   }

   @Override
   public final void resize(float width, float height, boolean keepWidth, boolean keepHeight) {
      // keepWidth is always passed as false, whatever the caller asked.
      super.resize(width, height, false, keepHeight);
      // resize can run before buildLabels, while captionLabel is still null, so the fit is skipped
      // then.
      if (this.captionLabel != null) {
         this.updateScale();
      }

   }

   public final CaptionedCard init(String text, BitmapFont font, int[] color, int[] shadowColor, SpriteSheet sheet, int[] edges, boolean filled, float labelY, float ratio) {
      super.configureEdges(sheet, edges[0], edges[1], edges[2], edges[3], filled);
      this.ratio = ratio;
      this.buildLabels(text, font, color, shadowColor, labelY);
      return this;
   }

   public final void buildLabels(String text, BitmapFont font, int[] color, int[] shadowColor, float labelY) {
      // The shadow is added as a child before the caption, so it comes first in the child order.
      if (Util.length(shadowColor) == 3) {
         this.shadowLabel = new TextBox().configure(text, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
         // The shadow is offset by 0.03 of the card height from the caption's labelY position.
         this.shadowLabel.setPosition(this.getWidth() * 0.5F, this.getHeight() * (labelY + 0.03F));
         if (!ArrayUtil.arraysEqual(shadowColor, Colors.defaultText)) {
            this.shadowLabel.setColorArray(shadowColor);
         }

         this.addChild(this.shadowLabel);
      }

      this.captionLabel = new TextBox().configure(text, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
      this.captionLabel.setPosition(this.getWidth() * 0.5F, this.getHeight() * labelY);
      if (Util.length(color) == 3 && !ArrayUtil.arraysEqual(color, Colors.defaultText)) {
         this.captionLabel.setColorArray(color);
      }

      this.addChild(this.captionLabel);
      this.updateScale();
   }
}
