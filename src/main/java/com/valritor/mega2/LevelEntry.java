package com.valritor.mega2;

/**
 * One level's ordered puzzle cells, whether they came from production data, and the config key
 * they were read from.
 */
class LevelEntry
{
  ActorList puzzles = null;
  boolean production = false;
  String levelKey = "";

  public final LevelEntry init(ActorList puzzles, boolean production, String levelKey)
  {
    this.puzzles = puzzles;
    this.production = production;
    this.levelKey = levelKey;
    return this;
  }
}
