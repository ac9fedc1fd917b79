/*
 * A fill only paints a plain colour before onAdLoaded, rendering no ad content, unlike the SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdNetwork;

/** Stand-in for Facebook Audience Network's banner view. A fill shows a plain placeholder banner. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.listener;
        AdNetwork.answer(AdNetwork.FACEBOOK, assets -> {
            setBackgroundColor(Color.rgb(144, 202, 249));
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }
}
