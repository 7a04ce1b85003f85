package com.valritor.mega2;

interface GameListener2 {
   /**
    * Registers a word to receive listener callbacks.
    */
   void addListener(Word word);

   void removeListener(Word word);

   boolean isSaved(String key);

   boolean isUnlocked(String key);

   void onHintPressed();

   void onMessage(String message);

   void setPaused(boolean paused);

   boolean onSelect(String key, SceneNode node);
}
