// Stand-in for the mobile ads SDK's reward item (n1.a_2), written from its caller
// com.valritor.mega2.NetworkAdManager: a() the reward type, b() the amount.
package n1;

public class a_2 {
    private final String type;
    private final int amount;

    a_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String a() {
        return type;
    }

    public int b() {
        return amount;
    }
}
