package com.valritor.mega2;

class GameHub {
    static ApplicationBase navigator;
    static AppListener audio;
    static Platform platform;
    static int viewWidth;
    static int viewHeight;
    static DisplayMode[] levels;
    static DisplayMode currentLevel;
    static int selectedIndex;

    public static int getViewHeight() {
        return viewHeight;
    }

    public static int getViewWidth() {
        return viewWidth;
    }

    public static void logEmpty() {
        Util.log("");
    }

    /**
     * Throws a NullPointerException as soon as any product is returned, so the levels are only
     * loaded when the product list is empty.
     */
    public static void startGame() {
        Product[] products = GameHub.platform.loadProducts();
        new DisplayModeSet().init();
        final DisplayModeList loader = new DisplayModeList().init();
        if (Util.length(products) > 0) {
            Product first = products[0];
            throw null;
        }
        GameHub.levels = loader.getModes();
        GameHub.platform.flush();
        GameHub.currentLevel = new DisplayMode().init(getViewWidth(), getViewHeight());
    }

    public static void fillStats(int[] array) {
        GameHub.platform.fillStats(array);
    }

    public static int[] readStats() {
        // setFromArray reads this array back; its size of 7 has to match what fillStats fills.
        final int[] s = new int[7];
        fillStats(s);
        return s;
    }

    public static String getStoredName() {
        return GameHub.platform.getStoredName();
    }

    public static String getKeyValue(String key) {
        return GameHub.platform.getKeyValue(PathResolver.resolvePath(key));
    }

    public static int getIndex() {
        return GameHub.platform.getIndex();
    }

    public static void storeName(String value) {
        GameHub.platform.storeName(value);
    }

    public static void setLabel(String value) {
        GameHub.platform.setLabel(value);
    }

    public static void setSelectedIndex(int value) {
        GameHub.selectedIndex = value;
        GameHub.platform.setSelectedIndex(value);
    }

    /**
     * Only calls onResize when the size really changed and resize is true; the new size is stored
     * either way.
     */
    public static void refreshSizes(boolean resize) {
        final int w = GameHub.platform.getWidth();
        final int h = GameHub.platform.getHeight();
        if (w != GameHub.viewWidth || h != GameHub.viewHeight) {
            GameHub.viewWidth = w;
            GameHub.viewHeight = h;
            if (resize) {
                GameHub.navigator.drawAll();
            }
        }
    }
}
