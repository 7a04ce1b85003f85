// Stand-in for the mobile ads SDK's earned-reward listener (w0.r_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(reward item).
package w0;

public interface r_2 {
    void a(n1.a_2 reward);
}
