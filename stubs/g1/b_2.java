// Stand-in for the mobile ads SDK's interstitial load callback (g1.b_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(error) when loading failed, b(ad) when it loaded.
package g1;

public interface b_2 {
    void a(w0.m_2 error);

    void b(a_2 ad);
}
