// Stand-in for the User Messaging Platform's ConsentInformation, written from its caller
// com.valritor.mega2.ConsentManager. One per process, with no network: it starts with consent
// required and a form available; an info update succeeds at once; showing the form (ConsentForm)
// obtains consent.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    static final ConsentInformation instance = new ConsentInformation();

    int status = ConsentStatus.REQUIRED;

    private ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        return status;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
