/*
 * Circular ease-in-out. progress runs from 0 to 2 over the duration, which gives start at time 0,
 * start + change/2 at the midpoint and start + change at the end; the second half mirrors the
 * first.
 */
package com.valritor.mega2;

class CircEaseInOut implements Interpolator {
   @Override
   public final float interpolate(float time, float start, float change, float duration) {
      float progress = time / (duration / 2.0F);
      float offset;
      if (progress < 1.0F) {
         offset = (float)Math.sqrt((double)(1.0F - progress * progress));
         offset = -change / 2.0F * (offset - 1.0F);
      } else {
         float shifted = progress - 2.0F;
         offset = (float)Math.sqrt((double)(1.0F - shifted * shifted));
         offset = change / 2.0F * (offset + 1.0F);
      }

      return offset + start;
   }

   public final CircEaseInOut get() {
      return this;
   }
}
