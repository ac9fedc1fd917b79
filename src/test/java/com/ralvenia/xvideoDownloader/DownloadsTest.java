/*
 * Robolectric tests of the Downloads screen against real files. They cover the rows, opening a
 * video through the FileProvider, delete with confirmation, share, a folder that cannot be listed,
 * and back opening Downloads behind a Facebook interstitial. Before each test, two one-byte videos
 * are written to the "Video Downloader" public folder under target/storage.
 */
package com.ralvenia.xvideoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.DownloadsFragment;
import app.downloads.DownloadsAdapter;

import com.bumptech.glide.R.id;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralvenia.xvideoDownloader.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /** External storage and its public folders, for every test and for FolderAsItStands. */
    private static final File STORAGE = new File("target/storage").getAbsoluteFile();

    private File folder;
    private MainActivity main;

    @Before
    public void saveTwoVideos() throws Exception {
        Host.freshStart();
        // As on a device, the public folders lie in external storage, the FileProvider's root; it is
        // the same for every test, as FileProvider keeps the root that it saw first.
        Path storage = STORAGE.toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        folder = Environment.getExternalStoragePublicDirectory("Video Downloader");
        folder.mkdirs();
        // Files left by an earlier test are removed, so each test sees exactly the two written
        // below.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        Files.write(new File(folder, "first.mp4").toPath(), new byte[] {1});
        Files.write(new File(folder, "second.mp4").toPath(), new byte[] {2});
    }

    @Test
    public void listsEveryFileWithItsNameAndThumbnailAndTheNativeAd() throws Exception {
        AdNetwork.fill(AdNetwork.ADMOB, Collections.emptyMap());
        RecyclerView list = openDownloads().getView().findViewById(R.id.downloads_list);

        DownloadsAdapter adapter = (DownloadsAdapter) list.getAdapter();
        // The order of files is not assumed. The set checks the names, and row 0 is matched
        // against files.get(0). The thumbnail must carry Glide's view-target tag.
        assertEquals(2, adapter.getItemCount());
        assertEquals(Set.of("first.mp4", "second.mp4"), adapter.files.stream().map(File::getName).collect(Collectors.toSet()));
        View row = list.getChildAt(0);
        assertEquals(adapter.files.get(0).getName(), ((TextView) row.findViewById(R.id.downloadCompletedName)).getText().toString());
        assertNotNull(row.findViewById(R.id.downloadThumnail).getTag(id.glide_custom_view_target_tag));
        // The native ad is looked up in the fragment's own layout, the list's parent, not in the
        // activity's frame.
        ViewGroup ownFrame = ((View) list.getParent()).findViewById(R.id.frmlyt_admob_native);
        assertTrue(ownFrame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    @Config(shadows = DownloadsTest.FolderAsItStands.class)
    public void aFolderThatCannotBeListedLeavesTheListEmpty() throws Exception {
        // The folder is replaced by a plain file. FolderAsItStands hands that path out unchanged,
        // so the adapter must end up with no rows.
        for (File video : folder.listFiles()) {
            video.delete();
        }
        folder.delete();
        // A file in the folder's place exists, but lists nothing.
        Files.write(folder.toPath(), new byte[] {0});
        try {
            RecyclerView list = openDownloads().getView().findViewById(R.id.downloads_list);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // The file is removed even when the check fails. The storage root is shared by every
            // test, and saveTwoVideos would otherwise find a file where its folder should be.
            folder.delete();
        }
    }

    @Test
    public void thumbnailOpensTheVideoThroughTheFileProvider() {
        RecyclerView list = openDownloads().getView().findViewById(R.id.downloads_list);
        list.getChildAt(0).findViewById(R.id.downloadThumnail).performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        assertEquals("com.ralvenia.xvideoDownloader.fileprovider", open.getData().getAuthority());
        assertEquals(((DownloadsAdapter) list.getAdapter()).files.get(0).getName(), open.getData().getLastPathSegment());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAsksFirstAndShareSendsTheTextAndTheFile() {
        RecyclerView list = openDownloads().getView().findViewById(R.id.downloads_list);
        File first = ((DownloadsAdapter) list.getAdapter()).files.get(0);

        // Delete asks first. The negative button keeps the file, and the positive one deletes it,
        // after which one row is left.
        menu(list, R.id.download_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(first.exists());
        menu(list, R.id.download_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // Share wraps its intent in a chooser titled "Share via". It carries msg_share and
        // app_link joined by a newline, and the remaining file as the stream.
        File second = ((DownloadsAdapter) list.getAdapter()).files.get(0);
        menu(list, R.id.download_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.msg_share) + "\n" + main.getString(R.string.app_link),
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(second.getName(), stream.getLastPathSegment());
    }

    @Test
    public void backOpensDownloadsThroughTheFacebookInterstitialOnceThenDirectly() throws Exception {
        // Only Facebook is filled, and the log is cleared after start, so only lines from the back
        // presses are counted.
        AdNetwork.fill(AdNetwork.FACEBOOK, Collections.emptyMap());
        main = Host.startMain().get();
        ShadowLog.clear();

        // With no listener set, back opens Downloads in container under the tag
        // "DownloadsFragment" and makes it the listener. A second back removes it and leaves no
        // listener.
        main.onBackPressed();
        Host.idle();
        Fragment downloads = main.fragmentManager.findFragmentByTag("DownloadsFragment");
        assertEquals(R.id.container, downloads.getId());
        assertSame(downloads, VDApp.instance.backListener);
        main.onBackPressed();
        Host.idle();
        assertFalse(downloads.isAdded());
        assertNull(VDApp.instance.backListener);

        // A third back opens Downloads again. "onAdLoaded: " must appear once across both
        // openings, which the test takes as the interstitial being used only the first time.
        // Closing this one shows the browser.
        main.onBackPressed();
        Host.idle();
        Fragment again = main.fragmentManager.findFragmentByTag("DownloadsFragment");
        assertTrue(again.isAdded());
        assertEquals(1, ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("onAdLoaded: ")).count());
        main.onBackPressed();
        Host.idle();
        assertFalse(again.isAdded());
        assertEquals(View.VISIBLE, main.findViewById(R.id.browser).getVisibility());
    }

    /**
     * Starts MainActivity and selects Downloads in the bottom nav, which adds it under the tag
     * "Downloads".
     */
    private DownloadsFragment openDownloads() {
        main = Host.startMain().get();
        main.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        Host.idle();
        return (DownloadsFragment) main.fragmentManager.findFragmentByTag("Downloads");
    }

    /** As on a device, the public folder is handed out as it stands, not made a folder first. */
    @Implements(Environment.class)
    public static class FolderAsItStands extends ShadowEnvironment {
        /**
         * Returns the path under STORAGE without creating it, so a plain file at that path reaches
         * the code as it is.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(STORAGE, type);
        }
    }

    /**
     * Opens row 0's menu and fires the chosen item straight on the popup's click listener.
     */
    private void menu(RecyclerView list, int item) {
        list.getChildAt(0).findViewById(R.id.download_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }
}
