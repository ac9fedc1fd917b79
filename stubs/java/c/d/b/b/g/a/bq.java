package c.d.b.b.g.a;

/** Stand-in for the AdMob SDK's request, built from aq. */
public class bq {
    public bq(aq builder) {
    }
}
