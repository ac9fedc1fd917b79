package com.ralvenia.xvideoDownloader.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.ads.AppOpenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;

/**
 * Loads the AdMob app-open ad and shows it, with AppOpenCallback, when an activity of the app
 * starts and no ad is showing. The callback drops the ad once it is dismissed and loads the next.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every manager; while it is true, activity starts show nothing.
     */
    public static boolean isShowingAd = false;

    public final Application application;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        // Registered for the application's lifetime; nothing in this class unregisters it.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Like the other ad units, the remote id is used only when AD_MOB_STATUS is "true", ignoring
     * case.
     */
    public void loadAd() {
        String adUnitId;
        // adMobStatus must already be set when this runs; a null value would throw here.
        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            adUnitId = SplashActivity.adMobOpenAdId;
        } else {
            adUnitId = application.getString(R.string.AD_MOB_APP_ID_OpenAd);
        }
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("TAG", "onAppOpenAdFailedToLoad: " + error);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Kept until it is shown; a later load replaces an ad that was never shown.
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This runs on every activity start, not only at launch, whenever an ad is loaded and none
        // is showing. The callback is set anew before each show.
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
