package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ralvenia.xvideoDownloader.activity.MainActivity;

/**
 * A browser tab: a WebView opened on its URL, whose links open in the same tab. While it is on
 * top, back goes back in its history, or closes it at the first page.
 */
public class BrowserTab extends Fragment implements MainActivity.BackListener {
    public final BrowserManager browserManager;
    public final String url;
    public WebView webView;

    public BrowserTab(BrowserManager browserManager, String url) {
        this.browserManager = browserManager;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView exists only once the view is made, so webView is null before that, and
        // onBack needs it.
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links inside this WebView instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            browserManager.closeTab(this);
        }
    }
}
