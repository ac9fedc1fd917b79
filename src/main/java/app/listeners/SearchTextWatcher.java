/*
 * Shows the activity's cancel button while the search text holds anything but whitespace and hides
 * it otherwise, rechecking on every text change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralvenia.xvideoDownloader.activity.MainActivity;

public class SearchTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int visibility;
        // The text is trimmed first, so "  " counts as empty and hides the button, while " a"
        // shows it.
        if (s.toString().trim().length() == 0) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        activity.cancelButton.setVisibility(visibility);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
