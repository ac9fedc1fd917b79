package c.d.b.b.g.a;

import c.d.b.b.a.d0.c_2;

/** Stand-in for the AdMob SDK's wrapper of a native ad listener (a). */
public class d50 {
    public final c_2.c_3 a;

    public d50(c_2.c_3 listener) {
        a = listener;
    }
}
