/*
 * Getters cast the asset stored under their key; an absent key gives null.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * Stand-in for the AdMob SDK's native ad: a placeholder ad made of the assets that
 * standin.AdNetwork fills with. OnNativeAdLoadedListener hears a native ad load.
 */
public class NativeAd {
    private final Map<String, Object> assets;
    public boolean destroyed;

    public NativeAd(Map<String, Object> assets) {
        this.assets = assets;
    }

    public String getHeadline() {
        return (String) assets.get("headline");
    }

    public String getBody() {
        return (String) assets.get("body");
    }

    public String getCallToAction() {
        return (String) assets.get("callToAction");
    }

    public Image getIcon() {
        Drawable icon = (Drawable) assets.get("icon");
        return icon == null ? null : new Image(icon);
    }

    public String getPrice() {
        return (String) assets.get("price");
    }

    public String getStore() {
        return (String) assets.get("store");
    }

    public Double getStarRating() {
        return (Double) assets.get("starRating");
    }

    public String getAdvertiser() {
        return (String) assets.get("advertiser");
    }

    /**
     * Only sets a flag, unlike the SDK, whose destroy releases the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
