// Stand-in for the Play Billing library's acknowledge listener (v0.b_2), written from its caller
// com.valritor.mega2.PurchaseManager: a(result).
package v0;

public interface b_2 {
    void a(com.android.billingclient.api.d_2 billingResult);
}
