// Stand-in for the Play Billing library's QueryProductDetailsParams, written from its callers in
// com.valritor.mega2.PurchaseManager: QueryProductDetailsParams.newBuilder() gives the builder
// with setProductList(list of QueryProductDetailsParams.Product) and build();
// QueryProductDetailsParams.Product.newBuilder() gives the builder with setProductId(product id),
// setProductType(product type) and build().
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products = new ArrayList<>();

        public Builder setProductList(List<Product> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        /**
         * An empty list is accepted here, while the library's build throws on one.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    /** One queried product: its id (the type, "inapp", is all there is here and is not kept). */
    public static class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId = "";

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }
}
