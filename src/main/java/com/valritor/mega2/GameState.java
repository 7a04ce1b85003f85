/*
 * Holds the game's shared state in static fields: the current scene, the loop and services, the
 * dirty flag that scene nodes set on visible changes, and the chosen level. The level names are
 * read by index from one of two arrays.
 */
package com.valritor.mega2;

class GameState
{
  static boolean paused;
  static float timeScale;
  static Screen currentScene;
  static GameLoop screen;
  static SoundManager soundPlayer;
  static AssetLoader imageLoader;
  static SceneList sceneQueue;
  static boolean dirty;
  static int frameCount;
  static int levelIndex;
  static int stage;
  static String[] levelNames;
  static String[] productionLevelNames;
  static SaveStore saveData;
  /**
   * Pauses the loop around the swap so no frame runs half-switched; the old scene's onExit runs
   * only when keepSave is true, and the new scene's onEnter only when enterNow is true.
   */
  public static void setScene(Screen scene, boolean enterNow, boolean keepSave)
  {
    if (screen != null)
    {
      screen.pause(false);
    }

    if (keepSave && currentScene != null)
    {
      currentScene.onExit();
    }

    currentScene = scene;
    if (enterNow)
    {
      currentScene.onEnter();
    }

    if (screen != null)
    {
      screen.resume(false);
    }

  }
  public static String getLevelName(boolean production)
  {
    String defaultText = Util.text;
    String[] names = levelNames;
    if (production)
    {
      names = productionLevelNames;
    }

    // Guards both ends of the array: with three names, index 2 returns names[2], while 3 or −1
    // returns an empty string.
    if (levelIndex < 0 || levelIndex >= Util.length(names))
    {
      return "";
    }

    return names[levelIndex];
  }
}
