package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.AdNetwork;

/** Stand-in for the AdMob SDK's interstitial ad. */
public class InterstitialAd {
    public final String adUnitId;
    /** The activity it was shown in, or null while not shown. */
    public Activity shownIn;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> callback.onAdLoaded(new InterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /**
     * Only records the activity; no full-screen callbacks fire.
     */
    public void show(Activity activity) {
        shownIn = activity;
    }
}
