// Stand-in for the Play Billing library's purchase flow parameters (c_2), written from its callers
// in com.valritor.mega2.PurchaseManager: c_2.a().b(list of c_2.b_2).a(), and
// c_2.b_2.a().b(product details).a().
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    final List<b_2> products;

    private c_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products = new ArrayList<>();

        public Builder b(List<b_2> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        public c_2 a() {
            return new c_2(products);
        }
    }

    /** One product of the flow: the details it is bought by. */
    public static class b_2 {
        final e_2 details;

        private b_2(e_2 details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private e_2 details;

            public Builder b(e_2 details) {
                this.details = details;
                return this;
            }

            public b_2 a() {
                return new b_2(details);
            }
        }
    }
}
