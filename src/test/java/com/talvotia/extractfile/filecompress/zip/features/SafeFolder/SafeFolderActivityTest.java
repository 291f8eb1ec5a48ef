/*
 * Drives the safe screen end to end on the app's private storage. moveIn writes a file to the
 * app's external files folder and hands it to FileMover.moveToSafe, which must leave it at
 * filesDir/Safe under the same name. open starts the screen and drains the main looper so the
 * list, loaded by an AsyncTask, is shown. Tests act through the screen's binding, the per-file
 * popup that menu opens and the confirm dialog, then check both the files on disk and the
 * adapter's item count. One test swaps in a queueing executor to separate the background half of
 * loading from the main-thread half.
 */
package com.talvotia.extractfile.filecompress.zip.features.SafeFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import app.util.FileMover;
import model.FileItemFactory;

@RunWith(RobolectricTestRunner.class)
public class SafeFolderActivityTest {

    private Context context;
    /**
     * filesDir/Safe, where moved files must end up; it is only computed here and never created by
     * the test.
     */
    private File safeDir;

    @Before
    public void setUp() throws Exception {
        // Makes provider URIs in this test resolve against this test's own folders.
        CategoryTestSupport.forgetFileProviderRoots();
        context = RuntimeEnvironment.getApplication();
        safeDir = new File(context.getFilesDir(), "Safe");
        // The list loads in an AsyncTask; run it in place, its result comes on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File moveIn(String name, String text) throws IOException {
        // The source starts outside the safe, in the app's external files folder.
        File source = new File(context.getExternalFilesDir(null), name);
        Files.write(source.toPath(), text.getBytes(StandardCharsets.UTF_8));
        FileMover.moveToSafe(source, context);
        // Proves a move, not a copy: the source must be gone once moveToSafe returns.
        assertFalse(source.exists());
        // The expected safe path, assuming the name is kept; callers that need it check that it
        // exists.
        return new File(safeDir, name);
    }

    private SafeFolderActivity open() {
        SafeFolderActivity activity = Robolectric.buildActivity(SafeFolderActivity.class).setup().get();
        // Delivers the loading AsyncTask's result, which comes on the main looper.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int listed(SafeFolderActivity activity) {
        // Counts what the adapter holds, so it also reflects the search filter, not only the files
        // on disk.
        return activity.getBinding().rclListSafeFile.getAdapter().getItemCount();
    }

    /** Opens the file's menu and taps one of its entries. */
    private static void menu(SafeFolderActivity activity, File file, int entry) {
        // btSearch only serves as the popup's anchor; the item is built from the file's path.
        activity.showFileMenu(activity.getBinding().btSearch, FileItemFactory.fromPath(file.getPath()));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        // Lets whatever the menu entry posted run before the caller inspects dialogs or files.
        idle();
    }

    @Test
    public void fileMovedInStaysInTheSafeWhenTheCacheIsCleared() throws IOException {
        File inSafe = moveIn("photo.jpg", "pixels");
        assertTrue(inSafe.exists());
        // Reverse order puts children before their parents, so each directory is already empty
        // when it is deleted.
        try (Stream<Path> cached = Files.walk(context.getCacheDir().toPath())) { // as the system may
            cached.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        SafeFolderActivity activity = open();
        // The file is still listed after the wipe because it lives in filesDir/Safe, not in the
        // cache.
        assertEquals(1, listed(activity));
    }

    @Test
    public void filesAnEarlierVersionKeptInTheCacheMoveIntoTheSafe() throws IOException {
        // A file in cacheDir/Safe that is present before the screen opens must be listed exactly
        // once and found in filesDir/Safe afterwards.
        File old = new File(context.getCacheDir(), "Safe/old.txt");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "o".getBytes(StandardCharsets.UTF_8));
        SafeFolderActivity activity = open();
        assertEquals(1, listed(activity));
        assertTrue(new File(safeDir, "old.txt").exists());
    }

    @Test
    public void filesReachTheListOnTheMainThread() throws IOException {
        moveIn("a.txt", "a");
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        SafeFolderActivity activity = Robolectric.buildActivity(SafeFolderActivity.class).setup().get();
        scans.forEach(Runnable::run); // the background part, while the list is on screen
        // The background part has run but nothing is shown yet; the result waits on the main
        // looper.
        assertEquals(0, listed(activity));
        idle();
        assertEquals(1, listed(activity));
    }

