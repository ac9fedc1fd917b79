/*
 * loadAd skips the SDK's check that size and unit id are set; a fill only paints a colour.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.AdNetwork;

/** Stand-in for the AdMob SDK's banner view. A fill shows a plain placeholder banner. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> {
            setBackgroundColor(Color.rgb(255, 224, 130));
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
