package c.d.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdNetwork;

/**
 * Stand-in for the AdMob SDK's banner view (a loads a request), under the shrunk names the code
 * uses. A fill shows a plain placeholder banner.
 */
public class k extends FrameLayout {
    private String adUnitId;
    private c_2 listener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> {
            setBackgroundColor(Color.rgb(255, 224, 130));
            listener.e();
        }, () -> listener.c(m.noFill()));
    }
}
