package c.d.b.b.a;

/** Stand-in for the AdMob SDK's load error, under the shrunk name the code uses. */
public class m extends a_2 {
    public static final int NO_FILL = 3;

    public m(int code, String message) {
        super(code, message);
    }

    /** The answer to a load when the network has no ad. */
    public static m noFill() {
        return new m(NO_FILL, "No fill.");
    }
}
