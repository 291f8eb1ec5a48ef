/*
 * Robolectric tests drive the extract flow across the archive list, the extract-folder dialog, the
 * progress screen and the finish screen, with a temporary folder standing in as external storage.
 * Each test builds the fixed two-entry zip from FlowSupport.makeZip, which holds dir/x.txt and
 * y.txt. It then starts each screen from the intent the previous one sent and polls the main
 * looper while background work finishes. The private helpers chain in this order: openArchiveList,
 * then openExtractDir, then runProgress, then finishScreen. The checks cover extracted content,
 * the recorded folder, password failure, folder-name rules, the remembered delete choice and
 * browsing entries level by level.
 */
package com.talvotia.extractfile.filecompress.zip;

import static com.talvotia.extractfile.filecompress.zip.FlowSupport.click;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.makeZip;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.nextStarted;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.read;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.setText;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.shown;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.waitFor;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.dialog.ArchiveChildActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.ExtractDirActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.FinishActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ma.FileScanner;
import selection.SelectedFile;

@RunWith(RobolectricTestRunner.class)
public class ExtractFlowTest {
    /**
     * A fresh folder for every test, removed afterwards, so files written by one test never appear
     * in another test's archive list.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The Robolectric application, used to build intents and to read string resources for
     * comparison.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File storage;

    @Before
    public void setUp() throws Exception {
        // External storage is pointed at this per-test folder, so the app's storage lookups see
        // only the files the current test writes.
        storage = tmp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /**
     * setup() runs the activity through create, start and resume. The list fills in the
     * background, so this polls until the adapter holds exactly the expected count, and fails
     * after waitFor's 30 s limit if it never does.
     */
    private CompressActivity openArchiveList(int expected) throws Exception {
        CompressActivity list = Robolectric.buildActivity(CompressActivity.class).setup().get();
        RecyclerView files = list.findViewById(R.id.lv_file);
        waitFor(() -> files.getAdapter().getItemCount() == expected);
        return list;
    }

    /**
     * Blocks until the progress screen sets its finished field, which is read directly from the
     * activity.
     */
    private ProgressActivity runProgress(Intent intent) throws Exception {
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
        waitFor(() -> progress.finished);
        return progress;
    }

    /** The finish screen that the progress screen opens once its job is over. */
    private Intent finishScreen(ProgressActivity progress) {
        // Advances the main looper's clock by four seconds so that a delayed start of the finish
        // screen has run. Without this the next line would find no started intent and fail on a
        // null result.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent finish = shadowOf(progress).getNextStartedActivityForResult().intent;
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        return finish;
    }

    /**
     * Starts extraction straight on the progress screen, skipping the list and the dialog.
     * IS_COMPRESS false selects extraction, and the archive, target folder and password go in as
     * the extras the progress screen reads.
     */
    private Intent extractIntent(File zip, File target, String password) {
        return new Intent(context, ProgressActivity.class)
                .putExtra("IS_COMPRESS", false)
                .putExtra("File_System_Element", new SelectedFile(zip.getPath(), zip.getName()))
                .putExtra("Create_Target_Folder", target.getPath())
                .putExtra("Title", context.getString(R.string.extract))
                .putExtra("passwordExtract", password);
    }

    private ExtractDirActivity openExtractDir(Intent intent) {
        return Robolectric.buildActivity(ExtractDirActivity.class, intent).setup().get();
    }

    /**
     * Of the three files written, only a.zip and deep/b.rar are archives, so the list must show
     * exactly 2. b.rar sits in a subfolder, so the count of 2 also shows that the scan goes below
     * the top level, while notes.txt is left out.
     */
    @Test
    public void theArchiveListShowsTheArchivesOnStorage() throws Exception {
        makeZip(new File(storage, "a.zip"), null);
        write(storage, "deep/b.rar", "rar");
        write(storage, "notes.txt", "text");

        CompressActivity list = openArchiveList(2);
        waitFor(() -> !shown(list, R.id.loading_container));
        assertFalse(shown(list, R.id.tv_empty_file));
    }

    @Test
    public void extractingIntoANewFolderWritesEveryEntryAndRecordsTheFolder() throws Exception {
        File zip = makeZip(new File(storage, "a.zip"), null);
        CompressActivity list = openArchiveList(1);
        // The archive is selected by adding it straight to selectedFiles, without tapping its row.
        list.selectedFiles.add(new SelectedFile(zip.getPath(), zip.getName()));
        // The unzip button opens the extract-folder dialog for a result, which ask captures below.
        click(list, R.id.flt_un_zip);

        ShadowActivity.IntentForResult ask = shadowOf(list).getNextStartedActivityForResult();
        ExtractDirActivity dialog = openExtractDir(ask.intent);
        // Ticking the checkbox and entering "out" makes the dialog extract into a new folder. The
        // entries are then expected under storage/out.
        click(dialog, R.id.checkBoxExtractDir);
        setText(dialog, R.id.editTextExtractFolder, "out");
        click(dialog, R.id.butExtractExtractDir);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Activities built separately by Robolectric don't pass results to each other, so the
        // dialog's result is handed back to the list by hand. The list then starts the progress
        // screen.
        shadowOf(list).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        ProgressActivity progress = runProgress(nextStarted(list));
        File out = new File(storage, "out");
        assertEquals("ex", read(new File(out, "dir/x.txt")));
        assertEquals("why", read(new File(out, "y.txt")));
        // The extraction must also record the new folder where FileScanner lists its paths.
        assertTrue(new FileScanner(context).getPaths().contains(out.getPath()));
        // The default is false, so a missing IS_CORRECT extra fails this check just as a false one
        // does.
        assertTrue(finishScreen(progress).getBooleanExtra("IS_CORRECT", false));
    }

