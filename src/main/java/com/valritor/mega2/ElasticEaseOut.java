/*
 * Elastic ease-out. The value moves from b toward b + c over duration d and overshoots in a sine
 * wave whose height shrinks as 2 to the power of -10·t/d. The period and amplitude live in shared
 * Easing fields, so one call can change what later calls use.
 */
package com.valritor.mega2;

class ElasticEaseOut
implements Interpolator {
    public ElasticEaseOut() {
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        if (t == 0.0f) {
            return b;
        }
        float f = t / d;
        if (f == 1.0f) {
            return b + c;
        }
        // When no period is set, it stores 0.3·d in Easing.elasticPeriod. The value persists for later
        // calls.
        if (Easing.elasticPeriod == 0.0f) {
            Easing.elasticPeriod = 0.3f * d;
        }
        float scale = Easing.scale;
        float shift;
        // An amplitude that is unset or smaller than |c| is replaced by c, and the wave is then
        // shifted by a quarter period.
        if (scale != 0.0f && !(scale < Numbers.abs(c))) {
            shift = Easing.elasticPeriod / 6.2831855f * (float)(Math.asin(c / Easing.scale) * Util.radToDeg);
        } else {
            Easing.scale = c;
            shift = Easing.elasticPeriod / 4.0f;
        }
        return Easing.scale * (float)Math.pow(2.0, -10.0f * f) * (float)Math.sin((f * d - shift) * 6.2831855f / Easing.elasticPeriod * Util.degToRad) + c + b;
    }

    public final ElasticEaseOut copy() {
        return this;
    }
}
