// Stand-in for the mobile ads SDK's initialization status (b1.b_2), written from its caller
// com.valritor.mega2.NetworkAdManager, which receives it in b1.c_2.a and reads nothing from it.
package b1;

public class b_2 {
}
