/*
 * Fills six folders with forty files each, whose sizes repeat in blocks. It then opens each list
 * screen in turn, taps the size entry of its sort popup, and checks that the list holds all forty
 * files in non-increasing size order. sortsLargestFirst reads the private sortPopup field and the
 * list field by reflection, so those field names must match each screen. All six screens are
 * opened within one test and closed together by tearDown.
 */
package com.talvotia.extractfile.filecompress.zip.features;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.PopupWindow;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.apk.ApkActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.document.DocumentActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.music.MusicsActivity;
import com.talvotia.extractfile.filecompress.zip.features.videos.VideosActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.FileScanner;
import model.FileItem;

/** Sort by size on the list screens whose comparators once never returned 0. */
@RunWith(RobolectricTestRunner.class)
public class SortBySizeTest {

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        // Newest first, the sizes come in runs of seven that Java's sort merges: a size comparison
        // that never answers "equal" breaks its contract there.
        String[] kinds = {"Movies/v%d.mp4", "Music/m%d.mp3", "Documents/d%d.pdf", "Download/a%d.apk",
                "Archives/z%d.zip", "Extracted/e%d.dat"};
        for (String kind : kinds) {
            for (int i = 0; i < 40; i++) {
                // i / 7 makes blocks of seven and % 4 wraps them: i 0–6 give 100 bytes, 7–13 give
                // 200, 14–20 give 300, 21–27 give 400, 28–34 give 100 and 35–39 give 200. Minute i
                // makes file 39 the newest.
                makeFile(String.format(kind, i), 100 * (1 + (i / 7) % 4), i);
            }
        }
        // Needed by ExtracktedActivity, which lists the Extracted folder.
        new FileScanner(RuntimeEnvironment.getApplication())
                .insertPath(new File(Environment.getExternalStorageDirectory(), "Extracted").getPath());
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    @SuppressWarnings("unchecked")
    private static void sortsLargestFirst(Class<? extends Activity> screen, String listField) throws Exception {
        Activity activity = open(screen);
        // The popup is never shown; the size entry is clicked straight inside its content view.
        Field popup = screen.getDeclaredField("sortPopup");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(activity)).getContentView().findViewById(R.id.tv_filter_size).performClick();

        // No idle follows the click, so the sort must finish within the click itself.
        Field list = screen.getDeclaredField(listField);
        list.setAccessible(true);
        List<FileItem> items = (List<FileItem>) list.get(activity);
        // Exactly 40 items: no file was lost or repeated, and none came from another screen's
        // folder.
        assertEquals(screen.getSimpleName(), 40, items.size());
        for (int i = 1; i < items.size(); i++) {
            // >= lets equal neighbours pass; only the order between different sizes is checked.
            assertTrue(screen.getSimpleName(), items.get(i - 1).getSize() >= items.get(i).getSize());
        }
    }

    @Test
    public void repeatedSizesSortLargestFirstOnEveryScreen() throws Exception {
        // Each call opens another screen, and earlier ones stay open until tearDown.
        sortsLargestFirst(VideosActivity.class, "videos");
        sortsLargestFirst(MusicsActivity.class, "musicFiles");
        sortsLargestFirst(DocumentActivity.class, "allFiles");
        sortsLargestFirst(ApkActivity.class, "files");
        sortsLargestFirst(CompressActivity.class, "files");
        sortsLargestFirst(ExtracktedActivity.class, "files");
    }
}
