/*
 * Runs Google's User Messaging Platform consent flow against the engine's activity. The
 * constructor stores itself in the static instance and asks for a consent info update. If that
 * succeeds and a form is available, loadForm loads it into consentForm, which showForm reads
 * later. showForm posts to the engine handler and shows the form only when the status is REQUIRED
 * and a form has loaded. After a clean dismissal it loads a fresh form, and it reports the result
 * through the optional ToggleListener. Update and load failures are only logged.
 */
package com.valritor.mega2;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

class ConsentManager {

  private ConsentForm consentForm;
  private ConsentInformation consentInfo;

  /**
   * The constructor sets this, so it always holds the most recently created manager.
   */
  public static ConsentManager instance;

  ConsentManager() {
    instance = this;
    
    // Build the consent request parameters
    ConsentRequestParameters params =
        new ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build();
    
    consentInfo = UserMessagingPlatform.getConsentInformation(GameEngine.instance().getActivity());
    
    consentInfo.requestConsentInfoUpdate(GameEngine.instance().getActivity(), params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
      @Override
      public void onConsentInfoUpdateSuccess() {
        // A form is loaded only when UMP reports one is available; otherwise consentForm stays
        // null and showForm reports false.
        if(consentInfo.isConsentFormAvailable()) loadForm();
      }
    }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
      @Override
      public void onConsentInfoUpdateFailure(FormError formError) {
        Log.d("[Monkey UMPManager]", "Consent info update failure: "+formError.getMessage());
      }
    });
  }

  int getConsentStatus() {
    // When consentInfo is null this returns UNKNOWN instead of dereferencing it.
    if(consentInfo == null) {
      Log.d("[Monkey UMPManager]", "Consent information is null");

      return ConsentInformation.ConsentStatus.UNKNOWN;
    }

    return consentInfo.getConsentStatus();
  }

  void loadForm() {
    // Loading is posted to the engine's handler instead of running on the calling thread.
    GameEngine.instance().getHandler().post(new Runnable() {

      @Override
      public void run() {
        UserMessagingPlatform.loadConsentForm(GameEngine.instance().getActivity(), new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
          @Override
          public void onConsentFormLoadSuccess(ConsentForm form) {
            // showForm uses this form, and each successful load replaces it.
            consentForm = form;
          }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
          @Override
          public void onConsentFormLoadFailure(FormError formError) {
            Log.d("[Monkey UMPManager]", "Consent form load failure: "+formError.getMessage());
          }
        });
      }
    });
  }

  void showForm(final ToggleListener listener) {
    if(consentInfo == null) {
      Log.d("[Monkey UMPManager]", "Consent information is null");

      // A false result tells the listener that no form was shown.
      if(listener != null) listener.onToggled(false);

      return;
    }

    GameEngine.instance().getHandler().post(new Runnable() {
      public void run() {
        // For any status other than REQUIRED, nothing is shown and the listener is never called.
        if(consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
          if(consentForm == null) {
            Log.d("[Monkey UMPManager]", "Consent form is null");

            if(listener != null) listener.onToggled(false);

            return;
          }

          consentForm.show(GameEngine.instance().getActivity(), new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
              if(formError != null) {
                Log.d("[Monkey UMPManager]", "Error showing consent form: "+formError.getMessage());

                if(listener != null) listener.onToggled(false);

                return;
              }

              // A new form is loaded for later calls before success is reported.
              loadForm();

              if(listener != null) listener.onToggled(true);
            }
          });
        }
      }
    });
  }
}
