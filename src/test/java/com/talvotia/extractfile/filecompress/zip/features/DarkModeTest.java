/*
 * Turns on dark mode through ThemeManager before each test and checks the colours that screens
 * really draw. The video list's icons and row texts come out light, while the download screen
 * keeps dark text and an untinted back icon. The extract form's button fill follows whether a
 * folder name is entered. light() reduces a colour to a yes/no by luminance, so any shade on the
 * right side of the threshold passes. tearDown sets the default night mode back to off, because
 * that setting is process-wide and would otherwise carry into later test classes.
 */
package com.talvotia.extractfile.filecompress.zip.features;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.fill;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.open;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.dialog.ExtractDirActivity;
import com.talvotia.extractfile.filecompress.zip.features.download.DownloadActivity;
import com.talvotia.extractfile.filecompress.zip.features.videos.VideosActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ThemeManager;

/** Dark mode as Settings sets it: text and icons stay readable on each screen's background. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTest {

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        // Screens that earlier test classes left open would be recreated by the change of night
        // mode, in a test environment that has ended.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static collection in AppCompatDelegate; this reflection
        // depends on that library field name.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Dark mode is switched on only after the clearing above, so the change finds no leftover
        // delegates to recreate.
        ThemeManager.setDarkMode(RuntimeEnvironment.getApplication(), true);
        // The only video, so it becomes the row that the first test inspects.
        makeFile("Movies/clip.mp4", 10, 10);
        // Gives the download screen's list a folder entry at position 0, which the second test
        // reads.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Sub").mkdirs();
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** The night text colours (#ADAEB8 and lighter) against the day ones (#6B7280 and darker). */
    private static boolean light(int colour) {
        return Color.luminance(colour) > 0.3f;
    }

    @Test
    public void screensThatTurnDarkGetLightTextAndIcons() {
        VideosActivity videos = open(VideosActivity.class);

        // A null tint list would stop the test with an exception rather than a failed assertion,
        // so a tint must be set.
        assertTrue(light(videos.binding.imgBackFile.getImageTintList().getDefaultColor()));
        assertTrue(light(videos.binding.imgSearchFile.getImageTintList().getDefaultColor()));
        View clip = row(videos.binding.lvFile, "clip.mp4");
        assertTrue(light(((TextView) clip.findViewById(R.id.tv_item_file_name)).getCurrentTextColor()));
        assertTrue(light(((TextView) clip.findViewById(R.id.tv_item_file_info)).getCurrentTextColor()));
    }

    @Test
    public void screensThatStayLightKeepDarkTextAndIcons() {
        DownloadActivity download = open(DownloadActivity.class);

        // The download screen stays light even in night mode, so its text must stay dark and its
        // back icon must have no tint at all.
        assertFalse(light(((TextView) download.findViewById(R.id.tv_tag)).getCurrentTextColor()));
        assertEquals(null, ((ImageView) download.findViewById(R.id.img_back_file)).getImageTintList());
        ListView list = download.findViewById(R.id.listViewImportFichier);
        // getView builds a fresh row straight from the adapter, with no ListView layout; position
        // 0 is the Sub folder made in setUp.
        View sub = list.getAdapter().getView(0, null, list);
        assertFalse(light(((TextView) sub.findViewById(R.id.tv_folder_name)).getCurrentTextColor()));
        assertFalse(light(((TextView) sub.findViewById(R.id.tv_folder_info)).getCurrentTextColor()));
    }

    @Test
    public void theExtractButtonLooksDisabledWhileTheFolderNameIsEmpty() {
        // The form is started directly with an archive name and the storage root as its target
        // path.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ExtractDirActivity.class)
                .putExtra("Folder_name", "a.zip")
                .putExtra("file_path", Environment.getExternalStorageDirectory().getPath());
        ExtractDirActivity form = Robolectric.buildActivity(ExtractDirActivity.class, ask).setup().get();
        form.findViewById(R.id.checkBoxExtractDir).performClick();
        View extract = form.findViewById(R.id.butExtractExtractDir);
        TextView name = form.findViewById(R.id.editTextExtractFolder);

        // No idle runs between setText and fill, so the button's look must change within the
        // setText call itself.
        name.setText("");
        // The two fills differ only in whether the name field is empty: empty gives the first
        // colour, "out" gives the second.
        assertEquals(0xFFCCCCCC, fill(extract));
        name.setText("out");
        assertEquals(0xFF0066FF, fill(extract));
    }
}
