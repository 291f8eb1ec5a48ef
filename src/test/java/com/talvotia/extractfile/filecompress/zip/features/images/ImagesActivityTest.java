/*
 * Covers how the Images screen picks and orders image files, searches by folder name, moves an
 * image into the Safe folder and opens one in a viewer. Fixtures are three images in camera,
 * pictures and download folders, plus a text file that must never be listed.
 */
package com.talvotia.extractfile.filecompress.zip.features.images;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.idle;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.listed;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Where the Images screen differs from the template tested on Videos. */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    private File cat;

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        makeFile("DCIM/Camera/IMG_001.jpg", 10, 10);
        cat = makeFile("Pictures/cat.png", 10, 30);
        makeFile("Download/smile.gif", 10, 20);
        makeFile("Download/readme.txt", 10, 40);
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    private ImagesActivity open() {
        return CategoryTestSupport.open(ImagesActivity.class);
    }

    @Test
    public void listsImagesNewestFirst() throws Exception {
        ImagesActivity activity = open();

        // readme.txt is left out; the rest follow the third makeFile argument from highest to
        // lowest: cat.png 30, smile.gif 20, IMG_001.jpg 10.
        assertEquals(Arrays.asList("cat.png", "smile.gif", "IMG_001.jpg"), listed(activity, "images"));
    }

    @Test
    public void searchMatchesTheFolderWhateverItsCase() throws Exception {
        ImagesActivity activity = open();
        activity.binding.imgSearchFile.performClick();

        // "camera" appears in no file name, only in the DCIM/Camera path, and with a capital C
        // there, so a match shows the search covers the folder and ignores case.
        activity.binding.edtSearchFile.setText("camera");

        assertEquals(Arrays.asList("IMG_001.jpg"), listed(activity, "images"));
    }

    @Test
    public void selectedImageMovesIntoTheSafeFolder() throws Exception {
        ImagesActivity activity = open();
        // A long click selects cat.png as the only item to move.
        row(activity.binding.lvFile, "cat.png").performLongClick();

        activity.binding.ivMoveToSafe.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        // Idles the main looper so the move and the reload finish before the checks.
        idle();

        assertFalse(cat.exists());
        assertTrue(new File(new File(activity.getFilesDir(), "Safe"), "cat.png").exists());
        assertEquals(Arrays.asList("smile.gif", "IMG_001.jpg"), listed(activity, "images"));
        // The move also clears the selection.
        assertTrue(activity.selectedItems.isEmpty());
    }

    @Test
    public void tapOpensTheImageInAViewer() {
        ImagesActivity activity = open();

        row(activity.binding.lvFile, "cat.png").performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
    }
}
