/*
 * Checks the compressed-files screen over archives with .zip, .rar, .7z and .tar.gz names spread
 * across Download, Documents and the storage root. Each test opens the activity through
 * CategoryTestSupport and drives it via its view binding. It then asserts on the listed names,
 * view visibility, started intents and the Safe folder under the app's files directory. tearDown
 * closes whatever the support class opened.
 */
package com.talvotia.extractfile.filecompress.zip.features.compress;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.idle;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.listed;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The compressed-files screen: its top bar, selection mode and search. */
@RunWith(RobolectricTestRunner.class)
public class CompressActivityTest {

    private File alpha;
    private File delta;

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        // The expected orders below put files with a higher third makeFile argument first, e.g.
        // old.tar.gz (50) ahead of gamma.7z (40) and beta.zip (20).
        alpha = makeFile("Download/alpha.zip", 10, 10);
        makeFile("Download/beta.zip", 10, 20);
        delta = makeFile("Download/delta.rar", 10, 30);
        makeFile("Documents/gamma.7z", 10, 40);
        makeFile("old.tar.gz", 10, 50);
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    private CompressActivity open() {
        return CategoryTestSupport.open(CompressActivity.class);
    }

    private List<String> shown(CompressActivity activity) throws Exception {
        return listed(activity, "files");
    }

    @Test
    public void theTopBarGoesBackToTheMainScreen() throws Exception {
        CompressActivity activity = open();
        // All five archives are found whatever their folder or extension.
        assertEquals(5, shown(activity).size());
        // The search's own arrow belongs to the closed search bar.
        assertFalse(activity.binding.imgBackFile.isShown());

        // Tapping the top bar both starts the main screen and finishes this one.
        activity.binding.topBarDetail.performClick();

        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionShowsCancelAndMovesTheArchivesToTheSafe() throws Exception {
        CompressActivity activity = open();
        // A long click starts selection mode with alpha.zip; after that a plain click adds
        // delta.rar instead of opening it.
        row(activity.binding.lvFile, "alpha.zip").performLongClick();
        row(activity.binding.lvFile, "delta.rar").performClick();
        assertFalse(activity.binding.topBarDetail.isShown());
        assertTrue(activity.binding.tvCancel.isShown());
        assertTrue(activity.binding.ivMoveToSafe.isShown());

        activity.binding.ivMoveToSafe.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        // The move completes on the main looper, so it is idled before disk and list are checked.
        idle();

        File safe = new File(activity.getFilesDir(), "Safe");
        assertTrue(new File(safe, "alpha.zip").exists() && new File(safe, "delta.rar").exists());
        assertFalse(alpha.exists() || delta.exists());
        // Only the three unmoved archives remain, still in their previous relative order.
        assertEquals(Arrays.asList("old.tar.gz", "gamma.7z", "beta.zip"), shown(activity));

        // Cancel empties selectedFiles and swaps the selection bar back for the top bar and search
        // icon.
        activity.binding.tvCancel.performClick();
        assertTrue(activity.selectedFiles.isEmpty());
        assertFalse(activity.binding.tvCancel.isShown() || activity.binding.ivMoveToSafe.isShown());
        assertTrue(activity.binding.topBarDetail.isShown() && activity.binding.imgSearchFile.isShown());
    }

    @Test
    public void searchNarrowsAndItsClearControlRestoresTheList() throws Exception {
        CompressActivity activity = open();
        activity.binding.imgSearchFile.performClick();
        assertTrue(activity.binding.edtSearchFile.isShown());

        // Matching ignores case: "ZIP" keeps beta.zip and alpha.zip and drops the .rar, .7z and
        // .tar.gz files.
        activity.binding.edtSearchFile.setText("ZIP");
        assertEquals(Arrays.asList("beta.zip", "alpha.zip"), shown(activity));
        assertTrue(activity.binding.fltZip.isShown());
        // On this screen fltZip sits inside the search bar and acts as its clear control.
        assertSame(activity.binding.rlSearchFile, activity.binding.fltZip.getParent());

        // Clearing empties the query, brings back all five rows and hides the control again.
        activity.binding.fltZip.performClick();
        assertEquals("", activity.binding.edtSearchFile.getText().toString());
        assertEquals(5, shown(activity).size());
        assertFalse(activity.binding.fltZip.isShown());

        // The back arrow closes the whole search bar and leaves the full list in place.
        activity.binding.imgBackFile.performClick();
        assertFalse(activity.binding.rlSearchFile.isShown());
        assertEquals(5, shown(activity).size());
    }
}
