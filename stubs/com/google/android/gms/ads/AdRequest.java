// Stand-in for the mobile ads SDK's AdRequest, written from its caller
// com.valritor.mega2.NetworkAdManager: new AdRequest.Builder().build() builds one.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
