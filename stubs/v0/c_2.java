// Stand-in for the Play Billing library's connection listener (v0.c_2), written from its caller
// com.valritor.mega2.PurchaseManager: a(result) when the connection is set up, b() when the
// service disconnects.
package v0;

public interface c_2 {
    void a(com.android.billingclient.api.d_2 billingResult);

    void b();
}
