/*
 * Shows a list of files as RecyclerView rows, each with its name, a Glide thumbnail and a menu
 * button, and can rescan the app's public storage folder to replace that list. onCreateViewHolder
 * inflates each row into a DownloadViewHolder. onBindViewHolder fills the row and attaches
 * listeners that hold this adapter and the row's position, so they read the shared files list and
 * context when clicked. reloadFiles swaps in a fresh list and triggers a full redraw.
 */
package app.downloads;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.ralvenia.xvideoDownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter {
    /**
     * Public so the click listeners can read the file at their stored position; reloadFiles
     * assigns a new list rather than editing this one.
     */
    public List<File> files;
    public Context context;

    public DownloadsAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder
        // instances.
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        viewHolder.nameText.setText(files.get(position).getName());
        File absoluteFile = files.get(position).getAbsoluteFile();
        // load the video's thumbnail into the item image
        Glide.with(context).load(absoluteFile).into(viewHolder.thumbnail);
        Log.e("ContentValues", "onBindViewHolder: " + files.get(position).getAbsoluteFile());

        // Both listeners store the position as it is at bind time, not the File, and look the file
        // up in files only when clicked.
        viewHolder.thumbnail.setOnClickListener(new VideoOpenClickListener(this, position));
        viewHolder.menuButton.setOnClickListener(new ItemMenuClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.downloads_completed_item, parent, false);
        return new DownloadViewHolder(view);
    }

    public void reloadFiles() {
        // The folder is named by the app_name string resource and sits in the shared external
        // storage root.
        File file = new File(Environment.getExternalStoragePublicDirectory(context.getResources().getString(R.string.app_name)).getAbsolutePath());
        // listFiles returns null when the path can't be listed. When the folder does not exist or
        // can't be listed, the current list and display stay as they are.
        File[] listed = file.listFiles();
        if (file.exists() && listed != null) {
            List<File> filesList = new ArrayList<>();
            // Entries keep listFiles order, which is unsorted, and include subfolders as well as
            // files.
            filesList.addAll(Arrays.asList(listed));
            this.files = filesList;
            // Every row is rebound, so each row gets new listeners holding its current position.
            notifyDataSetChanged();
        }
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView thumbnail;
        public ImageView menuButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.downloadCompletedName);
            thumbnail = itemView.findViewById(R.id.downloadThumnail);
            menuButton = itemView.findViewById(R.id.download_menu);
        }
    }
}
