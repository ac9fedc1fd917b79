/*
 * Opens a popup menu anchored to a row's menu button and hands the chosen item to an
 * ItemMenuItemListener for the file at the stored position.
 */
package app.downloads;

import android.view.View;
import android.widget.PopupMenu;

import com.ralvenia.xvideoDownloader.R;

import java.io.File;

public class ItemMenuClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public ItemMenuClickListener(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The file is resolved at click time, so the menu acts on whatever the list holds at that
        // position then.
        File file = adapter.files.get(position);
        PopupMenu menu = new PopupMenu(adapter.context.getApplicationContext(), v);
        menu.getMenuInflater().inflate(R.menu.download_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new ItemMenuItemListener(adapter, file));
        menu.show();
    }
}
