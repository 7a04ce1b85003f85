// Stand-in for the mobile ads SDK's OnInitializationCompleteListener, written from its caller
// com.valritor.mega2.NetworkAdManager: onInitializationComplete(status).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
