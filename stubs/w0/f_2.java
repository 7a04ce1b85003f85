// Stand-in for the mobile ads SDK's ad request (w0.f_2), written from its caller
// com.valritor.mega2.NetworkAdManager: new w0.f_2.a_2().c() builds one.
package w0;

public class f_2 {
    private f_2() {
    }

    public static class a_2 {
        public a_2() {
        }

        public f_2 c() {
            return new f_2();
        }
    }
}
