// Stand-in for the mobile ads SDK's InitializationStatus, written from its caller
// com.valritor.mega2.NetworkAdManager, which receives it in
// OnInitializationCompleteListener.onInitializationComplete and reads nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
