// Stand-in for the Play Billing library's ConsumeParams, written from its caller
// com.valritor.mega2.PurchaseManager: ConsumeParams.newBuilder()
// .setPurchaseToken(purchase token).build().
package com.android.billingclient.api;

public class ConsumeParams {
    /** Read by the billing client stand-in. */
    public final String token;

    private ConsumeParams(String token) {
        this.token = token;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String token = "";

        public Builder setPurchaseToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Unlike the library, this never throws when no token was set.
         */
        public ConsumeParams build() {
            return new ConsumeParams(token);
        }
    }
}
