// Stand-in for the Play Billing library's consume parameters (v0.d_2), written from its caller
// com.valritor.mega2.PurchaseManager: v0.d_2.b().b(purchase token).a().
package v0;

public class d_2 {
    /** Read by the billing client stand-in. */
    public final String token;

    private d_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token = "";

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public d_2 a() {
            return new d_2(token);
        }
    }
}
