package com.valritor.mega2;

/**
 * Both colors start fresh and alpha starts at 0.
 */
class ColorPair {

  Color first, second;
  float alpha;
  
  ColorPair() {
    first = new Color().self();
    second = new Color().self();
    alpha = 0;
  }

  public final ColorPair self() {
    return this;
  }
}
