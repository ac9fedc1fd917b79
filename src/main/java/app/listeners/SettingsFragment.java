/*
 * Inflates the Settings layout. ScreenFragment gives it the back behaviour: back removes it and
 * restores the listener that was set before it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvenia.xvideoDownloader.R;

/**
 * The Settings screen, shown over everything; back closes it.
 */
public class SettingsFragment extends ScreenFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
