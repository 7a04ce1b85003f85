package com.valritor.mega2;

/**
 * Stateless, so one instance can serve any number of tweens. At time 0 the cosine is 1, giving
 * start.
 */
class SineEaseIn implements Interpolator {
   // Sine ease-in: t runs from 0 to duration, quarter cosine wave converted to radians
   @Override
   public final float interpolate(float time, float start, float change, float duration) {
      // Degrees conversion cancels radians conversion, so the angle runs 0 to π/2: at t=0 gives
      // start, at t=duration start+change.
      return -change * (float)Math.cos(time / duration * 1.5707964F * 57.29578F * Util.degToRad) + change + start;
   }

   public final SineEaseIn self() {
      return this;
   }
}
