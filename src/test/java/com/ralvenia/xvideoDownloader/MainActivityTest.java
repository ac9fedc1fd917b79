/*
 * Drives MainActivity after Host.freshStart has reset the shared ad state and fed a splash screen
 * the stored config with chosen keys changed. The tests then check which AdMob, Facebook and
 * Qureka slots show for each config. freshStart sets both ad networks to no fill, so each test
 * opts one network into filling with AdNetwork.fill before starting MainActivity. The last test
 * checks that the intent's link opens in the first browser tab and is not loaded again after a
 * stop and restart.
 */
package com.ralvenia.xvideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdManager;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsClockDateQurekaAndTheAdMobSlots() throws Exception {
        // Show_FB_Inter_ON_Start as lower-case true, with the stored config's adtype (1, per
        // SplashActivityTest), leads to an AdMob interstitial shown in MainActivity, as checked
        // below.
        Host.freshStart("Show_FB_Inter_ON_Start", "true");
        // A non-null asset map, even an empty one, makes AdMob fill, so its banner and native
        // slots load while Facebook stays unfilled.
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        MainActivity main = Host.startMain().get();

        // The clock is checked by pattern only, since its value depends on when the test runs; the
        // date is compared with today's date in the same dd.MM.yyyy format.
        assertTrue(text(main, R.id.time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(main, R.id.ampm).matches("AM|PM"));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(main, R.id.date));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qurk_card).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.qurk_nativ).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_viewAdmob).getVisibility());
        ViewGroup nativeFrame = main.findViewById(R.id.frmlyt_admob_native);
        // On a fill, a NativeAdView becomes the first child of the native frame.
        assertTrue(nativeFrame.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, main.findViewById(R.id.adViewContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_container).getVisibility());
        // assertSame ties the shown interstitial to this MainActivity rather than to the splash.
        assertSame(main, AdManager.getInstance().interstitialAd.shownIn);

        // The second Qureka card opens the config's Qureka_Link in a tab aimed at the Chrome
        // package.
        main.findViewById(R.id.qureka2).performClick();
        Intent customTab = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.chrome", customTab.getPackage());
        assertEquals(Uri.parse("https://qureka.example/play"), customTab.getData());
    }

    @Test
    public void adType2ShowsTheFacebookSlotsAndOnlyLowerCaseTrueShowsQureka() throws Exception {
        // adtype 2 selects the Facebook slots. Show_FB_Inter_ON_Start as True still shows the
        // Facebook interstitial, as the log check below proves, while Qureka_Show_button as TRUE
        // hides both Qureka views.
        Host.freshStart("adtype", 2, "Qureka_Show_button", "TRUE", "Show_FB_Inter_ON_Start", "True",
                "FACEBOOK_AD_STATUS", "TRUE");
        AdNetwork.fill(AdNetwork.FACEBOOK, Collections.emptyMap());
        // The log is cleared so that the interstitial message searched for below can only come
        // from this start.
        ShadowLog.clear();
        MainActivity main = Host.startMain().get();

        ViewGroup banner = main.findViewById(R.id.adViewContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's placement id is the one from the served config.
        assertEquals("remote-fb-banner", ((AdView) banner.getChildAt(0)).getPlacementId());
        ViewGroup nativeLayout = main.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, nativeLayout.getVisibility());
        // Exactly one child shows that the native ad is added to its container only once.
        assertEquals(1, nativeLayout.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.ad_viewAdmob).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frmlyt_admob_native).getVisibility());
        // Facebook's InterstitialAd records no shownIn activity, so its display is detected by the
        // app's log line under tag TAG.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("onInterstitialDisplayed: ")));
        assertEquals(View.GONE, main.findViewById(R.id.qurk_card).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.qurk_nativ).getVisibility());
    }

    @Test
    public void opensTheLinkOfItsIntentInTheBrowserOnce() throws Exception {
        // No key is changed: the stored config is used as is, and neither network fills.
        Host.freshStart();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/video"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        Host.idle();

        // The link given as the ACTION_VIEW data is loaded in the first tab's WebView.
        ShadowWebView tab = shadowOf(main.browserManager.tabs.get(0).webView);
        assertEquals("https://example.org/video", tab.getLastLoadedUrl());

        main.findViewById(R.id.imdb).performClick();
        // Stopping and restarting replays onStart and onResume. Two tabs afterwards, the second on
        // IMDb, show that the intent's link was not opened again.
        controller.pause().stop().restart().start().resume();
        Host.idle();
        assertEquals(2, main.browserManager.tabs.size());
        assertEquals("https://www.imdb.com/", shadowOf(main.browserManager.tabs.get(1).webView).getLastLoadedUrl());
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
