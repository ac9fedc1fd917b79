package c.d.b.b.a.b0;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.a.f_2;
import c.d.b.b.a.m;
import standin.AdNetwork;

/** Stand-in for the AdMob SDK's interstitial ad: a loads one, d shows it. */
public class a_2 {
    public final String adUnitId;
    /** The activity it was shown in, or null while not shown. */
    public Activity shownIn;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> callback.b(new a_2(adUnitId)),
                () -> callback.a(m.noFill()));
    }

    public void d(Activity activity) {
        shownIn = activity;
    }
}
