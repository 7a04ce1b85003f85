// Stand-in for the mobile ads SDK's interstitial ad (g1.a_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(activity, unit id, request, callback) loads one,
// b(callback) sets the full-screen content callback, d(activity) shows it. There is no network
// and nothing is drawn: a load succeeds at once, and showing closes the ad at once.
package g1;

import android.app.Activity;

public class a_2 {
    private w0.l_2 contentCallback;

    private a_2() {
    }

    public static void a(Activity activity, String adUnitId, w0.f_2 request, b_2 callback) {
        callback.b(new a_2());
    }

    public void b(w0.l_2 callback) {
        contentCallback = callback;
    }

    public void d(Activity activity) {
        if (contentCallback != null) {
            contentCallback.b();
        }
    }
}
