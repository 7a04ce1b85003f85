// Stand-in for the mobile ads SDK's MobileAds, written from its caller
// com.valritor.mega2.NetworkAdManager: initialize(activity, listener) initializes the SDK. Here
// there is nothing to set up and no network: it reports completion at once.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Activity activity, OnInitializationCompleteListener listener) {
        // This runs inside initialize, while the library calls back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