    @Test
    public void tappingAPhotoOpensItThroughTheProvider() throws IOException {
        moveIn("photo.jpg", "pixels");
        SafeFolderActivity activity = open();
        // Row 0 is the only file; the jpg extension must lead to an image type and a content URI.
        activity.getBinding().rclListSafeFile.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void movingOutPutsTheFileInDownloadsAndTakesItFromTheSafe() throws IOException {
        File inSafe = moveIn("notes.txt", "hello");
        SafeFolderActivity activity = open();
        // In the safe's menu, the entry with id tv_move_to_safe moves a file out.
        menu(activity, inSafe, R.id.tv_move_to_safe);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick(); // confirm
        idle();

        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        // The copy in Downloads keeps the same name and byte-for-byte contents.
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(out.toPath()));
        assertFalse(inSafe.exists());
        // The list has refreshed after the move, without reopening the screen.
        assertEquals(0, listed(activity));
    }

    @Test
    public void renameKeepsTheExtension() throws IOException {
        File inSafe = moveIn("photo.jpg", "pixels");
        SafeFolderActivity activity = open();
        menu(activity, inSafe, R.id.tv_rename);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_rename);
        // The dialog shows the name without its extension, and the extension is put back on
        // confirm: "photo.jpg" shows "photo", and typing "trip" gives "trip.jpg".
        assertEquals("photo", name.getText().toString());
        name.setText("trip");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        idle();

        assertFalse(inSafe.exists());
        assertTrue(new File(safeDir, "trip.jpg").exists());
        assertEquals(1, listed(activity));
    }

    @Test
    public void renameToATakenNameKeepsBothFiles() throws IOException {
        File a = moveIn("a.txt", "a");
        File b = moveIn("b.txt", "b");
        SafeFolderActivity activity = open();
        menu(activity, a, R.id.tv_rename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_rename)).setText("b");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        idle();

        // Renaming a.txt to "b" would give b.txt, which already exists; b keeps its content "b", a
        // stays in place and the toast reports the clash.
        assertArrayEquals("b".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(b.toPath()));
        assertTrue(a.exists());
        assertEquals(activity.getString(R.string.extract_dir_diag_error_invalid_fileexist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMatchesNamesNotTheSafeFolderPath() throws IOException {
        moveIn("alpha.txt", "a");
        moveIn("beta.txt", "b");
        SafeFolderActivity activity = open();
        activity.getBinding().btSearch.performClick();
        // "safe" occurs in the folder path but in neither file name, so 0 proves that matching
        // uses names only. No idle is needed, since filtering happens within setText.
        activity.getBinding().edtSearch.setText("safe");
        assertEquals(0, listed(activity));
        // "alp" matches alpha.txt only.
        activity.getBinding().edtSearch.setText("alp");
        assertEquals(1, listed(activity));
        // An empty query shows every file again.
        activity.getBinding().edtSearch.setText("");
        assertEquals(2, listed(activity));
    }

    @Test
    public void onlyFilesSelectedAfterACancelAreMovedOut() throws IOException {
        moveIn("a.txt", "a");
        moveIn("b.txt", "b");
        moveIn("c.txt", "c");
        SafeFolderActivity activity = open();
        RecyclerView list = activity.getBinding().rclListSafeFile;
        // The name in row 0 is read before any selection; that file must be the only one left.
        String kept = ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_file_name)).getText().toString();
        list.getChildAt(0).performLongClick();
        // Cancel must clear the first selection; otherwise row 0 would be moved out together with
        // the others.
        activity.getBinding().btCancel.performClick();
        list.getChildAt(1).performLongClick();
        // In selection mode a plain click adds row 2 to the new selection started at row 1.
        list.getChildAt(2).performClick();
        activity.getBinding().btMoveOut.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        idle();

        // Only the file from row 0 remains on disk, and the list shows just that one.
        assertArrayEquals(new String[]{kept}, safeDir.list());
        assertEquals(1, listed(activity));
    }
}
