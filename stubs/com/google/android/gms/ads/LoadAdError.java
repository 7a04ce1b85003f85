// Stand-in for the mobile ads SDK's LoadAdError, written from its caller
// com.valritor.mega2.NetworkAdManager: getMessage(), toString(). The stand-in never fails a
// load, so nothing here makes one; the type is only what the load callbacks name.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
