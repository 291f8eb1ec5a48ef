/*
 * Runs the compress feature end to end under Robolectric on real files in a temporary folder. It
 * covers the form screen, the progress screen that writes the zip, the finish screen and the
 * extracted-files list. Each test starts from a.txt and b.txt in a docs folder. compress fills the
 * form, taps Compress and builds the progress screen from the intent the form started. Archives
 * are read back with zip4j to check names, encryption and contents.
 */
package com.talvotia.extractfile.filecompress.zip;

import static com.talvotia.extractfile.filecompress.zip.FlowSupport.click;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.nextStarted;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.read;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.setText;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.shown;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.waitFor;
import static com.talvotia.extractfile.filecompress.zip.FlowSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.dialog.FinishActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ma.FileScanner;
import selection.SelectedFile;

@RunWith(RobolectricTestRunner.class)
public class CompressFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private File dir;
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        // TemporaryFolder deletes docs and everything written into it after each test, so tests
        // never see each other's archives.
        dir = tmp.newFolder("docs");
        a = write(dir, "a.txt", "alpha");
        b = write(dir, "b.txt", "beta");
    }

    /** Opens the form the way a list screen does: prepareArchive first, then the selection. */
    private NewArchiveActivity openForm(File... files) {
        new NewArchiveActivity().prepareArchive();
        ArrayList<SelectedFile> elements = new ArrayList<>();
        for (File file : files) {
            // Files travel as path and name; ElementPath is dir, and the tests expect the archive
            // to be written there.
            elements.add(new SelectedFile(file.getPath(), file.getName()));
        }
        Intent intent = new Intent(context, NewArchiveActivity.class)
                .putExtra("Elements", elements)
                .putExtra("ElementPath", dir.getPath());
        // setup() runs create, start and resume and makes the activity visible, so views exist for
        // setText and click.
        return Robolectric.buildActivity(NewArchiveActivity.class, intent).setup().get();
    }

    /** Fills the form, taps Compress and runs the progress screen it asks for. */
    private ProgressActivity compress(String name, String password, File... files) throws Exception {
        NewArchiveActivity form = openForm(files);
        setText(form, R.id.editTextArchiveNom, name);
        setText(form, R.id.editTextPassword, password);
        click(form, R.id.butCompress);
        // The form starts the progress screen for a result, so the intent is taken from that queue
        // and replayed into a real ProgressActivity.
        Intent progress = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ProgressActivity.class.getName(), progress.getComponent().getClassName());
        return Robolectric.buildActivity(ProgressActivity.class, progress).setup().get();
    }

    private List<String> names(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        for (FileHeader header : new ZipFile(zip).getFileHeaders()) {
            names.add(header.getFileName());
        }
        return names;
    }

    @Test
    public void twoFilesMakeAZipInTheFolderAndTheFinishScreenFollows() throws Exception {
        ProgressActivity progress = compress("pack", "", a, b);
        // waitFor polls because the archive is written in the background; finished turning true
        // marks the end of the job.
        waitFor(() -> progress.finished);

        // With an empty password the archive lands in the source folder as the typed name plus
        // .zip: "pack" becomes docs/pack.zip, unencrypted.
        File zip = new File(dir, "pack.zip");
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(zip));
        assertFalse(new ZipFile(zip).isEncrypted());

        // Runs main-looper tasks due in the next 4 seconds, so a delayed start of the finish
        // screen has taken place.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent finish = shadowOf(progress).getNextStartedActivityForResult().intent;
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        // Both extras must be true: the job succeeded, and the finish screen is in its compression
        // form.
        assertTrue(finish.getBooleanExtra("IS_CORRECT", false));
        assertTrue(finish.getBooleanExtra("IS_COMPRESS_finish", false));
    }

    @Test
    public void aPasswordEncryptsEveryEntryAndOnlyItExtracts() throws Exception {
        ProgressActivity progress = compress("secret", "s3cret!", a, b);
        waitFor(() -> progress.finished);

        File zip = new File(dir, "secret.zip");
        for (FileHeader header : new ZipFile(zip).getFileHeaders()) {
            // Every entry must be marked encrypted, not just the archive as a whole.
            assertTrue(header.isEncrypted());
        }
        File out = tmp.newFolder("out");
        // A wrong password must throw ZipException; the right one restores both files with their
        // text.
        assertThrows(ZipException.class, () -> new ZipFile(zip, "wrong".toCharArray()).extractAll(out.getPath()));
        new ZipFile(zip, "s3cret!".toCharArray()).extractAll(out.getPath());
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta", read(new File(out, "b.txt")));
    }

    @Test
    public void anEmptyOrTakenNameShowsTheErrorAndWritesNothing() throws Exception {
        // An existing file with non-zip content. It serves as the taken name and also shows that
        // nothing overwrites it.
        File taken = write(dir, "old.zip", "not a zip");
        NewArchiveActivity form = openForm(a);
        assertFalse(shown(form, R.id.tv_error_name));

        // Each bad name shows the error as soon as the text changes, and Compress then starts
        // nothing.
        setText(form, R.id.editTextArchiveNom, "");
        assertTrue(shown(form, R.id.tv_error_name));
        click(form, R.id.butCompress);
        assertNull(shadowOf(form).getNextStartedActivityForResult());

        // "old" clashes once .zip is added, because old.zip already exists.
        setText(form, R.id.editTextArchiveNom, "old");
        assertTrue(shown(form, R.id.tv_error_name));
        click(form, R.id.butCompress);
        assertNull(shadowOf(form).getNextStartedActivityForResult());

        setText(form, R.id.editTextArchiveNom, "a/b");
        assertTrue(shown(form, R.id.tv_error_name));

        // The folder still holds just the three files and old.zip keeps its text, so a refused
        // name neither writes nor overwrites anything.
        assertEquals(Arrays.asList("a.txt", "b.txt", "old.zip"), Arrays.asList(sortedNames(dir)));
        assertEquals("not a zip", read(taken));
    }

    private String[] sortedNames(File folder) {
        String[] names = folder.list();
        // File.list promises no order, hence the sort before comparing.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void stopCancelsTheRunningJob() throws Exception {
        // Seeded random bytes barely compress, so 64 chunks of 1 << 20 bytes, 64 MiB in all, keep
        // the job running long enough to stop it midway.
        Random random = new Random(1);
        byte[] chunk = new byte[1 << 20];
        File big = new File(dir, "big.bin");
        try (FileOutputStream out = new FileOutputStream(big)) {
            for (int i = 0; i < 64; i++) {
                random.nextBytes(chunk);
                out.write(chunk);
            }
        }
        ProgressActivity progress = compress("big", "", big);
        File zip = new File(dir, "big.zip");
        // Waits until the job has begun writing, so Stop hits a running job.
        waitFor(() -> zip.length() > 0);

        // Stop closes the progress screen at once, and the partial zip is then expected to be
        // deleted.
        click(progress, R.id.butStopOk);
        assertTrue(progress.isFinishing());
        waitFor(() -> !zip.exists());
        // The sleep and looper drain give any late background step time to act. Afterwards the zip
        // must stay gone, finished must stay false and no finish screen may start.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(zip.exists());
        assertFalse(progress.finished);
        assertNull(shadowOf(progress).getNextStartedActivityForResult());
    }

    @Test
    public void viewResultAfterCompressingOpensTheArchiveList() throws Exception {
        // The extracted-files screen exists first because See result is expected to close it along
        // with the finish screen and to open CompressActivity from it.
        ExtracktedActivity extracted = Robolectric.buildActivity(ExtracktedActivity.class).setup().get();
        Intent intent = new Intent(context, FinishActivity.class)
                .putExtra("IS_CORRECT", true)
                .putExtra("IS_COMPRESS_finish", true);
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();

        click(finish, R.id.btn_see_result);
        assertTrue(finish.isFinishing());
        assertEquals(CompressActivity.class.getName(), nextStarted(extracted).getComponent().getClassName());
        assertTrue(extracted.isFinishing());
    }

    @Test
    public void theExtractedFilesScreenListsTheFilesOfRecordedFolders() throws Exception {
        write(dir, "sub/c.txt", "gamma");
        // Recording dir through FileScanner is what makes the screen list this folder.
        new FileScanner(context).insertPath(dir.getPath());

        ExtracktedActivity extracted = Robolectric.buildActivity(ExtracktedActivity.class).setup().get();
        RecyclerView list = extracted.findViewById(R.id.lv_file);
        // Waits for the loading view to hide so the rows are counted after loading ends.
        waitFor(() -> !shown(extracted, R.id.loading_container));
        // Three rows are expected for a folder holding a.txt, b.txt and sub with c.txt.
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(shown(extracted, R.id.tv_empty_file));
    }
}
