package com.valritor.mega2;

/**
 * Both points start at the origin and alpha starts at 0.
 */
class PointPair {

  Bounds first, second;
  float alpha;
  
  PointPair() {
    // Each point gets its own Bounds, so moving first never moves second.
    first = new Bounds().init();
    second = new Bounds().init();
    alpha = 0;
  }

  public final PointPair self() {
    return this;
  }
}
