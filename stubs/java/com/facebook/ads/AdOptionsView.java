package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for Facebook Audience Network's AdChoices view: a plain placeholder mark. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        // A grey box only; the real view shows the AdChoices icon.
        setMinimumWidth(24);
        setMinimumHeight(24);
        setBackgroundColor(Color.rgb(96, 125, 139));
    }
}
