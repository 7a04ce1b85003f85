// Stand-in for the mobile ads SDK's full-screen content callback (w0.l_2), written from its caller
// com.valritor.mega2.NetworkAdManager: b() when the ad closes, c(error) when it fails to show.
package w0;

public interface l_2 {
    void b();

    void c(a_2 error);
}
