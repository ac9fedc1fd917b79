package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.AdNetwork;

/**
 * Stand-in for the AdMob SDK's app-open ad. Showing it reports shown and then, on the main looper,
 * dismissed.
 */
public class AppOpenAd {
    public final String adUnitId;
    /** The activity it was shown in, or null while not shown. */
    public Activity shownIn;
    private FullScreenContentCallback callback;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdNetwork.answer(AdNetwork.ADMOB, assets -> callback.onAdLoaded(new AppOpenAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * This needs a callback set first; the real ad shows without one.
     */
    public void show(Activity activity) {
        shownIn = activity;
        callback.onAdShowedFullScreenContent();
        AdNetwork.close(callback::onAdDismissedFullScreenContent);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
