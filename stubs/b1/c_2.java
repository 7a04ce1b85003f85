// Stand-in for the mobile ads SDK's initialization-complete listener (b1.c_2), written from its
// caller com.valritor.mega2.NetworkAdManager: a(status).
package b1;

public interface c_2 {
    void a(b_2 status);
}
