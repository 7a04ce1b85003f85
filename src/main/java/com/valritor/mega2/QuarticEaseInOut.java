/*
 * Quartic ease-in-out: it gives b at t=0, b+c/2 at t=d/2 and b+c at t=d.
 */
package com.valritor.mega2;

class QuarticEaseInOut implements Interpolator {

  public final QuarticEaseInOut getInstance() {
    return this;
  }
  
  @Override
  public final float interpolate(float t, float b, float c, float d) {
    t /= d / 2;
    if(t < 1) return c/2*t*t*t*t + b;
    t -= 2;
    
    return -c/2 * (t*t*t*t - 2) + b;
  }
}
