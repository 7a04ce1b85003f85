// Stand-in for the User Messaging Platform's ConsentForm, written from its caller
// com.valritor.mega2.ConsentManager: show(activity, listener). Nothing is drawn: showing obtains
// consent and reports a clean dismissal (no error) at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Records consent as obtained without asking the user.
        new ConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
