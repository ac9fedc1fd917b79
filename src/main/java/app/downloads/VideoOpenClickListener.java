/*
 * Opens the file at a stored list position in an external video player, passing a FileProvider
 * content URI in an ACTION_VIEW intent with read permission.
 */
package app.downloads;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

public class VideoOpenClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public VideoOpenClickListener(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Log.e("ContentValues", "onClick: " + adapter.files.get(position));
        // The file is looked up at click time using the position captured when the row was bound.
        Uri uri = FileProvider.getUriForFile(adapter.context, "com.ralvenia.xvideoDownloader.fileprovider", adapter.files.get(position));
        intent.setDataAndType(uri, "video/*");
        // Grants the player temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(intent);
    }
}
