package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the ad networks (AdMob and Facebook Audience Network) behind the SDK stand-ins in
 * stubs/. A load answers on the main looper: "no fill" by default, as with no ad network; only a
 * test's own call to {@link #fill} makes later loads of a network fill, with a plain placeholder ad.
 */
public final class AdNetwork {
    public static final String ADMOB = "admob";
    public static final String FACEBOOK = "facebook";

    private static final Map<String, Map<String, Object>> fills = new HashMap<>();

    private AdNetwork() {
    }

    /**
     * Later loads of the network fill with a placeholder ad of these assets, by the names that the
     * stand-ins read ("headline", "body", "callToAction", "price", "store", "advertiser", "icon",
     * "starRating", "socialContext", "sponsored"); null: no fill again.
     */
    public static void fill(String network, Map<String, Object> assets) {
        fills.put(network, assets);
    }

    /** Posts the network's answer to a load: filled with the assets, or noFill. */
    public static void answer(String network, Consumer<Map<String, Object>> filled, Runnable noFill) {
        Map<String, Object> answer = fills.get(network);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) {
                noFill.run();
            } else {
                filled.accept(answer);
            }
        });
    }

    /** Runs a full-screen ad's close on the main looper, after it has shown. */
    public static void close(Runnable closed) {
        new Handler(Looper.getMainLooper()).post(closed);
    }
}
