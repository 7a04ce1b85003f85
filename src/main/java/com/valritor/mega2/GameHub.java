/*
 * Static front for the Platform object. It caches the view size and forwards date, storage, asset,
 * timing, URL and update-rate calls, and startGame fills in the display mode list and the current
 * mode.
 */
package com.valritor.mega2;

class GameHub {
    static ApplicationBase navigator;
    static AppListener appDelegate;
    static Platform platform;
    /**
     * Cached view size, 0 until refreshSizes first sees a different platform size.
     */
    static int viewWidth;
    static int viewHeight;
    static DisplayMode[] displayModes;
    static DisplayMode currentMode;
    static int updateRate;

    public static int getViewHeight() {
        return viewHeight;
    }

    public static int getViewWidth() {
        return viewWidth;
    }

    public static void endApp() {
        Util.log("");
    }

    /**
     * Throws a NullPointerException as soon as any product is returned, so the display modes are only
     * loaded when the product list is empty.
     */
    public static void startGame() {
        Product[] products = GameHub.platform.loadProducts();
        new DisplayModeSet().init();
        final DisplayModeList loader = new DisplayModeList().init();
        if (Util.length(products) > 0) {
            throw null;
        }
        GameHub.displayModes = loader.getModes();
        GameHub.platform.flush();
        // currentMode takes the cached view size, so it reflects the last refreshSizes call, or 0
        // by 0 if none has run.
        GameHub.currentMode = new DisplayMode().init(getViewWidth(), getViewHeight());
    }

    public static void fillDate(int[] array) {
        GameHub.platform.fillDate(array);
    }

    public static int[] readDate() {
        // setFromArray reads this array back; its size of 7 has to match what fillDate fills.
        final int[] s = new int[7];
        fillDate(s);
        return s;
    }

    public static String loadState() {
        return GameHub.platform.loadState();
    }

    public static String readAssetText(String path) {
        // The path goes through PathResolver before the platform reads it.
        return GameHub.platform.readAssetText(PathResolver.resolvePath(path));
    }

    public static int getMillis() {
        return GameHub.platform.getMillis();
    }

    public static void openUrl(String value) {
        GameHub.platform.openUrl(value);
    }

    public static void storeState(String value) {
        GameHub.platform.storeState(value);
    }

    public static void setUpdateRate(int value) {
        // Recorded before forwarding, so updateRate matches the value the platform was last given.
        GameHub.updateRate = value;
        GameHub.platform.setUpdateRate(value);
    }

    public static void refreshSizes(boolean resize) {
        final int w = GameHub.platform.getWidth();
        final int h = GameHub.platform.getHeight();
        // Only a real size change updates the cache, and the navigator hears of it only when
        // resize is true. A call with resize false still updates the cache, so a later call with
        // true sees no change and does not notify.
        if (w != GameHub.viewWidth || h != GameHub.viewHeight) {
            GameHub.viewWidth = w;
            GameHub.viewHeight = h;
            if (resize) {
                GameHub.navigator.onViewResized();
            }
        }
    }
}
