package c.d.b.b.a;

/** Stand-in for the AdMob SDK's load callback of a full-screen ad: a failed, b loaded. */
public abstract class d {
    public abstract void a(m error);

    public abstract void b(Object ad);
}
