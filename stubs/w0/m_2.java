// Stand-in for the mobile ads SDK's load error (w0.m_2), written from its caller
// com.valritor.mega2.NetworkAdManager: c() the message, toString(). The stand-in never fails a
// load, so nothing here makes one; the type is only what the load callbacks name.
package w0;

public class m_2 {
    private final String message;

    m_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
