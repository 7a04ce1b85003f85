// Stand-in for the Play Billing library's purchases-updated listener (v0.h_2), written from its
// caller com.valritor.mega2.PurchaseManager, which implements it: a(result, purchases) reports the
// end of a purchase flow (purchases null unless the flow bought something).
package v0;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases);
}
