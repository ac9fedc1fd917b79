package c.d.b.b.a;

/** Stand-in for the AdMob SDK's ad size; h is the 320 x 50 dp banner. */
public class g_2 {
    public static final g_2 h = new g_2(320, 50);

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
