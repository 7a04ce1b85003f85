// Stand-in for the Play Billing library's product details listener (v0.f_2), written from its
// caller com.valritor.mega2.PurchaseManager: a(result, list of product details).
package v0;

import com.android.billingclient.api.e_2;

import java.util.List;

public interface f_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<e_2> productDetailsList);
}
