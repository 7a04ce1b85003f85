/*
 * Fades a TexturedSprite's RGB tint in a straight line from a start color to an end color.
 * configure works out a per-channel change per millisecond, and step adds the frame time and sets
 * the tint for the elapsed total. isComplete then snaps to the end color and calls the listener
 * once elapsed reaches the duration.
 */
package com.valritor.mega2;

class ColorTween extends SceneAction {

  int[] startColor, endColor;
  int durationMillis, elapsed;
  float[] step;
  Handler listener;

  ColorTween() {
    startColor = Util.emptyInts;
    endColor = startColor;
    durationMillis = 0;
    step = new float[3];
    listener = null;
    elapsed = 0;
  }

  public final ColorTween init(int[] startColor, int[] endColor, float duration, Handler listener) {
    super.self();

    configure(startColor, endColor, duration, listener);

    return this;
  }

  public final void configure(int[] startColor, int[] endColor, float duration, Handler listener) {
    this.startColor = startColor;
    this.endColor = endColor;
    // Seconds become whole milliseconds, so 0.5f gives 500.
    this.durationMillis = (int)(duration * 1000f);

    // Only the first three channels are eased, because step has length 3; for example, red going
    // from 0 to 255 over 500 ms gives 0.51 per millisecond.
    for(int i = 0; i < Util.length(step); i++) {
      step[i] = (float)(this.endColor[i] - this.startColor[i]) / (float)this.durationMillis;
    }

    this.listener = listener;
  }

  @Override
  public final void step(SceneNode sprite, int millis) {
    elapsed += millis;

    Util.cast(TexturedSprite.class, sprite).setTint(
         (int)(startColor[0] + step[0] * elapsed),
         (int)(startColor[1] + step[1] * elapsed),
         (int)(startColor[2] + step[2] * elapsed));
  }

  @Override
  public final boolean isComplete(SceneNode sprite, int ignore) {
    if(elapsed >= durationMillis) {
      // Setting the exact end color here means the truncation in step cannot leave the tint one
      // short.
      Util.cast(TexturedSprite.class, sprite).setTintArray(endColor);

      if(listener != null) listener.handle(this, sprite);

      return true;
    }

    return false;
  }

  @Override
  public final void onBegin(SceneNode sprite) {
    // Timing restarts each time the action begins, so a reused tween plays again from the start
    // color.
    elapsed = 0;
  }
}
