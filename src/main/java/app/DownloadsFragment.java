/*
 * Shows the saved files in a list, with a native ad from the network that adType picks. Because it
 * is a ScreenFragment, it is the back listener while its view exists. Back removes it and shows
 * the browser again.
 */
package app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.FacebookAds;
import app.downloads.DownloadsAdapter;
import app.listeners.ScreenFragment;

import com.ralvenia.xvideoDownloader.R;
import com.ralvenia.xvideoDownloader.activity.MainActivity;
import com.ralvenia.xvideoDownloader.activity.SplashActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The Downloads screen: the saved videos of the public folder named by app_name, and a native ad
 * in its own slots (Facebook's for adType 2, else AdMob's). Back returns to the browser.
 */
public class DownloadsFragment extends ScreenFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        RecyclerView list = view.findViewById(R.id.downloads_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, and reloadFiles fills it. A folder that cannot be
        // listed is expected to leave the list empty.
        DownloadsAdapter adapter = new DownloadsAdapter(new ArrayList<File>(), getActivity());
        list.setAdapter(adapter);
        adapter.reloadFiles();

        // adType 2 picks Facebook, and any other value uses AdMob. Both calls get this fragment's
        // view, so the ad lands in this screen's slots and not in the activity's.
        if (SplashActivity.adType == 2) {
            FacebookAds.getInstance().loadNativeAdView(getActivity(), view);
        } else {
            AdManager.getInstance().loadNativeAdInto(getActivity(), view);
        }
        return view;
    }

    @Override
    public void onBack() {
        // super.onBack removes this fragment with commitNow, so Downloads is already gone when the
        // browser is shown.
        super.onBack();
        ((MainActivity) getActivity()).browserManager.showBrowser();
    }
}
