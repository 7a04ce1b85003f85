// Stand-in for the Play Billing library's purchases query parameters (v0.i_2), written from its
// caller com.valritor.mega2.PurchaseManager: v0.i_2.a().b(product type).a().
package v0;

public class i_2 {
    /** Read by the billing client stand-in. */
    public final String productType;

    private i_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType = "";

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        public i_2 a() {
            return new i_2(productType);
        }
    }
}
