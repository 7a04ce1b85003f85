// Stand-in for the mobile ads SDK's ad error (w0.a_2), written from its caller
// com.valritor.mega2.NetworkAdManager, which only logs toString(). The stand-in never fails to
// show an ad, so nothing here makes one; the type is only what w0.l_2.c names.
package w0;

public class a_2 {
    private final String message;

    a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
