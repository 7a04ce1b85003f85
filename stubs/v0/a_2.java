// Stand-in for the Play Billing library's acknowledge parameters (v0.a_2), written from its caller
// com.valritor.mega2.PurchaseManager: v0.a_2.b().b(purchase token).a().
package v0;

public class a_2 {
    /** Read by the billing client stand-in. */
    public final String token;

    private a_2(String token) {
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

        public a_2 a() {
            return new a_2(token);
        }
    }
}
