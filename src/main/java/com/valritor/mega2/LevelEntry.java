/*
 * Holds one level: its puzzle cells, whether it came from production data, and its key in the
 * config.
 */
package com.valritor.mega2;

class LevelEntry
{
  CellList puzzles = null;
  boolean production = false;
  String levelKey = "";

  /**
   * Sets all three fields and returns this, so it chains after the constructor.
   */
  public final LevelEntry init(CellList puzzles, boolean production, String levelKey)
  {
    this.puzzles = puzzles;
    this.production = production;
    this.levelKey = levelKey;
    return this;
  }
}
