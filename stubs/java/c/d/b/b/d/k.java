package c.d.b.b.d;

import android.util.Log;

/** Stand-in for the AdMob SDK's logger: K2 an error, U2 a warning. */
public final class k {
    private k() {
    }

    public static void K2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void U2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
