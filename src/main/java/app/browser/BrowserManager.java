package app.browser;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.VDApp;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app browser, a headless fragment of MainActivity (tag "BM"). Its view is the activity's
 * browser frame: the home page (the quick links) below, and above it a tab for each loaded URL,
 * the newest on top. The top tab is the back listener.
 */
public class BrowserManager extends Fragment {
    public final List<BrowserTab> tabs = new ArrayList<>();
    public final MainActivity activity;

    public BrowserManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call opens a new tab on top, even for a URL already open; the home page hides and the
     * new tab takes over back.
     */
    public void loadUrl(String url) {
        BrowserTab tab = new BrowserTab(this, url);
        tabs.add(tab);
        getFragmentManager().beginTransaction().add(R.id.browser, tab).commit();
        activity.findViewById(R.id.home).setVisibility(View.GONE);
        VDApp.instance.backListener = tab;
    }

    /** Closes a tab: the one below it shows again, or the home page when it was the last. */
    public void closeTab(BrowserTab tab) {
        // The tab leaves the list first, so the list's last element is the new top tab; with none
        // left, back goes to no listener.
        tabs.remove(tab);
        getFragmentManager().beginTransaction().remove(tab).commit();
        if (tabs.isEmpty()) {
            loadHomePage();
            VDApp.instance.backListener = null;
        } else {
            VDApp.instance.backListener = tabs.get(tabs.size() - 1);
        }
    }

    public void loadHomePage() {
        activity.findViewById(R.id.home).setVisibility(View.VISIBLE);
    }

    /**
     * Undoes hideBrowser and pauseBrowser: it shows the frame and resumes every tab's WebView, not
     * only the top one.
     */
    public void showBrowser() {
        activity.findViewById(R.id.browser).setVisibility(View.VISIBLE);
        for (BrowserTab tab : tabs) {
            tab.webView.onResume();
        }
    }

    public void hideBrowser() {
        activity.findViewById(R.id.browser).setVisibility(View.GONE);
    }

    public void pauseBrowser() {
        for (BrowserTab tab : tabs) {
            tab.webView.onPause();
        }
    }
}
