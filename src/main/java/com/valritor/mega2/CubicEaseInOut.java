/*
 * Cubic ease-in-out. progress runs from 0 to 2 over the duration. Below 1 the value rises as a
 * cube to start + change/2, and after that it mirrors up to start + change.
 */
package com.valritor.mega2;

class CubicEaseInOut implements Interpolator {
   @Override
   public final float interpolate(float time, float start, float change, float duration) {
      float progress = time / (duration / 2.0F);
      float offset;
      if (progress < 1.0F) {
         offset = change / 2.0F * progress * progress * progress;
      } else {
         float shifted = progress - 2.0F;
         offset = change / 2.0F * (shifted * shifted * shifted + 2.0F);
      }

      return offset + start;
   }

   public final CubicEaseInOut get() {
      return this;
   }
}
