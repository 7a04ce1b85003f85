// Stand-in for the Play Billing library's purchases query parameters (v0.i_2), written from its
// caller com.valritor.mega2.PurchaseManager: v0.i_2.a().b(product type).a(). The billing client
// stand-in answers every query with all owned purchases, so the type is not kept.
package v0;

public class i_2 {
    private i_2() {
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            return this;
        }

        public i_2 a() {
            return new i_2();
        }
    }
}
