package c.d.b.b.a;

import android.content.Context;

/** Stand-in for the AdMob SDK's AdView, the banner that the code creates. */
public class i extends k {
    public i(Context context) {
        super(context);
    }
}
