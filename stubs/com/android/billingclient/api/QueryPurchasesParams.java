// Stand-in for the Play Billing library's QueryPurchasesParams, written from its caller
// com.valritor.mega2.PurchaseManager: QueryPurchasesParams.newBuilder().setProductType(product
// type).build(). The billing client stand-in answers every query with all owned purchases, so the
// type is not kept.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        /**
         * Unlike the library, this does not require a product type.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
