package c.d.b.b.a;

/**
 * Stand-in for the AdMob SDK's ad listener, under the shrunk names the code uses: c failed to
 * load, e loaded, g opened, A clicked, b closed.
 */
public abstract class c_2 {
    public void c(m error) {
    }

    public void e() {
    }

    public void g() {
    }

    public void A() {
    }

    public void b() {
    }
}
