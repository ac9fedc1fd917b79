package c.d.b.b.a;

import android.content.Context;
import android.os.RemoteException;

import c.d.b.b.g.a.bq;
import c.d.b.b.g.a.c50;
import c.d.b.b.g.a.d50;
import standin.AdNetwork;

/**
 * Stand-in for the AdMob SDK's native ad loader, under the shrunk names the code uses: built by
 * a_2, it loads with c_4.U(a.a(b, request)); a fill reaches the native ad listener, no fill the ad
 * listener's failure.
 */
public class e_2 {
    public final Requests a = new Requests();
    public final Context b;
    public final Loader c_4 = new Loader();
    private final d50 loadedListener;
    private final c_2 adListener;

    e_2(a_2 builder) {
        b = builder.context;
        loadedListener = builder.b.loadedListener;
        adListener = builder.adListener;
    }

    public static class a_2 {
        public final Listeners b = new Listeners();
        private final Context context;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        public a_2 b(c_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }

    /** Where the builder keeps the native ad listener (d3). */
    public static class Listeners {
        private d50 loadedListener;

        public void d3(d50 listener) throws RemoteException {
            loadedListener = listener;
        }
    }

    /** Turns a request into the one the loader sends. */
    public static class Requests {
        public bq a(Context context, bq request) {
            return request;
        }
    }

    public class Loader {
        public void U(bq request) throws RemoteException {
            AdNetwork.answer(AdNetwork.ADMOB, assets -> loadedListener.a.a(new c50(assets)),
                    () -> adListener.c(m.noFill()));
        }
    }
}
