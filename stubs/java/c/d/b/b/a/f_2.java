package c.d.b.b.a;

/** Stand-in for the AdMob SDK's ad request and its builder (a_2). */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
