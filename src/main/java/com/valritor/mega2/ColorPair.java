package com.valritor.mega2;

/**
 * Both points start at the origin and alpha starts at 0.
 */
class ColorPair {

  Bounds first, second;
  float alpha;
  
  ColorPair() {
    first = new Bounds().init();
    second = new Bounds().init();
    alpha = 0;
  }

  public final ColorPair self() {
    return this;
  }
}
