// Stand-in for the mobile ads SDK's entry point (w0.o_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(activity, listener) initializes the SDK. Here there is
// nothing to set up and no network: it reports completion at once.
package w0;

import android.app.Activity;

public class o_2 {
    public static void a(Activity activity, b1.c_2 listener) {
        listener.a(new b1.b_2());
    }
}
