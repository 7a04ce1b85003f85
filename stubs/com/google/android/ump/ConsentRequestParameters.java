// Stand-in for the User Messaging Platform's ConsentRequestParameters, written from its caller
// com.valritor.mega2.ConsentManager: new Builder().setTagForUnderAgeOfConsent(b).build().
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * Ignores the flag, unlike the real builder.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
