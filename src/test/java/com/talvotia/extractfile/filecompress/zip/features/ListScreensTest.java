/*
 * Checks three behaviours that every category list screen must share, driven by the SCREENS table.
 * A scan's result must reach the list only once the main looper runs. Moving a long-pressed
 * selection to the safe must remove the file and end selection mode. Renaming a file to a name
 * already taken must leave the other file untouched. Each test loops over the table: it writes a
 * file with the row's extension into the row's folder, opens the screen and works it through view
 * ids that all screens must share. Screens opened in the loops stay open until tearDown's
 * closeAll.
 */
package com.talvotia.extractfile.filecompress.zip.features;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.idle;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.listed;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.open;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.apk.ApkActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.document.DocumentActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.images.ImagesActivity;
import com.talvotia.extractfile.filecompress.zip.features.music.MusicsActivity;
import com.talvotia.extractfile.filecompress.zip.features.videos.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ma.FileScanner;

/** What the category list screens do alike: scan, move a selection to the safe, rename. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /** Screen, the field of the list its adapter shows, and a folder and extension it lists. */
    private static final Object[][] SCREENS = {
            {ApkActivity.class, "files", "Download", "apk"},
            {CompressActivity.class, "files", "Download", "zip"},
            {DocumentActivity.class, "allFiles", "Documents", "pdf"},
            {ExtracktedActivity.class, "files", "Extracted", "dat"},
            {ImagesActivity.class, "images", "Pictures", "png"},
            {MusicsActivity.class, "musicFiles", "Music", "mp3"},
            {VideosActivity.class, "videos", "Movies", "mp4"},
    };

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        // The Extracted folder is handed to FileScanner before any screen opens, since the
        // ExtracktedActivity row in SCREENS lists files from it.
        new FileScanner(RuntimeEnvironment.getApplication())
                .insertPath(new File(Environment.getExternalStorageDirectory(), "Extracted").getPath());
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    @SuppressWarnings("unchecked")
    private static Activity openScreen(Object[] screen) {
        // Unchecked cast; each first column in SCREENS holds an Activity class.
        return open((Class<? extends Activity>) screen[0]);
    }

    @Test
    public void scanResultsReachTheListOnTheMainThread() throws Exception {
        List<Runnable> scans = new ArrayList<>();
        // Replaces the Runnable::run executor set by prepareStorage: each background part is only
        // queued, so the test decides when it runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        for (Object[] screen : SCREENS) {
            String name = "scan." + screen[3];
            // Download receives scan.apk and later scan.zip, so the singleton list below also
            // proves that each screen keeps only its own extension.
            makeFile(screen[2] + "/" + name, 10, 0);
            Activity activity = openScreen(screen);

            // The scan's background part, run here while the list is on screen.
            new ArrayList<>(scans).forEach(Runnable::run);
            // Cleared so the next screen starts from an empty queue; the copy above lets a running
            // task add to scans without a ConcurrentModificationException.
            scans.clear();
            // The list is still empty after the background part has run: the result has been
            // posted to the main looper but not yet delivered.
            assertTrue(activity.getLocalClassName(), listed(activity, (String) screen[1]).isEmpty());
            idle();
            // After idle the posted result has reached the field that the adapter shows.
            assertEquals(Collections.singletonList(name), listed(activity, (String) screen[1]));
        }
    }

    @Test
    public void movingTheSelectionToTheSafeEndsIt() throws Exception {
        // Each screen names its selection list differently, and only these five rows of SCREENS
        // (indices 0, 1, 2, 3 and 5) are checked. getField finds only public fields.
        Object[][] selections = {{SCREENS[0], "selectedElements"}, {SCREENS[1], "selectedFiles"},
                {SCREENS[2], "selectedFiles"}, {SCREENS[3], "selectedFiles"}, {SCREENS[5], "selectedItems"}};
        for (Object[] selection : selections) {
            Object[] screen = (Object[]) selection[0];
            File file = makeFile(screen[2] + "/moved." + screen[3], 10, 0);
            Activity activity = openScreen(screen);
            // The long press starts selection mode with this row as its only member.
            row(activity.findViewById(R.id.lv_file), file.getName()).performLongClick();

            activity.findViewById(R.id.iv_move_to_safe).performClick();
            // The confirming button of the dialog carries the id btn_rename.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
            // Lets the move and any list refresh that it posts finish before the file and the
            // selection are checked.
            idle();

            assertFalse(file.exists());
            String where = activity.getLocalClassName();
            assertTrue(where, ((List<?>) activity.getClass().getField((String) selection[1]).get(activity)).isEmpty());
            // A hidden cancel control shows that selection mode has ended, not just that the list
            // is empty.
            assertEquals(where, View.GONE, activity.findViewById(R.id.tv_cancel).getVisibility());
        }
    }

    @Test
    public void renamingToATakenNameKeepsTheOtherFile() throws Exception {
        for (Object[] screen : SCREENS) {
            File a = makeFile(screen[2] + "/a." + screen[3], 1, 0);
            // b is twice as long as a and one minute newer; if a had overwritten b, b.length()
            // would be 1 rather than 2.
            File b = makeFile(screen[2] + "/b." + screen[3], 2, 1);
            Activity activity = openScreen(screen);
            // The row's more icon opens a popup whose rename entry opens the dialog; the popup is
            // the latest one shown through the application.
            row(activity.findViewById(R.id.lv_file), a.getName()).findViewById(R.id.iv_item_file_more).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_rename).performClick();

            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edt_rename)).setText("b");
            dialog.findViewById(R.id.btn_rename).performClick();
            idle();

            // The screen's class name labels the failure, so a broken screen can be told apart
            // inside the loop.
            assertEquals(activity.getLocalClassName(), 2, b.length());
            assertTrue(a.exists());
        }
    }
}
