/*
 * Keeps a node inside its scene: positions are clamped to the scene's bounds, and attaching it to
 * a scene resizes it, its children and their positions to the screen size.
 */
package com.valritor.mega2;

class FittedNode extends SceneNode
{
  @Override
  public final void setPosition(float x, float y)
  {
    // Reads the scene's bounds, so a scene must be set before any position is.
    super.setPosition(Numbers.clamp(x, getScene().minX, getScene().maxX), Numbers.clamp(y, getScene().minY, getScene().maxY));
  }
  @Override
  public final void setScene(Screen value)
  {
    super.setScene(value);
    resize(value.getWidth(), value.getHeight(), true, true);
  }
  /**
   * Runs the base reset first, then moves the pivot to the top-left corner.
   */
  public final FittedNode reset2()
  {
    super.reset();
    setPivot(0.0f, 0.0f);
    return this;
  }
}
