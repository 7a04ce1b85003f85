// Stand-in for the Play Billing library's BillingFlowParams, written from its callers in
// com.valritor.mega2.PurchaseManager:
// BillingFlowParams.newBuilder().setProductDetailsParamsList(list of ProductDetailsParams).build(),
// and ProductDetailsParams.newBuilder().setProductDetails(product details).build().
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> products;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> products = new ArrayList<>();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        /**
         * This stub builds with an empty product list, unlike the library, whose build() throws
         * IllegalArgumentException.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(products);
        }
    }

    /** One product of the flow: the details it is bought by. */
    public static class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails details;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            /**
             * This stub builds with no product details set, unlike the library, which requires
             * them.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
