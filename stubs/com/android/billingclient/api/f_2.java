// Stand-in for the Play Billing library's product details query parameters (f_2), written from
// its callers in com.valritor.mega2.PurchaseManager: f_2.a() gives the builder f_2.a_2 with
// b(list of f_2.b_2) and a(); f_2.b_2.a() gives the builder f_2.b_2.a_2 with b(product id),
// c(product type) and a().
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    final List<b_2> products;

    private f_2(List<b_2> products) {
        this.products = products;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private List<b_2> products = new ArrayList<>();

        public a_2 b(List<b_2> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        public f_2 a() {
            return new f_2(products);
        }
    }

    /** One queried product: its id (the type, "inapp", is all there is here and is not kept). */
    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static a_2 a() {
            return new a_2();
        }

        public static class a_2 {
            private String productId = "";

            public a_2 b(String productId) {
                this.productId = productId;
                return this;
            }

            public a_2 c(String productType) {
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
