package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load configuration, which an ad's buildLoadAdConfig()
 * starts: it carries the listener to loadAd.
 */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
