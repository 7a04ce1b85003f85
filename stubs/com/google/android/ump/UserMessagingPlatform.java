// Stand-in for the User Messaging Platform's entry point, written from its caller
// com.valritor.mega2.ConsentManager: getConsentInformation(context) and
// loadConsentForm(context, success, failure). No network: a form loads at once.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        // Never fails, so the failure listener goes unused.
        success.onConsentFormLoadSuccess(new ConsentForm());
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
