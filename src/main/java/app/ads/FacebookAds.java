/*
 * Loads Facebook Audience Network ads, with AdMob through AdManager as the fallback when a load
 * fails. The ad unit id comes from SplashActivity when fbAdStatus reads "true" in any letter case,
 * and from string resources otherwise. The interstitial path creates, loads and shows a new ad on
 * each call, then destroys it on dismissal or error. The native path builds its own layout inside
 * the caller's native_ad_container and keeps only the latest ad alive through lastNativeAd.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;

import java.util.ArrayList;

public class FacebookAds {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static FacebookAds instance;
    /** The native ad of the latest loadNativeAdView call; the next call destroys it. */
    public NativeAd lastNativeAd;

    /**
     * Creates the instance only on the first call.
     */
    public static FacebookAds getInstance() {
        if (instance == null) {
            instance = new FacebookAds();
        }
        return instance;
    }

    /**
     * The interstitial is shown as soon as it loads, so calling this both loads and displays it.
     * Each call creates a new ad object, destroyed once it is dismissed or fails to load.
     */
    public void loadInterstitialAd(Activity activity) {
        // Local to this call and captured by the listener below, so each load has its own ad
        // object and its own callbacks.
        InterstitialAd interstitialAd;
        // fbAdStatus must be non-null here. Any value other than "true", ignoring case, selects
        // the resource id.
        if (SplashActivity.fbAdStatus.equalsIgnoreCase("true")) {
            interstitialAd = new InterstitialAd(activity, SplashActivity.fbInterId);
        } else {
            interstitialAd = new InterstitialAd(activity, activity.getString(R.string.FB_Inter_ID));
        }
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load; fall back to AdMob
                Log.e("TAG", "onError: ");
                // The AdMob interstitial is requested before this ad is destroyed, and it too is
                // shown as soon as it loads.
                AdManager.getInstance().loadInterstitial(activity);
                interstitialAd.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
                Log.e("TAG", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG", "onAdClicked: ");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG", "onLoggingImpression: ");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "onInterstitialDisplayed: ");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "onInterstitialDismissed: ");
                // The ad is released only after it has been closed.
                interstitialAd.destroy();
            }
        };
        // The listener is attached through the load config, so every callback above applies to
        // this one load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * view must contain a NativeAdLayout native_ad_container. It is made visible at once and is
     * never hidden here, even when the load fails.
     */
    public void loadNativeAdView(Activity activity, View view) {
        NativeAdLayout adLayout = view.findViewById(R.id.native_ad_container);
        adLayout.setVisibility(View.VISIBLE);
        final NativeAd nativeAd;
        if (SplashActivity.fbAdStatus.equalsIgnoreCase("true")) {
            nativeAd = new NativeAd(activity, SplashActivity.fbNativeId);
        } else {
            nativeAd = new NativeAd(activity, activity.getString(R.string.FB_Native_ID));
        }
        // The previous call's ad is destroyed before the new one loads, whether or not it ever
        // finished loading.
        if (lastNativeAd != null) {
            lastNativeAd.destroy();
        }
        lastNativeAd = nativeAd;

        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // loadNativeAdInto searches this same view for frmlyt_admob_native, so the view needs
            // that frame as well for the fallback to appear.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load; fall back to AdMob
                AdManager.getInstance().loadNativeAdInto(activity, view);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the one this call created.
                if (nativeAd != ad) {
                    return;
                }
                // Drops any earlier view registration before this ad is bound to the new layout.
                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated against adLayout for its layout parameters but attached explicitly.
                // Views already in adLayout are not removed.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, adLayout, false);
                adLayout.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
                // Emptied first so that the AdChoices view is the container's only child.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The button always gets the call-to-action text. Only its visibility depends on
                // hasCallToAction, and INVISIBLE keeps its space.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Title and call to action are the clickable areas.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Registers the whole ad view with its media and icon views, and passes only the
                // title and the button as clickable.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Runs asynchronously: onAdLoaded or onError above is called later for this ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }


}
