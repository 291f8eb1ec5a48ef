/*
 * Checks three category screens against one shared set of files: each lists only its own kinds of
 * file, newest first, and a tap on a row either launches a viewer through a content URI or, for
 * packages, only shows a toast. setUp places some files outside the folder a category's name
 * suggests, so the exact lists also show that selection goes by type across folders. The movie and
 * picture files belong to none of these screens, so exact equality also proves they are left out.
 * tearDown ends every screen that open started.
 */
package com.talvotia.extractfile.filecompress.zip.features;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.listed;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.open;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.apk.ApkActivity;
import com.talvotia.extractfile.filecompress.zip.features.document.DocumentActivity;
import com.talvotia.extractfile.filecompress.zip.features.music.MusicsActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each of the other category screens lists its own types, and its own way of opening a file. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    @Before
    public void setUp() throws Exception {
        // Storage, permissions and synchronous scans are set up before any file is written or any
        // screen is opened.
        CategoryTestSupport.prepareStorage();
        // The last argument is minutes after a fixed base time, and it alone decides "newest": for
        // music, voice (30) comes before ring (20), which comes before song (10).
        makeFile("Music/song.mp3", 10, 10);
        makeFile("Music/voice.aac", 10, 30);
        makeFile("Download/ring.wav", 10, 20);
        makeFile("Documents/report.pdf", 10, 15);
        makeFile("Documents/letter.docx", 10, 35);
        makeFile("Download/todo.txt", 10, 25);
        makeFile("Download/game.apk", 10, 5);
        makeFile("Download/tools.apk", 10, 45);
        makeFile("Movies/clip.mp4", 10, 50);
        makeFile("Pictures/cat.png", 10, 55);
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    @Test
    public void musicListsAudioFilesNewestFirst() throws Exception {
        MusicsActivity activity = open(MusicsActivity.class);

        // ring.wav sits in Download yet is listed, so audio is found by type; the order traces
        // offsets 30, 20, 10.
        assertEquals(Arrays.asList("voice.aac", "ring.wav", "song.mp3"), listed(activity, "musicFiles"));
    }

    @Test
    public void musicOpensThroughTheFileProvider() {
        MusicsActivity activity = open(MusicsActivity.class);

        // row lays the list out first; without a layout the RecyclerView has no child views to
        // click.
        row(activity.binding.lvFile, "song.mp3").performClick();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("audio/*", player.getType());
        // A content scheme means the file reached the player through a provider URI rather than as
        // a plain file path.
        assertEquals("content", player.getData().getScheme());
    }

    @Test
    public void documentListsDocumentsNewestFirst() throws Exception {
        DocumentActivity activity = open(DocumentActivity.class);

        assertEquals(Arrays.asList("letter.docx", "todo.txt", "report.pdf"), listed(activity, "allFiles"));
    }

    @Test
    public void documentOpensThroughTheFileProviderForAnyViewer() {
        DocumentActivity activity = open(DocumentActivity.class);

        row(activity.binding.lvFile, "report.pdf").performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // A wildcard type leaves the choice of app to the system; the authority must be the
        // package name plus ".provider".
        assertEquals("*/*", viewer.getType());
        assertEquals(activity.getPackageName() + ".provider", viewer.getData().getAuthority());
    }

    @Test
    public void apkListsPackagesNewestFirst() throws Exception {
        ApkActivity activity = open(ApkActivity.class);

        // tools.apk (45) comes before game.apk (5).
        assertEquals(Arrays.asList("tools.apk", "game.apk"), listed(activity, "files"));
    }

    @Test
    public void apkTapOnlySaysItCannotInstall() {
        ApkActivity activity = open(ApkActivity.class);

        row(activity.binding.fileList, "game.apk").performClick();

        assertEquals(activity.getString(R.string.can_not_install_apk), ShadowToast.getTextOfLatestToast());
        // A null next activity proves the tap fires no install or viewer intent at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
