// Stand-in for the User Messaging Platform's ConsentInformation, written from its caller
// com.valritor.mega2.ConsentManager. No network: it starts with consent required and a form
// available; an info update succeeds at once; showing the form (ConsentForm) obtains consent. Like
// the real one, the status is kept in the app's own storage (a private SharedPreferences file), so
// it lasts as long as the app's data does and a fresh install starts over.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getApplicationContext().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        // Starts at REQUIRED, where the real one reports UNKNOWN before any update.
        return store.getInt("consentStatus", ConsentStatus.REQUIRED);
    }

    void setConsentStatus(int status) {
        store.edit().putInt("consentStatus", status).commit();
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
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
