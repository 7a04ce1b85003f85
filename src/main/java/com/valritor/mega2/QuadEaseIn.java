/*
 * Quadratic ease-in: b + c*(t/d)^2; halfway gives b + c/4.
 */
package com.valritor.mega2;

class QuadEaseIn implements Interpolator {
   @Override
   public final float interpolate(float t, float b, float c, float d) {
      return c * (t /= d) * t + b;
   }

   public final QuadEaseIn self() {
      return this;
   }
}
