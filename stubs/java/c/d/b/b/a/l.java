package c.d.b.b.a;

/**
 * Stand-in for the AdMob SDK's full-screen content callback: a dismissed, b failed to show, c
 * shown.
 */
public abstract class l {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
