package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the AdMob SDK's native media view, a slot in admob_native_layout. */
public class MediaView extends FrameLayout {
    /**
     * Shows nothing, unlike the SDK's MediaView, which draws the ad's media.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
