/*
 * Robolectric tests of MainActivity's browser side: the search bar, the quick links, Home, the
 * Downloads and Settings screens, and back through the tab stack. Each test gets a fresh
 * MainActivity. click idles after the tap, and topTabUrl reads the last URL that the shadow
 * WebView of the newest tab loaded.
 */
package com.ralvenia.xvideoDownloader;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.DownloadsFragment;
import app.ads.AdManager;
import app.browser.BrowserTab;

import com.ralvenia.xvideoDownloader.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private MainActivity main;
    private EditText search;

    @Before
    public void start() throws Exception {
        Host.freshStart();
        main = Host.startMain().get();
        search = main.findViewById(R.id.et_search_bar);
    }

    @Test
    public void searchBarShowsCancelForTextAndLoadsAUrlOrAGoogleSearch() {
        search.setText("example.com");
        assertEquals(VISIBLE, main.findViewById(R.id.btn_search_cancel).getVisibility());
        click(R.id.btn_search);
        assertEquals("http://example.com", topTabUrl());

        // Blank text counts as empty for the cancel button. "funny cats" sent with the keyboard's
        // Go action becomes a Google search with the space as %20.
        search.setText("   ");
        assertEquals(GONE, main.findViewById(R.id.btn_search_cancel).getVisibility());
        search.setText("funny cats");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        Host.idle();
        assertEquals("https://google.com/search?q=funny%20cats", topTabUrl());

        // Cancel clears the field, and searching with nothing still opens a Google search with an
        // empty query.
        click(R.id.btn_search_cancel);
        assertEquals("", search.getText().toString());
        click(R.id.btn_search);
        assertEquals("https://google.com/search?q=", topTabUrl());
    }

    @Test
    public void eachQuickLinkLoadsItsSite() {
        int[] links = {R.id.hotstar, R.id.imdb, R.id.primevidoe, R.id.netflix, R.id.fb, R.id.twitter, R.id.google,
                R.id.alibaba, R.id.flipkart, R.id.amazon, R.id.aliexpres, R.id.etsy, R.id.lenskart, R.id.ebay,
                R.id.spotify, R.id.ganna, R.id.jiosavan, R.id.wynk, R.id.hungama};
        String[] sites = {"www.hotstar.com/", "www.imdb.com/", "www.primevideo.com/", "www.netflix.com/",
                "www.facebook.com/", "twitter.com/", "www.google.com/", "www.alibaba.com/", "www.flipkart.com/",
                "www.amazon.com/", "www.aliexpress.com/", "www.etsy.com/", "www.lenskart.com/", "www.ebay.com/",
                "www.spotify.com/", "gaana.com/", "www.jiosaavn.com/", "wynk.in/music", "www.hungama.com/"};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            assertEquals("https://" + sites[i], topTabUrl());
        }
        assertEquals(GONE, main.findViewById(R.id.home).getVisibility());
    }

    @Test
    public void homeAsksForTheInterstitialClearsTheSearchAndClosesEveryTab() {
        // Home, with two tabs open and text in the search bar, must show the AdMob interstitial,
        // clear the field and remove every tab fragment. It must also show the home page and leave
        // no back listener.
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        click(R.id.netflix);
        click(R.id.imdb);
        search.setText("movies");
        click(R.id.btn_home);

        assertSame(main, AdManager.getInstance().interstitialAd.shownIn);
        assertEquals("", search.getText().toString());
        assertTrue(main.browserManager.tabs.isEmpty());
        assertTrue(main.fragmentManager.getFragments().stream().noneMatch(f -> f instanceof BrowserTab));
        assertEquals(VISIBLE, main.findViewById(R.id.home).getVisibility());
        assertNull(VDApp.instance.backListener);
    }

    @Test
    public void downloadsHidesTheBrowserOnceHowOftenItIsTappedAndHomeBringsItBack() {
        // Downloads is selected twice, once through the nav and once by calling its listener
        // directly. It must still be added to the container only once. The browser and ad
        // container hide, and the open tab's WebView is paused.
        click(R.id.google);
        main.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        Host.idle();
        main.navigationListener.onNavigationItemSelected(main.bottomNav.getMenu().findItem(R.id.navigation_downloads));
        Host.idle();

        assertEquals(1, main.fragmentManager.getFragments().stream().filter(f -> f instanceof DownloadsFragment).count());
        assertEquals("Downloads", main.fragmentManager.findFragmentById(R.id.container).getTag());
        assertEquals(GONE, main.findViewById(R.id.browser).getVisibility());
        assertEquals(GONE, main.adContainer.getVisibility());
        assertTrue(shadowOf(main.browserManager.tabs.get(0).webView).wasOnPauseCalled());

        // Going home removes Downloads, shows the browser and ads again, and clears the text typed
        // meanwhile.
        search.setText("news");
        main.bottomNav.setSelectedItemId(R.id.navigation_home);
        Host.idle();
        assertNull(main.fragmentManager.findFragmentByTag("Downloads"));
        assertEquals(VISIBLE, main.findViewById(R.id.browser).getVisibility());
        assertEquals(VISIBLE, main.adContainer.getVisibility());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void settingsOpensOverEverythingAndBackClosesIt() {
        // Settings goes into main_content over everything. The browser, nav and ads hide, and it
        // becomes the back listener. Back removes it and restores the null listener it replaced.
        click(R.id.btn_settings);
        Fragment settings = main.fragmentManager.findFragmentByTag("Settings");
        assertEquals(R.id.main_content, settings.getId());
        assertEquals(GONE, main.findViewById(R.id.browser).getVisibility());
        assertEquals(GONE, main.bottomNav.getVisibility());
        assertEquals(GONE, main.adContainer.getVisibility());
        assertSame(settings, VDApp.instance.backListener);

        main.onBackPressed();
        Host.idle();
        assertNull(main.fragmentManager.findFragmentByTag("Settings"));
        assertEquals(VISIBLE, main.findViewById(R.id.browser).getVisibility());
        assertEquals(VISIBLE, main.bottomNav.getVisibility());
        assertNull(VDApp.instance.backListener);
    }

    @Test
    public void backGoesBackInTheTopTabThenClosesItDownToTheHomePage() {
        // The ebay tab is on top with two history entries. The first back steps back a page. The
        // second finds no history left and closes the tab, so amazon becomes the listener. The
        // third closes amazon and shows the home page.
        click(R.id.amazon);
        click(R.id.ebay);
        BrowserTab ebay = main.browserManager.tabs.get(1);
        shadowOf(ebay.webView).pushEntryToHistory("https://www.ebay.com/");
        shadowOf(ebay.webView).pushEntryToHistory("https://www.ebay.com/deals");

        main.onBackPressed();
        assertEquals("https://www.ebay.com/", ebay.webView.getUrl());
        main.onBackPressed();
        Host.idle();
        assertEquals(1, main.browserManager.tabs.size());
        // Either state is accepted: the removal may still be under way or already done.
        assertTrue(ebay.isRemoving() || !ebay.isAdded());
        assertSame(main.browserManager.tabs.get(0), VDApp.instance.backListener);
        main.onBackPressed();
        Host.idle();
        assertTrue(main.browserManager.tabs.isEmpty());
        assertEquals(VISIBLE, main.findViewById(R.id.home).getVisibility());
        assertNull(VDApp.instance.backListener);
    }

    /**
     * Idling after the tap lets posted work and fragment transactions finish before the checks.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        Host.idle();
    }

    private String topTabUrl() {
        return shadowOf(main.browserManager.tabs.get(main.browserManager.tabs.size() - 1).webView).getLastLoadedUrl();
    }
}
