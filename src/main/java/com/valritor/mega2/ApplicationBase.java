package com.valritor.mega2;

/**
 * initialize may run only once per process, because GameHub.navigator is the guard and is set
 * here.
 */
class ApplicationBase {

  public final ApplicationBase initialize() {
    if(GameHub.navigator != null) Util.fail("App has already been created");

    GameHub.navigator = this;
    // Audio must exist before the platform receives it.
    GameHub.audio = new Audio().init();
    GameHub.platform.setAudio(GameHub.audio);

    return this;
  }

  /**
   * Subclasses must override these counters; the base versions throw.
   */
  public int getDefaultWidth() {
    throw null;
  }

  public int getDefaultHeight() {
    throw null;
  }

  public int getStartLevel() {
    throw null;
  }
  
  public final int getNone() {
    return 0;
  }
  
  public int getLevelCount() {
    throw null;
  }

  public int getColorCount() {
    throw null;
  }

  public int getIconCount() {
    throw null;
  }

  public int getSoundCount() {
    throw null;
  }

  public int getTextureCount() {
    throw null;
  }
}
