package com.valritor.mega2;

/**
 * Keys passed to isSaved, isUnlocked and onSelect are plain strings whose meaning the listener
 * defines.
 */
interface PuzzleListener {
   /**
    * The player selected this word in the grid.
    */
   void onWordSelected(Word word);

   void onWordSolved(Word word);

   boolean isSaved(String key);

   boolean isUnlocked(String key);

   void onHintPressed();

   void onMessage(String message);

   void setPaused(boolean paused);

   boolean onSelect(String key, SceneNode node);
}
