/*
 * Reacts to lifecycle events of one interstitial ad. It shows the ad as soon as it loads and, when
 * the user dismisses it, destroys the ad and replaces the activity's container with a new
 * DownloadsFragment. On an error the ad is destroyed and no navigation happens; the remaining
 * events are only logged.
 */
package app.listeners;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.DownloadsFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final MainActivity activity;
    public final InterstitialAd ad;

    public InterstitialAdHandler(MainActivity activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The parameter shadows the field, so this.ad names the ad this handler was built with.
        this.ad.destroy();
        DownloadsFragment fragment = new DownloadsFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The class's simple name is the fragment tag.
        transaction.replace(R.id.container, fragment, DownloadsFragment.class.getSimpleName());
        // add the transaction to the back stack without a name
        transaction.addToBackStack(null);
        // commit schedules the transaction to run later on the main thread rather than
        // immediately.
        transaction.commit();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: ");
        this.ad.destroy();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown straight from the load callback, so the ad appears as soon as it is ready.
        this.ad.show();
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
}
