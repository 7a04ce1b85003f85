// Stand-in for the mobile ads SDK's rewarded ad (n1.b_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a(activity, unit id, request, callback) loads one,
// b(callback) sets the full-screen content callback, c(activity, listener) shows it. There is no
// network and nothing is drawn: a load succeeds at once, and showing reports the reward and then
// the close.
package n1;

import android.app.Activity;

public class b_2 {
    private w0.l_2 contentCallback;

    private b_2() {
    }

    public static void a(Activity activity, String adUnitId, w0.f_2 request, c_2 callback) {
        callback.b(new b_2());
    }

    public void b(w0.l_2 callback) {
        contentCallback = callback;
    }

    public void c(Activity activity, w0.r_2 listener) {
        listener.a(new a_2("reward", 1));
        if (contentCallback != null) {
            contentCallback.b();
        }
    }
}
