package c.d.b.b.a;

/** Stand-in for the AdMob SDK's ad error, under the shrunk name the code uses. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + ", Message: " + b;
    }
}
