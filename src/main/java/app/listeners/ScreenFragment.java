package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvenia.xvideoDownloader.VDApp;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

/**
 * A screen over the browser that back closes. While its view exists it is the back listener; the
 * listener that it replaced comes back when the view goes.
 */
public abstract class ScreenFragment extends Fragment implements MainActivity.BackListener {
    public MainActivity.BackListener previousBackListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Remembers what was on top before, such as the top browser tab, so that onDestroyView can
        // give it back.
        previousBackListener = VDApp.instance.backListener;
        VDApp.instance.backListener = this;
    }

    @Override
    public void onBack() {
        getParentFragmentManager().beginTransaction().remove(this).commitNow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores only while still the listener, so a screen or tab that took over later is not
        // overwritten.
        if (VDApp.instance.backListener == this) {
            VDApp.instance.backListener = previousBackListener;
        }
    }
}
