/*
 * Renders a Facebook native ad into a NativeAdLayout, using the same steps as the inline listener
 * in FacebookAds.loadNativeAdView. It is a reusable class bound at construction to one activity,
 * one ad and one layout. On a load error it falls back to AdManager.loadNativeAd. That method
 * looks for a frmlyt_admob_native frame in the activity itself rather than in a given view.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ralvenia.xvideoDownloader.R;

import java.util.ArrayList;

public class FbNativeAdListener implements NativeAdListener {

    /**
     * The one ad object this listener renders; onAdLoaded ignores callbacks for any other ad.
     */
    public final NativeAd nativeAd;
    public final NativeAdLayout adLayout;
    public final Activity activity;

    public FbNativeAdListener(FacebookAds facebookAds, Activity activity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.adLayout = nativeAdLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Uses the activity-level AdMob loader, so the fallback frame must be in the activity's
        // own layout.
        AdManager.getInstance().loadNativeAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd != ad) {
            return;
        }
        // Clears any earlier view registration of this ad before binding it again.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, adLayout, false);
        // Added without clearing adLayout, so each successful render appends another ad view.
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
        // Visibility follows hasCallToAction, while the text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call to action are the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the ad to the finished layout, passing only the title and the button as clickable
        // views.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
