package com.ralvenia.xvideoDownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.AdSession;

import com.ralvenia.xvideoDownloader.Ads.AppOpenManager;
import com.ralvenia.xvideoDownloader.activity.MainActivity;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.AdNetwork;
import standin.ConfigServer;

/** What the tests and the launcher do as the app's host: the process, the config, the looper. */
public final class Host {
    /**
     * Relative, so it resolves against the working directory: run from the project root.
     */
    public static final File CONFIG_ROOT = new File("stubs/config");

    private Host() {
    }

    /** The config that the config server stand-in serves. */
    public static JSONObject config() throws Exception {
        // Parsed anew on each call, so a caller's changes never reach the next call.
        return new JSONObject(new String(Files.readAllBytes(
                new File(CONFIG_ROOT, "video_downloader_Mumbai/x_browser_ads").toPath())));
    }

    /** Serves root at the config server's address from strings.xml. */
    public static HttpServer startConfigServer(File root) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return ConfigServer.start(app.getString(R.string.live_metch) + app.getString(R.string.data_more)
                + app.getString(R.string.dataend), root);
    }

    /**
     * A new process whose splash screen got the served config with these keys changed (key, value,
     * key, value…); the ad networks do not fill.
     */
    public static void freshStart(Object... changes) throws Exception {
        // Statics outlive a test; they are reset here so nothing from an earlier test carries
        // over.
        MainActivity.interstitialPending = Boolean.TRUE;
        AdSession.instance = null;
        AppOpenManager.isShowingAd = false;
        AdNetwork.fill(AdNetwork.ADMOB, null);
        AdNetwork.fill(AdNetwork.FACEBOOK, null);
        JSONObject config = config();
        // Changes are read in pairs: freshStart("adtype", 2) puts adtype = 2. An odd count fails
        // on the last key.
        for (int i = 0; i < changes.length; i += 2) {
            config.put((String) changes[i], changes[i + 1]);
        }
        // Built without setup, so its lifecycle does not run and the config comes only through
        // onResponse.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.onResponse(config, splash.statsUrl);
    }

    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, as a device's would run, until done holds or 10 s have passed. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Returns quietly at the deadline, so the caller's assertions must catch a timeout. The
        // sleep gives other threads time to post.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }
}
