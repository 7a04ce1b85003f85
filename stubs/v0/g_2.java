// Stand-in for the Play Billing library's purchases query listener (v0.g_2), written from its
// caller com.valritor.mega2.PurchaseManager: a(result, owned purchases).
package v0;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface g_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases);
}
