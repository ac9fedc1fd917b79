/*
 * Loads and displays Google AdMob ads of three kinds: a banner in the activity's ad_viewAdmob
 * container, a full-screen interstitial shown as soon as it arrives, and native ads built from
 * admob_native_layout inside a frmlyt_admob_native frame. Every loader picks its ad unit id the
 * same way. It uses the remote id held in SplashActivity when adMobStatus reads "true" in any
 * letter case, and the string resource id otherwise. Each load is started here and finished in SDK
 * callbacks, which show or hide the target container and swap the ad views. The Facebook classes
 * call the single instance when their own loads fail.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;

/**
 * Shared holder for AdMob banner, interstitial and native loading. Each native load method keeps
 * its most recent ad in its own field, so one does not release the ad that the other shows.
 */
public class AdManager {
    /**
     * Created by the first getInstance call and then shared by every caller, including the
     * Facebook fallbacks.
     */
    public static AdManager instance;

    /**
     * Ad currently bound in the frame that loadNativeAd fills. It is null until that method's
     * first load succeeds, and it is destroyed when the next result replaces it.
     */
    public NativeAd nativeAd;
    /**
     * Plays the same role as nativeAd, but for loadNativeAdInto, so a frame inside another view
     * keeps its ad alive on its own.
     */
    public NativeAd nativeAdInto;

    /**
     * Registers every asset view of the inflated layout by id, fills each one from the ad, then
     * attaches the ad. The casts require ad_headline, ad_body, ad_price, ad_store and
     * ad_advertiser to be TextViews, ad_call_to_action a Button, ad_app_icon an ImageView and
     * ad_stars a RatingBar; any other type throws ClassCastException. The headline is set with no
     * null check, while every later asset is checked first.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // A text asset the ad lacks reads as null.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Visibility follows this first read. The text shown comes from a second read.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the empty view's space, so neighbouring views do not shift between
            // ads with and without a body. Every missing asset except the icon is handled this
            // way.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // The icon alone uses GONE, so a missing icon gives up its space in the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs only after all asset views are registered and filled, so the ad is attached to a
        // fully prepared view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Expects the activity's layout to hold a RelativeLayout with id ad_viewAdmob. The container
     * is made visible before any result, then hidden on failure or kept visible on success. Each
     * call creates a new AdView and adds it next to any views the container already holds.
     */
    public void loadBanner(Activity context) {

        final RelativeLayout container = context.findViewById(R.id.ad_viewAdmob);
        container.setVisibility(View.VISIBLE);
        AdView bannerAdView = new AdView(context);
        bannerAdView.setAdSize(AdSize.BANNER);

        // adMobStatus must be non-null here. "true", "TRUE" or "True" select the remote banner id,
        // and any other value selects the resource id.
        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            bannerAdView.setAdUnitId(SplashActivity.adMobBannerId);
        } else {
            bannerAdView.setAdUnitId(context.getString(R.string.AD_MOB_APP_ID_Banner));
        }

        // The banner is in the layout before loading starts, so a failed load leaves the AdView
        // inside the container that the listener then hides.
        container.addView(bannerAdView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Hides the whole container rather than just this AdView, so any earlier banners
                // in it disappear too.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });


        bannerAdView.loadAd(adRequest);
    }

    /**
     * Both branches build the same request and callback and differ only in the ad unit id. The ad
     * is shown from inside onAdLoaded, so whenever a load succeeds, an interstitial appears over
     * this activity. FacebookAds calls this method after its own interstitial fails.
     */
    public void loadInterstitial(Activity activity) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            InterstitialAd.load(activity, SplashActivity.adMobInterId, request,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clears the field so that, after this failure, it never refers to an
                            // ad from an earlier call.
                            interstitialAd = null;
                            Log.e("TAG", "onAdFailedToLoad: " + loadAdError.toString());
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            // The loaded ad is kept in interstitialAd and shown straight away,
                            // inside the load callback.
                            ad.show(activity);
                            Log.e("TAG", "onAdLoaded: " + ad.toString());
                        }
                    });
        } else {
            InterstitialAd.load(activity, activity.getString(R.string.AD_MOB_APP_ID_Inter), request,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                            Log.e("TAG", "onAdFailedToLoad: " + loadAdError.toString());
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            ad.show(activity);
                            Log.e("TAG", "onAdLoaded: " + ad.toString());
                        }
                    });
        }
    }


    /**
     * Assigned only by the interstitial callbacks. It holds the latest loaded ad, or null before
     * the first result and after any failure.
     */
    public InterstitialAd interstitialAd;

    /**
     * Expects a FrameLayout frmlyt_admob_native in the activity. The frame is shown at once and
     * hidden by the failure listener. On success, the listener replaces whatever the frame held
     * with a freshly filled ad view.
     */
    public void loadNativeAd(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(R.id.frmlyt_admob_native);
        frameLayout.setVisibility(View.VISIBLE);
        AdLoader.Builder builder;

        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            builder = new AdLoader.Builder(activity, SplashActivity.adMobNativeId);
        } else {
            builder = new AdLoader.Builder(activity, activity.getString(R.string.AD_MOB_APP_ID_Native));
        }


        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Release the previously shown ad before replacing it.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // Stored before the view is built so that the next result can destroy this ad.
                nativeAd = unifiedNativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.admob_native_layout, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clears the previous ad view so that the frame holds only the newest one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        // The loaded-ad listener must be added to the builder before builder.build() builds the
        // loader.
        builder.forNativeAd(loadedListener);
        // Only a failure has an effect here; clicks are ignored.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                frameLayout.setVisibility(View.GONE);
            }
        });
        AdLoader adLoader = builder.build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Adds one fixed device id as a test device to every native request built in this method.
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = requestBuilder.build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Same as loadNativeAd, except the frame is looked up inside mainlay instead of the activity.
     * This lets a view outside the activity's own layout host the ad. Its ad is kept in
     * nativeAdInto, so it releases only its own earlier ad.
     */
    public void loadNativeAdInto(Activity activity, View mainlay) {
        // mainlay must contain a FrameLayout frmlyt_admob_native. FacebookAds passes the same view
        // it used for its own native ad when that load fails.
        FrameLayout frameLayout = mainlay.findViewById(R.id.frmlyt_admob_native);
        frameLayout.setVisibility(View.VISIBLE);
        AdLoader.Builder builder;

        if (SplashActivity.adMobStatus.equalsIgnoreCase("true")) {
            builder = new AdLoader.Builder(activity, SplashActivity.adMobNativeId);
        } else {
            builder = new AdLoader.Builder(activity, activity.getString(R.string.AD_MOB_APP_ID_Native));
        }


        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Release the previously shown ad before replacing it.
                if (nativeAdInto != null) {
                    nativeAdInto.destroy();
                }
                // Stored before inflating so that the next successful load here can destroy it.
                nativeAdInto = unifiedNativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.admob_native_layout, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        builder.forNativeAd(loadedListener);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                frameLayout.setVisibility(View.GONE);
            }
        });
        AdLoader adLoader = builder.build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = requestBuilder.build();

        adLoader.loadAd(adRequest);
    }
}
