/*
 * registerViewForInteraction ignores the ad, media and icon views and only wires click listeners,
 * unlike the SDK, which fills the media and icon views.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Facebook Audience Network's native ad: a placeholder ad made of the assets that
 * standin.AdNetwork fills with. Its registered clickable views report clicks to the listener.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;
    private Map<String, Object> assets;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config.listener;
        AdNetwork.answer(AdNetwork.FACEBOOK, assets -> {
            this.assets = assets;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }

    public String getAdvertiserName() { return (String) assets.get("advertiser"); }
    public String getAdBodyText() { return (String) assets.get("body"); }
    public String getAdSocialContext() { return (String) assets.get("socialContext"); }
    public boolean hasCallToAction() { return assets.get("callToAction") != null; }
    public String getAdCallToAction() { return (String) assets.get("callToAction"); }
    public String getSponsoredTranslation() { return (String) assets.get("sponsored"); }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickable) {
        for (View clickableView : clickable) {
            clickableView.setOnClickListener(v -> listener.onAdClicked(this));
            clickableViews.add(clickableView);
        }
    }

    public void unregisterView() {
        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Releases the ad: its views, its assets and its listener, which hears nothing more. */
    public void destroy() {
        unregisterView();
        assets = null;
        listener = null;
    }
}
