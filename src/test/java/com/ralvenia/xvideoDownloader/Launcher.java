/*
 * Runs the start test through JUnit from main and exits with 0 on success or 1 otherwise. The test
 * serves the stored config over HTTP and lets a real splash screen fetch it. It then builds
 * MainActivity from the intent the splash started, and prints the clock, date, search hint, the
 * visibility of each ad slot and the quick-link labels. The config server is stopped in finally,
 * so it stops even when a step throws.
 */
package com.ralvenia.xvideoDownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvenia.xvideoDownloader.activity.MainActivity;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its host does, under Robolectric, and prints what the main screen shows. Not a
 * test (the test command does not run it): mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        // JUnitCore.run adds no listener, so without this line a failed run would report nothing
        // but its exit code.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HttpServer server = Host.startConfigServer(Host.CONFIG_ROOT);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash fetches on its own. qurekaLink turning non-null is taken as the sign that
            // the response arrived. idleUntil returns after 10 s even if it never does, without
            // failing.
            Host.idleUntil(() -> SplashActivity.qurekaLink != null);
            // The splash starts MainActivity one second after the config arrives, as
            // SplashActivityTest checks, so the looper clock is advanced by that second before the
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // MainActivity is built from the splash's own intent rather than a fresh one, so it
            // starts as it would after the splash.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Host.idle();

            System.out.println("Main screen of " + main.getString(R.string.app_name));
            System.out.println("  " + text(main, R.id.time) + " " + text(main, R.id.ampm) + "  " + text(main, R.id.date));
            System.out.println("  search bar: \"" + ((TextView) main.findViewById(R.id.et_search_bar)).getHint() + "\"");
            System.out.println("  ad slots for adType " + SplashActivity.adType + " (the ad stand-ins do not fill):");
            String[] slots = {"adViewContainer", "native_ad_container", "ad_viewAdmob", "frmlyt_admob_native",
                    "qurk_card", "qurk_nativ"};
            for (String slot : slots) {
                // Slots are looked up by resource name, so one list can hold the view ids of both
                // ad networks and of Qureka as plain strings.
                View view = main.findViewById(main.getResources().getIdentifier(slot, "id", main.getPackageName()));
                System.out.println("    " + slot + ": " + (view.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
            }
            // The quick-link grid is taken as the grandparent of the hotstar item. Each grid child
            // must hold its label TextView at index 1, so a change to that layout breaks the cast
            // or the index.
            ViewGroup grid = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hotstar).getParent()).getParent();
            StringBuilder links = new StringBuilder("  quick links:");
            for (int i = 0; i < grid.getChildCount(); i++) {
                links.append(' ').append(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText());
            }
            System.out.println(links);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Reads the shown text of a TextView by id; a view of another type fails the cast.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
