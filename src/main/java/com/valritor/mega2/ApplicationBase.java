package com.valritor.mega2;

/**
 * initialize may run only once per process, because GameHub.navigator is the guard and is set
 * here.
 */
class ApplicationBase {

  public final ApplicationBase initialize() {
    if(GameHub.navigator != null) Util.error("App has already been created");

    GameHub.navigator = this;
    // The delegate must exist before the platform receives it.
    GameHub.appDelegate = new LifecycleHandler().self();
    GameHub.platform.setDelegate(GameHub.appDelegate);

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

  /**
   * The app callbacks the delegate calls (LifecycleHandler); subclasses override those they need.
   * Called once after launch, before the first update.
   */
  public int startApp() {
    return 0;
  }

  /** One update, at the update rate. */
  public int tick() {
    return 0;
  }

  /** One render. */
  public int renderFrame() {
    return 0;
  }

  /** Render while the graphics device is still loading. */
  public int renderAlternate() {
    return 0;
  }

  /** The view size changed. */
  public int onViewResized() {
    return 0;
  }

  /** The app regained focus. */
  public int onStart() {
    return 0;
  }

  /** The app lost focus. */
  public int onStop() {
    return 0;
  }

  /** The close key: ends the app. */
  public int onCloseKey() {
    GameHub.endApp();
    return 0;
  }

  /** The back key: acts as close. */
  public int onBackKey() {
    return this.onCloseKey();
  }
}
