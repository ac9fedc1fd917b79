package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for Facebook Audience Network's interstitial: show() reports it displayed and then, on
 * the main looper, dismissed.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AdNetwork.answer(AdNetwork.FACEBOOK, assets -> listener.onAdLoaded(this),
                () -> listener.onError(this, AdError.NO_FILL));
    }

    /**
     * Always true, even unloaded; the real show() returns false then.
     */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        AdNetwork.close(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    /** Releases the ad: its listener hears nothing more. */
    public void destroy() {
        listener = null;
    }
}
