package c.d.b.b.a.y;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.a.d;
import c.d.b.b.a.f_2;
import c.d.b.b.a.l;
import c.d.b.b.a.m;
import standin.AdNetwork;

/**
 * Stand-in for the AdMob SDK's app-open ad: a loads one, b sets its full-screen callback, c shows
 * it, which reports shown and then, on the main looper, dismissed.
 */
public class a_2 {
    public final String adUnitId;
    /** The activity it was shown in, or null while not shown. */
    public Activity shownIn;
    private l callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, d callback) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> callback.b(new a_2(adUnitId)),
                () -> callback.a(m.noFill()));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        shownIn = activity;
        callback.c();
        AdNetwork.close(callback::a);
    }
}
