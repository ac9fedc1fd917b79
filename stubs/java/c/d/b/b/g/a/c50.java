package c.d.b.b.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.d.b.b.a.d0.c_2;

import java.util.Map;

/**
 * Stand-in for the AdMob SDK's native ad, under the shrunk names the code uses: a placeholder ad
 * made of the assets that standin.AdNetwork fills with. a reads its text assets, c_4 is its icon.
 */
public class c50 extends c_2 {
    public final Assets a;
    public final Icon c_4;

    public c50(Map<String, Object> assets) {
        a = new Assets(assets);
        Drawable icon = (Drawable) assets.get("icon");
        c_4 = icon == null ? null : new Icon(icon);
    }

    @Override
    public Double a() {
        return (Double) a.assets.get("starRating");
    }

    /** b headline, e body, k call to action, l price, j store, h advertiser; o destroys the ad. */
    public static class Assets {
        private final Map<String, Object> assets;
        public boolean destroyed;

        Assets(Map<String, Object> assets) {
            this.assets = assets;
        }

        public String b() throws RemoteException {
            return (String) assets.get("headline");
        }

        public String e() throws RemoteException {
            return (String) assets.get("body");
        }

        public String k() throws RemoteException {
            return (String) assets.get("callToAction");
        }

        public String l() throws RemoteException {
            return (String) assets.get("price");
        }

        public String j() throws RemoteException {
            return (String) assets.get("store");
        }

        public String h() throws RemoteException {
            return (String) assets.get("advertiser");
        }

        public void o() throws RemoteException {
            destroyed = true;
        }
    }

    public static class Icon {
        public final Drawable b;

        Icon(Drawable drawable) {
            b = drawable;
        }
    }
}
