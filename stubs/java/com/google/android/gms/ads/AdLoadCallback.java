package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's load callback of a full-screen ad. */
public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
