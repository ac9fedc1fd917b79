/*
 * The Builder ignores context and ad unit id, and loadAd asks standin.AdNetwork instead of the
 * network.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import standin.AdNetwork;

/**
 * Stand-in for the AdMob SDK's native ad loader, made by its Builder: a fill reaches the native ad
 * listener, no fill the ad listener's failure.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    public void loadAd(AdRequest request) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> loadedListener.onNativeAdLoaded(new NativeAd(assets)),
                () -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
