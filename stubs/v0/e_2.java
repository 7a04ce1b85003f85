// Stand-in for the Play Billing library's consume listener (v0.e_2), written from its caller
// com.valritor.mega2.PurchaseManager: a(result, purchase token).
package v0;

public interface e_2 {
    void a(com.android.billingclient.api.d_2 billingResult, String purchaseToken);
}
