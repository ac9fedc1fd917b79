/*
 * Covers three outcomes of the splash screen. For a served config, it stores values in
 * SplashActivity's static fields and starts MainActivity one second later. With no network, it
 * toasts and stays. For responses it rejects, it stays and toasts an error. The first test serves
 * the stored config over HTTP, while the last calls onResponse directly with altered copies and no
 * network.
 */
package com.ralvenia.xvideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralvenia.xvideoDownloader.activity.MainActivity;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void fetchesTheConfigThenOpensMainAfterASecond() throws Exception {
        // adMobBannerId is static and may still hold a value from an earlier test, so it is
        // cleared first; it then turns non-null only once this fetch's response arrives.
        SplashActivity.adMobBannerId = null;
        HttpServer server = Host.startConfigServer(Host.CONFIG_ROOT);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Host.idleUntil(() -> SplashActivity.adMobBannerId != null);

            assertEquals("remote-admob-banner", SplashActivity.adMobBannerId);
            assertEquals(1, SplashActivity.adType);
            assertEquals("https://qureka.example/play", SplashActivity.qurekaLink);
            // Before the one-second delay has run on the looper, no activity has been started.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineShowsAToastAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds cover the one-second delay, so any start of MainActivity would have been
        // recorded by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Please Check Your Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void staysOnARefusedIncompleteOrOtherResponse() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // Three rejected cases in turn: success set to 0, a config without Qureka_Link, and a
        // complete config answering a request other than statsUrl.
        splash.onResponse(Host.config().put("success", 0), splash.statsUrl);
        JSONObject incomplete = Host.config();
        incomplete.remove("Qureka_Link");
        splash.onResponse(incomplete, splash.statsUrl);
        splash.onResponse(Host.config(), "another request");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(shadowOf(splash).getNextStartedActivity());
        // Only the latest toast is read, so this proves that at least one rejection ends with this
        // message.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