    @Test
    public void aWrongPasswordEndsOnTheErrorScreenAndTheRightOneExtracts() throws Exception {
        // Both entries are AES-encrypted with the password "right".
        File zip = makeZip(new File(storage, "locked.zip"), "right");

        File wrongOut = tmp.newFolder("wrong");
        // The wrong attempt gets its own folder, so any partial output cannot mix with the later
        // successful extraction.
        Intent finish = finishScreen(runProgress(extractIntent(zip, wrongOut, "bad")));
        // The default is true here, so the check passes only when the progress screen explicitly
        // reports failure.
        assertFalse(finish.getBooleanExtra("IS_CORRECT", true));
        // The error intent is opened on a real finish screen. It must show the erreur title and
        // still contain the ad call-to-action view.
        FinishActivity screen = Robolectric.buildActivity(FinishActivity.class, finish).setup().get();
        assertEquals(context.getString(R.string.erreur), ((TextView) screen.findViewById(R.id.compress_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.ad_call_to_action));

        File rightOut = tmp.newFolder("right");
        // The same archive with the correct password succeeds and writes both entries with their
        // original text.
        assertTrue(finishScreen(runProgress(extractIntent(zip, rightOut, "right"))).getBooleanExtra("IS_CORRECT", false));
        assertEquals("ex", read(new File(rightOut, "dir/x.txt")));
        assertEquals("why", read(new File(rightOut, "y.txt")));
    }

    @Test
    public void theFolderNameMustBeNonEmptyValidAndNotAFile() throws Exception {
        // A plain file named "taken" exists in the target folder, so a folder of that name cannot
        // be created.
        write(storage, "taken", "file");
        ExtractDirActivity dialog = openExtractDir(new Intent(context, ExtractDirActivity.class)
                .putExtra("Folder_name", "a.zip")
                .putExtra("file_path", storage.getPath()));
        // After the box is ticked, the name the dialog fills in from Folder_name already passes
        // validation, so the button starts out enabled.
        click(dialog, R.id.checkBoxExtractDir);
        assertTrue(dialog.findViewById(R.id.butExtractExtractDir).isEnabled());

        // Each bad name must show the error label and disable the button: an empty name, a name
        // containing a slash, "..", a leading dot, and the name of an existing file. The name is
        // passed as the assert message so a failure shows which input slipped through.
        for (String bad : new String[]{"", "x/y", "..", ".hidden", "taken"}) {
            setText(dialog, R.id.editTextExtractFolder, bad);
            assertTrue(bad, shown(dialog, R.id.textViewErrorFolderName));
            assertFalse(bad, dialog.findViewById(R.id.butExtractExtractDir).isEnabled());
        }
        // A valid name must clear the error label and enable the button again.
        setText(dialog, R.id.editTextExtractFolder, "fine");
        assertFalse(shown(dialog, R.id.textViewErrorFolderName));
        assertTrue(dialog.findViewById(R.id.butExtractExtractDir).isEnabled());
    }

    @Test
    public void theDeleteChoiceIsShownAgainAndTheReceiverEndsWithTheScreen() throws Exception {
        Intent intent = new Intent(context, ExtractDirActivity.class)
                .putExtra("Folder_name", "a.zip")
                .putExtra("file_path", storage.getPath());
        ActivityController<ExtractDirActivity> first = Robolectric.buildActivity(ExtractDirActivity.class, intent).setup();
        click(first.get(), R.id.cb_delete_file_ex);
        // Once the first dialog is destroyed, no receiver for action_done may remain, so the
        // receiver is registered only while the screen exists.
        first.pause().stop().destroy();
        assertTrue(shadowOf((Application) context).getReceiversForIntent(new Intent("action_done")).isEmpty());

        // A new dialog built from the same intent must show the box still ticked, so the delete
        // choice outlives the screen that set it.
        ExtractDirActivity again = openExtractDir(intent);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_delete_file_ex)).isChecked());
    }

    @Test
    public void tappingAZipListsItsEntriesLevelByLevel() throws Exception {
        File zip = makeZip(new File(storage, "a.zip"), null);
        CompressActivity list = openArchiveList(1);
        RecyclerView files = list.findViewById(R.id.lv_file);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // steps findViewHolderForAdapterPosition(0) would return null. 480 by 800 pixels is enough
        // room for the single row.
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        files.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, exactly), android.view.View.MeasureSpec.makeMeasureSpec(800, exactly));
        files.layout(0, 0, 480, 800);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the zip's row opens the entry browser, which receives the archive as a
        // SelectedFile under child_system_element.
        Intent child = nextStarted(list);
        assertEquals(ArchiveChildActivity.class.getName(), child.getComponent().getClassName());
        assertEquals(zip.getPath(), ((SelectedFile) child.getSerializableExtra("child_system_element")).getPath());
        ArchiveChildActivity entries = Robolectric.buildActivity(ArchiveChildActivity.class, child).setup().get();
        ListView rows = entries.findViewById(R.id.listViewArchive);
        TextView path = entries.findViewById(R.id.textViewArchivePath);
        // The root level shows two rows, the dir folder and y.txt, under the path "/".
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("/", path.getText().toString());

        // Row 0 is the folder. Opening it changes the path to "/dir/" and leaves one row, x.txt.
        rows.performItemClick(null, 0, 0);
        assertEquals("/dir/", path.getText().toString());
        assertEquals(1, rows.getAdapter().getCount());

        // The first back press moves up one level to the root. A back press at the root finishes
        // the screen instead.
        click(entries, R.id.butArchiveRetour);
        assertEquals("/", path.getText().toString());
        assertEquals(2, rows.getAdapter().getCount());
        assertFalse(entries.isFinishing());
        click(entries, R.id.butArchiveRetour);
        assertTrue(entries.isFinishing());
    }
}
