package c.d.b.b.a.d0;

/** Stand-in for the AdMob SDK's native ad: a is its star rating; c_3 hears a native ad load. */
public abstract class c_2 {
    public abstract Double a();

    public interface c_3 {
        void a(c_2 nativeAd);
    }
}
