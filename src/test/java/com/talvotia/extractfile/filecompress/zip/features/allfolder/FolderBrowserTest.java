/*
 * Drives the folder-browsing screens under Robolectric over a small tree written to the emulated
 * external storage, then checks listing, navigation, sorting, selection-driven actions and search.
 * Each test builds its activity with Robolectric.setupActivity and acts through real view clicks
 * or the shadow activity. It then asserts on the list adapter, on-screen text, started intents and
 * files on disk. Background loading is made to post onto the main looper, so some steps must idle
 * that looper before results or started intents appear.
 */
package com.talvotia.extractfile.filecompress.zip.features.allfolder;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.dialog.ExtractDirActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.download.DownloadActivity;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.FileItem;
import selection.SelectedFile;

@RunWith(RobolectricTestRunner.class)
public class FolderBrowserTest {

    /**
     * Values that assertButtons expects fill() to return for the two action buttons.
     */
    private static final int GREY = 0xFFCCCCCC;
    private static final int BLUE = 0xFF0066FF;

    private File root;

    @Before
    public void setUp() throws Exception {
        // Routes every paused AsyncTask through a Handler post on the main looper, so loaders run
        // only when a test idles that looper, in the order they were started.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        root = Environment.getExternalStorageDirectory();
        // Every fixture file is 10 bytes; Docs exists only because mkdirs creates the parent of
        // Docs/inner.txt, which makes it the one directory in the root listing.
        for (String path : new String[]{"Docs/inner.txt", "a.zip", "b.txt"}) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[10]);
        }
    }

    /** The shown names, folders first, each group in name order. */
    private static List<String> names(FolderBrowserActivity<?> activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.listView.getCount(); i++) {
            FileItem item = (FileItem) activity.listView.getItemAtPosition(i);
            // The "/" prefix marks folders, and "/" sorts before letters and digits, so the sort
            // below turns ["b.txt", "/Docs", "a.zip"] into ["/Docs", "a.zip", "b.txt"]. Sorting
            // drops the adapter's own order, so assertions built on this helper check which names
            // are shown, not how the screen orders them.
            names.add((item.isDirectory() ? "/" : "") + item.getName());
        }
        // String order is by character code, so a name starting with an upper-case R sorts before
        // one starting with a lower-case r.
        Collections.sort(names);
        return names;
    }

    /**
     * Clicks the first row whose name matches exactly and returns; an unknown name clicks nothing,
     * so a mistyped name only shows up in later assertions.
     */
    private static void tap(FolderBrowserActivity<?> activity, String name) {
        for (int i = 0; i < activity.listView.getCount(); i++) {
            if (((FileItem) activity.listView.getItemAtPosition(i)).getName().equals(name)) {
                activity.listView.performItemClick(null, i, 0);
                return;
            }
        }
    }

    /** Compress and Extract are grey while nothing is selected, blue with a selection. */
    private static void assertButtons(Activity activity, int colour) {
        assertEquals(colour, fill(activity.findViewById(R.id.flt_zip)));
        assertEquals(colour, fill(activity.findViewById(R.id.flt_un_zip)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFolderGoesIntoSubfolderAndBackUp() {
        BrowseSdcardScreenActivity activity = Robolectric.setupActivity(BrowseSdcardScreenActivity.class);
        assertEquals(List.of("/Docs", "a.zip", "b.txt"), names(activity));
        assertEquals(root.getPath(), text(activity, R.id.textViewCheminRepCourant));
        // Free space moves with the disk; the volume's size does not.
        assertTrue(text(activity, R.id.textViewFreeSpace).endsWith(Formatter.formatFileSize(activity, root.getTotalSpace())));
        // Picking name sort from the popup updates the sort label and reorders the backing files
        // list: Docs first as the only folder, then a.zip, with b.txt at index 2.
        activity.sortPopup.getContentView().findViewById(R.id.tv_filter_name).performClick();
        assertEquals(activity.getString(R.string.sort_by_s, activity.getString(R.string.name)), text(activity, R.id.tv_sort_type));
        assertEquals("Docs", activity.files.get(0).getName());
        assertEquals("b.txt", activity.files.get(2).getName());
        // Tapping a folder row enters it, replacing the list with its contents and the path label
        // with the subfolder path.
        tap(activity, "Docs");
        assertEquals(List.of("inner.txt"), names(activity));
        assertEquals(new File(root, "Docs").getPath(), text(activity, R.id.textViewCheminRepCourant));
        // Back inside a subfolder moves up one level and keeps the activity open; only the second
        // press, at the starting root, finishes it.
        activity.onBackPressed();
        assertEquals(root.getPath(), text(activity, R.id.textViewCheminRepCourant));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void compressExtractAndMoveActOnTheSelection() {
        BrowseSdcardScreenActivity activity = Robolectric.setupActivity(BrowseSdcardScreenActivity.class);
        // Nothing is selected right after launch.
        assertButtons(activity, GREY);
        // Tapping file rows selects them; with two selected, both action buttons turn blue.
        tap(activity, "a.zip");
        tap(activity, "b.txt");
        assertButtons(activity, BLUE);
        activity.findViewById(R.id.flt_zip).performClick();
        // The new-archive launch goes through the executor overridden in setUp, so the looper must
        // be idled before the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent archive = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewArchiveActivity.class.getName(), archive.getComponent().getClassName());
        // Elements carries both selected files and ElementPath the folder they were picked in.
        assertEquals(2, ((ArrayList<?>) archive.getSerializableExtra("Elements")).size());
        assertEquals(root.getPath(), archive.getStringExtra("ElementPath"));

        // Tapping b.txt again unselects it, leaving a.zip as the single archive handed to the
        // extract dialog.
        tap(activity, "b.txt");
        activity.findViewById(R.id.flt_un_zip).performClick();
        Intent extract = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtractDirActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals("a.zip", extract.getStringExtra("Folder_name"));
        assertEquals(root.getPath(), extract.getStringExtra("file_path"));
        // Simulates the extract dialog answering "extract into a folder named a"; the screen joins
        // that name to the current folder, giving root/a for the progress screen.
        Intent options = new Intent().putExtra("isExtractedToFolder", true).putExtra("getFolderName", "a");
        shadowOf(activity).receiveResult(extract, Activity.RESULT_OK, options);
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("a.zip", ((SelectedFile) progress.getSerializableExtra("File_System_Element")).getName());
        assertEquals(new File(root, "a").getPath(), progress.getStringExtra("Create_Target_Folder"));

        // The move acts on the remaining selection, a.zip, and the dialog's btn_rename is clicked
        // to confirm it.
        activity.findViewById(R.id.iv_move_to_safe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        assertFalse(new File(root, "a.zip").exists());
        // The reloaded list now holds a folder a at the Create_Target_Folder path, and the emptied
        // selection turns both buttons grey again.
        assertEquals(List.of("/Docs", "/a", "b.txt"), names(activity));
        assertButtons(activity, GREY);

        // The action_compress broadcast is handled only after idling; the browser then finishes
        // and opens the compressed-files screen.
        activity.sendBroadcast(new Intent("action_compress"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(CompressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadListsItsFolderAndSearchNarrowsIt() throws Exception {
        // Writes three 1-byte files in the public Downloads folder, which DownloadActivity lists
        // in place of the storage root.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        for (String name : new String[]{"report.pdf", "photo.jpg", "Reports 2024"}) {
            Files.write(new File(downloads, name).toPath(), new byte[1]);
        }
        FolderBrowserActivity<?> activity = Robolectric.setupActivity(DownloadActivity.class);
        assertEquals(3, activity.listView.getCount());
        assertEquals(downloads.getPath(), text(activity, R.id.textViewCheminRepCourant));
        // Opening search shows the field, with its clear icon hidden while the text is empty.
        activity.findViewById(R.id.img_search_file).performClick();
        View clear = activity.findViewById(R.id.ic_clear_text);
        assertEquals(View.GONE, clear.getVisibility());
        ((TextView) activity.findViewById(R.id.edt_search_file)).setText("REP");
        // "REP" matches both names containing "rep" in any case and skips photo.jpg; the clear
        // icon appears once there is text.
        assertEquals(List.of("Reports 2024", "report.pdf"), names(activity));
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing empties the query, restores all three rows and hides the icon again.
        clear.performClick();
        assertEquals(3, activity.listView.getCount());
        assertEquals(View.GONE, clear.getVisibility());
        ((TextView) activity.findViewById(R.id.edt_search_file)).setText("photo");
        // Cancelling search while a query is still typed also restores the full listing.
        activity.findViewById(R.id.img_cancel_search).performClick();
        assertEquals(3, activity.listView.getCount());
    }
}
