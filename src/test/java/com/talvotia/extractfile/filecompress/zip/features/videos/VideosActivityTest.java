/*
 * Exercises the category screen behaviour on VideosActivity, with real files made on emulated
 * storage by CategoryTestSupport. It covers listing, the empty view, search, the sort popup,
 * selection, moving to the safe folder, rename, the info dialog, compress, opening a viewer, back
 * and finished-job broadcasts. setUp creates three videos in two folders with distinct sizes and
 * ages, plus a text file that must never be listed. Lists are read back through listed as visible
 * names in adapter order, so each order assertion checks the screen's real sort. tearDown closes
 * what CategoryTestSupport opened.
 */
package com.talvotia.extractfile.filecompress.zip.features.videos;

import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.idle;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.listed;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.makeFile;
import static com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import files.FileSizeUtils;
import selection.SelectedFile;

/** The category screen template, on the Videos screen. */
@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

    /**
     * Kept as File handles so tests can delete a video or check where it ended up.
     */
    private File holiday;
    private File birthday;
    private File meeting;

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.prepareStorage();
        // Newest: birthday, meeting, holiday. Largest: holiday, meeting, birthday.
        holiday = makeFile("Movies/holiday.mp4", 300, 10);
        birthday = makeFile("Movies/birthday.avi", 100, 30);
        meeting = makeFile("DCIM/meeting.mov", 200, 20);
        // notes.txt sits in the same Movies folder as two videos, yet it is left out of every list
        // below, so the screen filters by file type, not by folder.
        makeFile("Movies/notes.txt", 10, 50);
    }

    @After
    public void tearDown() {
        CategoryTestSupport.closeAll();
    }

    private VideosActivity open() {
        return CategoryTestSupport.open(VideosActivity.class);
    }

    private List<String> shown(VideosActivity activity) throws Exception {
        return listed(activity, "videos");
    }

    /**
     * Opens the sort popup from its label, picks an option and checks that choosing it also closes
     * the popup.
     */
    private void sortBy(VideosActivity activity, int optionId) {
        activity.binding.tvSortType.performClick();
        assertTrue(activity.sortPopup.isShowing());
        activity.sortPopup.getContentView().findViewById(optionId).performClick();
        assertFalse(activity.sortPopup.isShowing());
    }

    /**
     * Taps the more icon on the named row, checks the file menu is open, clicks the given menu
     * entry and returns the dialog that entry opened.
     */
    private Dialog openFromMenu(VideosActivity activity, String name, TextView option) {
        row(activity.binding.lvFile, name).findViewById(R.id.iv_item_file_more).performClick();
        assertTrue(activity.fileMenu.isShowing());
        option.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsVideosNewestFirst() throws Exception {
        VideosActivity activity = open();

        // The default sort is by time, newest first, and the sort label names it through the
        // sort_by_s format.
        assertEquals(Arrays.asList("birthday.avi", "meeting.mov", "holiday.mp4"), shown(activity));
        assertEquals(View.GONE, activity.binding.tvEmptyFile.getVisibility());
        assertEquals(activity.getString(R.string.sort_by_s, activity.getString(R.string.time)),
                activity.binding.tvSortType.getText().toString());
    }

    @Test
    public void noVideosShowsTheEmptyView() throws Exception {
        // Only notes.txt remains, so an empty list here also proves the text file is not counted.
        holiday.delete();
        birthday.delete();
        meeting.delete();
        VideosActivity activity = open();

        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.binding.tvEmptyFile.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.emtyView.getVisibility());
        // With nothing listed, the sort control is hidden along with the empty view being shown.
        assertEquals(View.GONE, activity.binding.sortType.getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndClosingRestoresIt() throws Exception {
        VideosActivity activity = open();
        activity.binding.imgSearchFile.performClick();
        assertEquals(View.VISIBLE, activity.binding.rlSearchFile.getVisibility());
        assertEquals(View.GONE, activity.binding.topBarDetail.getVisibility());

        // "DAY" matches "birthday" and "holiday" despite case, and the matches keep their time
        // order.
        activity.binding.edtSearchFile.setText("DAY");
        assertEquals(Arrays.asList("birthday.avi", "holiday.mp4"), shown(activity));

        activity.binding.edtSearchFile.setText("no such video");
        // A search with no match shows the empty view and hides sort, the same as an empty folder.
        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.binding.tvEmptyFile.getVisibility());
        assertEquals(View.GONE, activity.binding.sortType.getVisibility());

        // Clearing the text brings back all three videos and the sort control, while search stays
        // open.
        activity.binding.icClearText.performClick();
        assertEquals(3, shown(activity).size());
        assertEquals(View.GONE, activity.binding.tvEmptyFile.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.sortType.getVisibility());

        activity.binding.edtSearchFile.setText("meet");
        // Cancelling with text still typed also restores the full list and swaps the top bar back
        // in.
        activity.binding.imgCancelSearch.performClick();
        assertEquals(3, shown(activity).size());
        assertEquals(View.GONE, activity.binding.rlSearchFile.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.topBarDetail.getVisibility());
    }

    @Test
    public void eachSortOrdersTheListAndNamesItself() throws Exception {
        VideosActivity activity = open();

        sortBy(activity, R.id.tv_filter_name);
        // Name sort is alphabetical; size sort is largest first, 300, 200, 100; switching back to
        // time restores newest first.
        assertEquals(Arrays.asList("birthday.avi", "holiday.mp4", "meeting.mov"), shown(activity));
        assertEquals(activity.getString(R.string.sort_by_s, activity.getString(R.string.name)),
                activity.binding.tvSortType.getText().toString());

        sortBy(activity, R.id.tv_filter_size);
        assertEquals(Arrays.asList("holiday.mp4", "meeting.mov", "birthday.avi"), shown(activity));

        sortBy(activity, R.id.tv_filter_time);
        assertEquals(Arrays.asList("birthday.avi", "meeting.mov", "holiday.mp4"), shown(activity));
    }

    @Test
    public void selectedFileMovesIntoTheSafeFolder() throws Exception {
        VideosActivity activity = open();
        // A long click starts selection: cancel replaces back, and the compress label switches to
        // its one-file wording.
        row(activity.binding.lvFile, "birthday.avi").performLongClick();
        assertEquals(View.VISIBLE, activity.binding.tvCancel.getVisibility());
        assertEquals(View.GONE, activity.binding.imgBackFile.getVisibility());
        assertEquals(activity.getString(R.string.compress_one_files), activity.binding.fltZip.getText().toString());

        activity.binding.ivMoveToSafe.performClick();
        // The move is confirmed through the dialog's btn_rename button; idle lets the move finish
        // before checking disk.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        idle();

        assertFalse(birthday.exists());
        // The file ends up in a Safe folder under the app's private files directory and leaves the
        // list.
        assertTrue(new File(new File(activity.getFilesDir(), "Safe"), "birthday.avi").exists());
        assertEquals(Arrays.asList("meeting.mov", "holiday.mp4"), shown(activity));
        // The moved file leaves the selection with it.
        assertTrue(activity.selectedFiles.isEmpty());
        // With the selection empty, the compress label and top bar return to their normal state.
        assertEquals(activity.getString(R.string.compress_normal), activity.binding.fltZip.getText().toString());
        assertEquals(View.GONE, activity.binding.tvCancel.getVisibility());
    }

    @Test
    public void cancelEndsTheSelection() throws Exception {
        VideosActivity activity = open();
        row(activity.binding.lvFile, "birthday.avi").performLongClick();
        // Once selection is on, a plain click adds a row instead of opening it, so the label
        // counts "2".
        row(activity.binding.lvFile, "holiday.mp4").performClick();
        assertEquals(activity.getString(R.string.compress_some_file, "2"), activity.binding.fltZip.getText().toString());

        activity.binding.tvCancel.performClick();

        assertTrue(activity.selectedFiles.isEmpty());
        assertEquals(View.VISIBLE, activity.binding.imgBackFile.getVisibility());
        assertEquals(activity.getString(R.string.compress_normal), activity.binding.fltZip.getText().toString());
    }

    @Test
    public void renameKeepsTheExtensionAndTheChosenSort() throws Exception {
        VideosActivity activity = open();
        // Sorting by name first shows the renamed file is placed by the chosen sort, not by the
        // default time order.
        sortBy(activity, R.id.tv_filter_name);

        Dialog dialog = openFromMenu(activity, "holiday.mp4", activity.fileMenuBinding.tvRename);
        EditText name = dialog.findViewById(R.id.edt_rename);
        // The rename field holds the name without its extension, and the extension is added back
        // on save, so "alpha" becomes "alpha.mp4".
        assertEquals("holiday", name.getText().toString());
        name.setText("alpha");
        dialog.findViewById(R.id.btn_rename).performClick();
        idle();

        assertFalse(holiday.exists());
        assertTrue(new File(holiday.getParentFile(), "alpha.mp4").exists());
        // "alpha.mp4" now sorts first by name.
        assertEquals(Arrays.asList("alpha.mp4", "birthday.avi", "meeting.mov"), shown(activity));
    }

    @Test
    public void infoShowsTheFileFields() throws Exception {
        VideosActivity activity = open();

        Dialog dialog = openFromMenu(activity, "meeting.mov", activity.fileMenuBinding.tvInfo);

        assertEquals("meeting.mov", text(dialog, R.id.tv_file_info_title));
        // The size is formatted by FileSizeUtils from the 200 bytes written in setUp, and the path
        // is shown relative to the storage root.
        assertEquals(FileSizeUtils.formatSize(200, activity), text(dialog, R.id.tv_file_info_size));
        assertEquals("/DCIM/meeting.mov", text(dialog, R.id.tv_file_info_path));
        // The date uses the pattern "EEEE, MM dd,yyyy" applied to the file's last-modified time.
        assertEquals(new SimpleDateFormat("EEEE, MM dd,yyyy").format(meeting.lastModified()),
                text(dialog, R.id.tv_file_info_date));
        dialog.findViewById(R.id.btn_file_info_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void compressNeedsASelection() {
        VideosActivity activity = open();

        // Compress with nothing selected only shows a toast and starts no activity.
        activity.binding.fltZip.performClick();

        assertEquals(activity.getString(R.string.au_moins_un_fichier), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void compressStartsNewArchiveWithTheSelection() {
        VideosActivity activity = open();
        row(activity.binding.lvFile, "birthday.avi").performLongClick();
        row(activity.binding.lvFile, "meeting.mov").performClick();

        activity.binding.fltZip.performClick();
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewArchiveActivity.class.getName(), started.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        // Elements carries the selected files as an ArrayList of SelectedFile in the order they
        // were picked.
        for (SelectedFile file : (ArrayList<SelectedFile>) started.getSerializableExtra("Elements")) {
            paths.add(file.getPath());
        }
        assertEquals(Arrays.asList(birthday.getPath(), meeting.getPath()), paths);
        // ElementPath is the folder of the first picked file, Movies, even though the second one
        // lives in DCIM.
        assertEquals(birthday.getParent(), started.getStringExtra("ElementPath"));
    }

    @Test
    public void tapOpensTheVideoInAViewer() {
        VideosActivity activity = open();

        // Outside selection, a tap opens the video through an ACTION_VIEW content URI from the
        // app's own provider, with read access granted.
        row(activity.binding.lvFile, "holiday.mp4").performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("video/*", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        assertEquals(activity.getPackageName() + ".provider", viewer.getData().getAuthority());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void tapOnAFileGoneMeanwhileSaysSo() {
        VideosActivity activity = open();
        // The row is still listed after the file is deleted, so the check happens at tap time and
        // ends in a toast.
        holiday.delete();

        row(activity.binding.lvFile, "holiday.mp4").performClick();

        assertEquals(activity.getString(R.string.file_dont_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheMainScreen() {
        VideosActivity activity = open();

        // Back opens the main screen and finishes this one.
        activity.binding.imgBackFile.performClick();

        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedJobsCloseTheScreenAndOpenTheirList() {
        VideosActivity extracted = open();
        // Each broadcast closes the screen and opens its result list, so each is sent to a
        // separately opened activity: "action_extra" leads to the extracted list and
        // "action_compress" to the compressed list.
        extracted.sendBroadcast(new Intent("action_extra"));
        idle();
        assertTrue(extracted.isFinishing());
        assertEquals(ExtracktedActivity.class.getName(),
                shadowOf(extracted).getNextStartedActivity().getComponent().getClassName());

        VideosActivity compressed = open();
        compressed.sendBroadcast(new Intent("action_compress"));
        idle();
        assertTrue(compressed.isFinishing());
        assertEquals(CompressActivity.class.getName(),
                shadowOf(compressed).getNextStartedActivity().getComponent().getClassName());
    }
}
