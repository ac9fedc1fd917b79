package app.listeners;

import android.util.Log;

import support.fragment.core.FragmentManagerCore;
import support.fragment.core.FragmentTransactionRecord;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.R;
import com.ralvenia.xvideoDownloader.activity.MainActivity;
import com.media.app.DownloadsFragment;

/**
 * Listens to an interstitial ad: it shows the ad as soon as it loads and opens the downloads
 * screen once the ad is dismissed.
 */
public class InterstitialAdHandler implements InterstitialAdListener {
    public final MainActivity activity;
    public final com.facebook.ads.InterstitialAd ad;

    public InterstitialAdHandler(MainActivity activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        DownloadsFragment fragment = new DownloadsFragment();
        // The cast assumes the host fragment manager is a FragmentManagerCore; any other type
        // throws ClassCastException here.
        FragmentManagerCore fragmentManager = (FragmentManagerCore) activity.getHostFragmentManager();

        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
        // The trailing 2 is the operation code handed to the transaction record, with the class's
        // simple name used as the fragment tag.
        transaction.addOperation(R.id.container, fragment, DownloadsFragment.class.getSimpleName(), 2);
        // add the transaction to the back stack without a name
        if (!transaction.allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack = true;
        transaction.backStackName = null;
        transaction.commit();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Showing from inside the load callback means the ad appears as soon as loading finishes.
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
