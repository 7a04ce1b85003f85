/*
 * A 2D affine transform. The fields scaleX, skewY, skewX, scaleY, translateX and translateY stand
 * for a, b, c, d, tx and ty. rotate, scale and translate each build a matrix and pass it to
 * concat, and transformX and transformY map a point and truncate the result to int. The mutators
 * return 0 every time.
 */
package com.valritor.mega2;

class Matrix2D {

  float scaleX, scaleY, skewX, skewY, translateX, translateY;

  Matrix2D() {
    scaleX = 1f;
    skewY = 0f;
    skewX = 0f;
    scaleY = 1f;
    translateX = 0f;
    translateY = 0f;
  }

  public final Matrix2D identity() {
    setIdentity();

    return this;
  }

  /**
   * x' = a*x + c*y + tx, truncated toward zero; for example, identity with tx 10 maps x 3.7 to 13.
   */
  public final int transformX(float x, float y) {
    float value = x * scaleX + y * skewX + translateX;

    return (int)value;
  }

  public final int transformY(float x, float y) {
    float value = x * skewY + y * scaleY + translateY;

    return (int)value;
  }

  public final int rotate(float degrees) {
    float cos = (float)Math.cos(degrees * Util.degToRad);
    float sin = -(float)Math.sin(degrees * Util.degToRad);

    // The new matrix gets b = -sin and c = sin; at 90 degrees that is roughly a=0, b=-1, c=1, d=0,
    // which sends (1,0) to (0,-1) before the existing transform applies.
    concat(
         cos, sin,
         (float)Math.sin(degrees * Util.degToRad), (float)Math.cos(degrees * Util.degToRad),
         0f, 0f);

    return 0;
  }

  public final int scale(float sx, float sy) {
    concat(sx, 0f,
         0f, sy,
         0f, 0f);

    return 0;
  }

  public final int setIdentity() {
    setValues(1f, 0f, 0f, 1f, 0f, 0f);

    return 0;
  }

  public final int setValues(float a, float b, float c, float d, float e, float f) {
    scaleX = a;
    skewY = b;
    skewX = c;
    scaleY = d;
    translateX = e;
    translateY = f;

    return 0;
  }

  public final int concat(
         float a, float b,
         float c, float d,
         float tx, float ty) {
    float scaleX = this.scaleX;
    float skewX = this.skewX;
    float skewY = this.skewY;
    float scaleY = this.scaleY;

    // The result is the current matrix times the new one, so the new transform acts on points
    // first. The new translation is the current linear part applied to (tx, ty), plus the current
    // translation.
    setValues(
         a * scaleX + b * skewX,
         a * skewY + b * scaleY,
         c * scaleX + d * skewX,
         c * skewY + d * scaleY,
         scaleX * tx + skewX * ty + translateX,
         tx * skewY + ty * scaleY + translateY);

    return 0;
  }

  public final int translate(float tx, float ty) {
    concat(1f, 0f, 0f, 1f, tx, ty);

    return 0;
  }
}
