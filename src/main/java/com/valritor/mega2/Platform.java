package com.valritor.mega2;

import java.util.Locale;

/**
 * What the game asks of its host (GameHub.platform); GameEngine answers on Android.
 */
interface Platform {
    /**
     * The device language, e.g. "en"; "" when unknown.
     */
    static String getLanguage() {
        // Reads the JVM default locale on every call, so a changed default shows on the next call.
        // Locale gives a lowercase language code, or "" when none is set.
        return Locale.getDefault().getLanguage();
    }

    /** View width in pixels. */
    int getWidth();

    /** View height in pixels. */
    int getHeight();

    /** Milliseconds since the engine started. */
    int getMillis();

    /** Updates per second. */
    void setUpdateRate(int rate);

    /** The asset at path read as UTF-8 text, "" when it cannot be read. */
    String readAssetText(String path);

    /** The saved state, "" when nothing was saved. */
    String loadState();

    /** Saves the state. */
    void storeState(String state);

    /** The local date and time: year, month 1-12, day, hour, minute, second, millisecond. */
    void fillDate(int[] date);

    /** Opens a URL. */
    void openUrl(String url);

    /** Sets the delegate that receives the app's events. */
    void setDelegate(AppListener delegate);

    /** The display modes; none here. */
    Product[] loadProducts();

    /** The desktop display mode; none here. */
    void flush();
}
