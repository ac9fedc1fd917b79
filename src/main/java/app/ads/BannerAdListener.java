/*
 * Facebook banner listener that acts only on load errors, falling back to an AdMob banner in the
 * same activity through AdManager.loadBanner. That method needs an ad_viewAdmob container in the
 * activity. Other events are ignored.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerAdListener implements AdListener {
    public final Activity activity;

    public BannerAdListener(FacebookAds facebookAds, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.getInstance().loadBanner(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }


    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
