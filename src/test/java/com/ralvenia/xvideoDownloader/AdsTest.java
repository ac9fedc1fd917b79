/*
 * Robolectric tests of the ad wiring: the AdMob banner, interstitial, native and app-open ads, and
 * the Facebook native ads with their fallback to AdMob. Each test starts with Host.freshStart and
 * sets what the network returns with AdNetwork.fill, where an asset map is a fill and null a
 * failure. It then starts MainActivity and checks the views or ad objects left behind.
 */
package com.ralvenia.xvideoDownloader;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import app.AdSession;
import app.ads.AdManager;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvenia.xvideoDownloader.Ads.AppOpenManager;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void admobBannerShowsOnLoadHidesOnFailureAndTakesTheRemoteIdOnlyWhenTurnedOn() throws Exception {
        // AD_MOB_STATUS is compared ignoring case, so "TRUE" turns the remote ids on and the
        // banner must carry "remote-admob-banner".
        Host.freshStart("AD_MOB_STATUS", "TRUE");
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        ViewGroup banner = Host.startMain().get().findViewById(R.id.ad_viewAdmob);
        assertEquals(VISIBLE, banner.getVisibility());
        assertEquals("remote-admob-banner", ((AdView) banner.getChildAt(0)).getAdUnitId());

        // "yes" is not "true" in any case, so the bundled banner id is expected, and on this start
        // the banner is expected hidden.
        Host.freshStart("AD_MOB_STATUS", "yes");
        banner = Host.startMain().get().findViewById(R.id.ad_viewAdmob);
        assertEquals(GONE, banner.getVisibility());
        assertEquals("YOUR_ADMOB_BANNER_ID", ((AdView) banner.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void admobInterstitialIsKeptAndShownOnLoadAndClearedOnFailure() throws Exception {
        Host.freshStart();
        MainActivity main = Host.startMain().get();
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        // loadAds(1) asks for the interstitial. After idle, the loaded ad must have been shown in
        // main, which it records in shownIn.
        main.loadAds(1);
        Host.idle();
        assertSame(main, AdManager.getInstance().interstitialAd.shownIn);

        // With a failing fill, the same request must leave no interstitial kept.
        AdNetwork.fill(AdNetwork.ADMOB, null);
        main.loadAds(1);
        Host.idle();
        assertNull(AdManager.getInstance().interstitialAd);
    }

    @Test
    public void admobNativeShowsTheAssetsItHasReleasesTheEarlierAdAndHidesOnFailure() throws Exception {
        Host.freshStart();
        // Only the headline, call to action and rating are given. Each missing text asset is
        // expected INVISIBLE and the missing icon GONE.
        Map<String, Object> assets = new HashMap<>();
        assets.put("headline", "Fast VPN");
        assets.put("callToAction", "Install");
        assets.put("starRating", 4.5);
        AdNetwork.fill(AdNetwork.ADMOB, assets);
        MainActivity main = Host.startMain().get();
        ViewGroup frame = main.findViewById(R.id.frmlyt_admob_native);
        NativeAdView first = (NativeAdView) frame.getChildAt(0);
        assertEquals("Fast VPN", ((TextView) first.getHeadlineView()).getText().toString());
        assertEquals("Install", ((Button) first.getCallToActionView()).getText().toString());
        // The double 4.5 is set as a float rating, and 4.5f is exact, so a delta of 0 holds.
        assertEquals(4.5f, ((RatingBar) first.getStarRatingView()).getRating(), 0);
        assertEquals(INVISIBLE, first.getBodyView().getVisibility());
        assertEquals(INVISIBLE, first.getPriceView().getVisibility());
        assertEquals(INVISIBLE, first.getStoreView().getVisibility());
        assertEquals(INVISIBLE, first.getAdvertiserView().getVisibility());
        assertEquals(GONE, first.getIconView().getVisibility());

        // Body, advertiser and icon are added and the rating dropped. The next load must destroy
        // the first ad and replace its view, leaving one child, and the now-missing rating turns
        // INVISIBLE.
        assets.put("body", "Browse privately");
        assets.put("advertiser", "Acme");
        assets.put("icon", new ColorDrawable(0xFF00FF00));
        assets.remove("starRating");
        AdManager.getInstance().loadNativeAd(main);
        Host.idle();
        assertTrue(first.nativeAd.destroyed);
        assertEquals(1, frame.getChildCount());
        NativeAdView second = (NativeAdView) frame.getChildAt(0);
        assertEquals("Browse privately", ((TextView) second.getBodyView()).getText().toString());
        assertEquals("Acme", ((TextView) second.getAdvertiserView()).getText().toString());
        assertEquals(VISIBLE, second.getIconView().getVisibility());
        assertEquals(INVISIBLE, second.getStarRatingView().getVisibility());

        // A failed load hides the whole native frame rather than leaving the old ad.
        AdNetwork.fill(AdNetwork.ADMOB, null);
        AdManager.getInstance().loadNativeAd(main);
        Host.idle();
        assertEquals(GONE, frame.getVisibility());
    }

    @Test
    public void facebookAdsRenderOnLoadInTheActivityAndInDownloads() throws Exception {
        // adtype 2 selects Facebook. The same ad layout is expected in the activity's container
        // and in Downloads' own one, titled from the advertiser asset. The call to action is
        // hidden, since none is given, and an AdOptionsView sits in the choices slot.
        Host.freshStart("adtype", 2);
        Map<String, Object> assets = new HashMap<>();
        assets.put("advertiser", "Acme");
        assets.put("sponsored", "Sponsored");
        AdNetwork.fill(AdNetwork.FACEBOOK, assets);
        MainActivity main = Host.startMain().get();
        main.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        Host.idle();

        View downloads = main.fragmentManager.findFragmentByTag("Downloads").getView();
        for (ViewGroup layout : new ViewGroup[] {main.findViewById(R.id.native_ad_container),
                downloads.findViewById(R.id.native_ad_container)}) {
            assertEquals(VISIBLE, layout.getVisibility());
            assertEquals(1, layout.getChildCount());
            View ad = layout.getChildAt(0);
            assertEquals("Acme", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals(INVISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
            ViewGroup adChoices = ad.findViewById(R.id.ad_choices_container);
            assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        }
    }

    @Test
    public void facebookErrorsFallBackToAdMob() throws Exception {
        // Facebook is chosen but only AdMob is filled. Every slot is expected to end up with
        // AdMob: the banner, both native frames, and the start interstitial that
        // Show_FB_Inter_ON_Start asks for.
        Host.freshStart("adtype", 2, "Show_FB_Inter_ON_Start", "true");
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        MainActivity main = Host.startMain().get();
        main.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        Host.idle();

        assertEquals(VISIBLE, main.findViewById(R.id.ad_viewAdmob).getVisibility());
        assertTrue(((ViewGroup) main.findViewById(R.id.frmlyt_admob_native)).getChildAt(0) instanceof NativeAdView);
        assertSame(main, AdManager.getInstance().interstitialAd.shownIn);
        ViewGroup downloadsFrame = main.fragmentManager.findFragmentByTag("Downloads").getView()
                .findViewById(R.id.frmlyt_admob_native);
        assertTrue(downloadsFrame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void appOpenAdShowsWhenAnActivityStartsThenTheNextOneLoads() throws Exception {
        Host.freshStart();
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        // The first start only loads the app-open ad, with the bundled id, and shownIn stays null.
        Host.startMain();
        AppOpenManager manager = AdSession.instance.appOpenManager;
        AppOpenAd first = manager.appOpenAd;
        assertEquals("YOUR_ADMOB_OPEN_AD_ID", first.adUnitId);
        assertNull(first.shownIn);

        // A second MainActivity keeps the same manager, because init creates it only once. Its
        // start shows the kept ad there. Afterwards a fresh, unshown ad must be held and
        // isShowingAd must be false again.
        MainActivity second = Host.startMain().get();
        assertSame(manager, AdSession.instance.appOpenManager);
        assertSame(second, first.shownIn);
        assertNotSame(first, manager.appOpenAd);
        assertNull(manager.appOpenAd.shownIn);
        assertEquals(false, AppOpenManager.isShowingAd);
    }
}
