/*
 * Handles the delete and share entries of a downloaded file's popup menu. Delete asks for
 * confirmation in a dialog, removes the file and, only if removal succeeded, makes the adapter
 * rescan its folder. Share builds a content URI for the file and sends it, with a promotional
 * text, through a system chooser.
 */
package app.downloads;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvenia.xvideoDownloader.R;

import java.io.File;

public class ItemMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadsAdapter adapter;
    public final File file;

    public ItemMenuItemListener(DownloadsAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Each handled branch returns true to mark the click as consumed.
        if (id == R.id.download_delete) {
            new AlertDialog.Builder(adapter.context).setMessage("Are you sure you want to delete?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // File.delete returns false on failure, which leaves both the file and
                            // the displayed list unchanged.
                            if (file.delete()) {
                                adapter.reloadFiles();
                            }
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return true;
        } else if (id == R.id.download_share) {
            // The path is rebuilt from the app_name folder plus the file's name, so the shared
            // file is looked up in that folder regardless of the stored File's own directory.
            File videoFile = new File(Environment.getExternalStoragePublicDirectory(adapter.context.getResources()
                    .getString(R.string.app_name)),file.getName());

            // The authority string selects which FileProvider builds the content URI.
            Uri fileUri = FileProvider.getUriForFile(adapter.context, "com.ralvenia.xvideoDownloader.fileprovider", videoFile);
            StringBuilder shareText = new StringBuilder();

            shareText.append(adapter.context.getResources().getString(R.string.msg_share));
            shareText.append("\n");
            shareText.append(adapter.context.getResources().getString(R.string.app_link));

            if (fileUri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The wildcard type lets any app that accepts sends appear in the chooser.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                try {
                    adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(adapter.context.getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        return onMenuItemClick(item);
    }
}
