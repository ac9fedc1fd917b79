package c.d.b.b.a.b0;

import c.d.b.b.a.d;

/** Stand-in for the AdMob SDK's interstitial load callback. */
public abstract class b_2 extends d {
}
