/*
 * Maps elapsed time t of duration d to a value that climbs from b to b + c, touches the full
 * value, then dips back in three ever smaller rebounds, each a parabola with the same curvature.
 */
package com.valritor.mega2;

class BounceEaseOut implements Interpolator
{
  @Override
  public final float interpolate(float t, float b, float c, float d)
  {
    float result;
    // The ratio is the fraction of the duration elapsed, and the thresholds choose one of four
    // pieces; for t/d = 0.2 the first piece gives 7.5625 × 0.04 = 0.3025, and at t/d = 1 the last
    // gives about 0.015625 + 0.984375 = 1.0.
    float maskedValue = t / d;
    if (maskedValue < 0.36363637f)
    {
      result = 7.5625f * maskedValue * maskedValue;
    }
    else
    {
      if (maskedValue < 0.72727275f)
      {
        float shifted = maskedValue - 0.54545456f;
        result = 7.5625f * shifted * shifted + 0.75f;
      }
      else
      {
        if (maskedValue < 0.90909094f)
        {
          float shifted = maskedValue - 0.8181818f;
          result = 7.5625f * shifted * shifted + 0.9375f;
        }
        else
        {
          float shifted = maskedValue - 0.95454544f;
          result = 7.5625f * shifted * shifted + 0.984375f;
        }
      }
    }
    // Scales the unit curve into the caller's range, so a result of 0 gives b and a result of 1
    // gives b + c.
    return result * c + b;
  }

  public final BounceEaseOut self()
  {
    return this;
  }
}
