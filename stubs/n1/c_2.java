// Stand-in for the mobile ads SDK's rewarded ad load callback (n1.c_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(error) when loading failed, b(ad) when it loaded.
package n1;

public interface c_2 {
    void a(w0.m_2 error);

    void b(b_2 ad);
}
