/*
 * Exercises the home screen: archive and extracted-file summary cards, the recent-files list with
 * its day and type filters, the per-file menu, navigation buttons, the storage-permission path and
 * the back-press dialogs. Fixture files are written under external storage with chosen sizes and
 * ages, and folders are marked as extracted through FileScanner before the screen starts. start()
 * builds a fresh activity and idles the main looper, so the background loaders have filled the
 * cards and list before any assertion.
 */
package com.talvotia.extractfile.filecompress.zip.features.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.CategoryTestSupport;
import com.talvotia.extractfile.filecompress.zip.features.allfolder.BrowseSdcardScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.apk.ApkActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.document.DocumentActivity;
import com.talvotia.extractfile.filecompress.zip.features.download.DownloadActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.images.ImagesActivity;
import com.talvotia.extractfile.filecompress.zip.features.music.MusicsActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.CreatePinLockActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.PinLockActivity;
import com.talvotia.extractfile.filecompress.zip.features.setting.SettingActivity;
import com.talvotia.extractfile.filecompress.zip.features.videos.VideosActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.binding.MainUiBinding;
import app.dialog.QuitDialog;
import app.dialog.RateDialog;
import app.util.AppPrefs;
import ma.FileScanner;
import model.FileItemFactory;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

    private File root;
    private ActivityController<MainScreenActivity> controller;
    private MainScreenActivity activity;
    private MainUiBinding ui;

    @Before
    public void setUp() throws Exception {
        CategoryTestSupport.forgetFileProviderRoots();
        // Environment.isExternalStorageManager() checks the first external volume; its app op
        // (MANAGE_EXTERNAL_STORAGE) is allowed unless a test says otherwise.
        ShadowEnvironment.addExternalDir("sdcard");
        // The loaders run on the main looper, after the code that starts them, as on a device.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes a file of the given size and backdates its modification time by whole days; daysOld
     * is multiplied by a long, so 10 days gives 864,000,000 ms back with no int overflow.
     */
    private File file(String path, int bytes, int daysOld) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[bytes]);
        f.setLastModified(System.currentTimeMillis() - daysOld * 86_400_000L);
        return f;
    }

    /**
     * Records the folder with FileScanner; as the tests show, only files under a folder recorded
     * this way count as extracted. try-with-resources closes the scanner before the screen opens.
     */
    private void extractedFolder(File folder) {
        try (FileScanner scanner = new FileScanner(RuntimeEnvironment.getApplication())) {
            scanner.insertPath(folder.getPath());
        }
    }

    private void start() {
        // setup drives the activity through create, start and resume, so its loaders are queued
        // but, with the executor from setUp, do not run until the idle below.
        controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
        activity = controller.get();
        ui = activity.binding;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int recentCount() {
        return ui.rcvRecent.getAdapter().getItemCount();
    }

    /**
     * Pops the next started intent, so each call sees only what was started since the previous
     * call; null means nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void summaryCardsCountArchivesAndExtractedFiles() throws Exception {
        // "guitar" has no archive extension, so it is left out of the archive card.
        file("a.zip", 1000, 0);
        file("docs/b.rar", 500, 0);
        file("guitar", 700, 0);
        // Marks out as extracted; x.txt (300 bytes) and out/sub/y.txt (200 bytes) both count, so
        // nested files are included.
        extractedFolder(file("out/x.txt", 300, 0).getParentFile());
        file("out/sub/y.txt", 200, 0);
        start();
        // Archives: a.zip 1000 + b.rar 500 = 1500 bytes, shown as "1.5"; extracted: 300 + 200 =
        // 500 bytes, shown as "0.5".
        assertEquals(activity.getString(R.string.count_file_home, "2"), ui.tvCompressCount.getText().toString());
        assertEquals(activity.getString(R.string.file_home_size, "1.5"), ui.tvCompressSize.getText().toString());
        assertEquals(activity.getString(R.string.count_file_home, "2"), ui.tvExtractedCount.getText().toString());
        assertEquals(activity.getString(R.string.file_home_size, "0.5"), ui.tvExtractedSize.getText().toString());

        // Deleting an archive and cycling pause/resume reloads the card; with one file left, the
        // count uses "1 " plus the file string instead of count_file_home.
        new File(root, "docs/b.rar").delete();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 " + activity.getString(R.string.file), ui.tvCompressCount.getText().toString());
    }

    @Test
    public void recentListFiltersByTypeAndDays() throws Exception {
        // Ages in days: new.zip 1, old.zip 10, older.txt 20, and out/e.txt 10 inside an extracted
        // folder.
        file("new.zip", 10, 1);
        file("old.zip", 10, 10);
        file("older.txt", 10, 20);
        extractedFolder(file("out/e.txt", 10, 10).getParentFile());
        start();
        // The starting window keeps only new.zip; 14 days adds old.zip and e.txt, and 30 days adds
        // older.txt.
        assertEquals(1, recentCount());
        ui.btn14Day.performClick();
        assertEquals(3, recentCount());
        ui.btn30Day.performClick();
        assertEquals(4, recentCount());
        // tv_filter_3 limits the list to the two archives, new.zip and old.zip, and sets the
        // filter label to compress_file.
        activity.recentPopup.getContentView().findViewById(R.id.tv_filter_3).performClick();
        assertEquals(activity.getString(R.string.compress_file), ui.tvFilter.getText().toString());
        assertEquals(2, recentCount());
        // tv_filter_2 keeps one of the four; switching back to 7 days keeps that type filter and
        // empties the list, so the kept file is older than 7 days and the empty view shows.
        activity.recentPopup.getContentView().findViewById(R.id.tv_filter_2).performClick();
        assertEquals(1, recentCount());
        ui.btn7Day.performClick();
        assertEquals(0, recentCount());
        assertEquals(View.VISIBLE, ui.emptyView.getVisibility());
    }

    @Test
    public void fileMenuRenamesShowsInfoSharesAndMovesToSafe() throws Exception {
        File f = file("report.zip", 2048, 0);
        File taken = file("taken.zip", 16, 0);
        start();
        // showFileMenu binds the menu to the given item; later taps on fileMenuBinding act on the
        // item passed in last.
        activity.showFileMenu(ui.tvFilter, FileItemFactory.fromPath(f.getPath()));
        activity.fileMenuBinding.tvRename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rename field starts with the name minus its extension, and the extension is kept on
        // rename, so "notes" yields notes.zip.
        assertEquals("report", ((EditText) dialog.findViewById(R.id.edt_rename)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_rename)).setText("taken");
        // "taken" would become taken.zip, which already exists.
        dialog.findViewById(R.id.btn_rename).performClick();
        assertEquals(16, taken.length()); // a taken name is refused
        assertTrue(f.exists());

        activity.showFileMenu(ui.tvFilter, FileItemFactory.fromPath(f.getPath()));
        activity.fileMenuBinding.tvRename.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_rename)).setText("notes");
        dialog.findViewById(R.id.btn_rename).performClick();
        File renamed = new File(root, "notes.zip");
        assertTrue(renamed.exists());
        assertFalse(f.exists());

        activity.showFileMenu(ui.tvFilter, FileItemFactory.fromPath(renamed.getPath()));
        activity.fileMenuBinding.tvInfo.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("notes.zip", ((TextView) dialog.findViewById(R.id.tv_file_info_title)).getText().toString());
        assertEquals(Formatter.formatFileSize(activity, 2048), ((TextView) dialog.findViewById(R.id.tv_file_info_size)).getText().toString());

        // The share tap reuses the menu still bound to notes.zip; the started intent wraps the
        // ACTION_SEND intent in EXTRA_INTENT.
        activity.fileMenuBinding.tvShare.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI under the app's ".provider" authority with read permission
        // granted, not a raw file path.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Confirming the move puts the file in the Safe folder under the app's private files
        // directory.
        activity.fileMenuBinding.tvMoveToSafe.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        assertFalse(renamed.exists());
        assertTrue(new File(activity.getFilesDir(), "Safe/notes.zip").exists());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        start();
        // Pairs each button with the activity it must start; started() pops one intent per click,
        // so a wrong or missing start fails at that button.
        Object[][] buttons = {
                {ui.btnImage, ImagesActivity.class}, {ui.btnVideos, VideosActivity.class},
                {ui.btnDocument, DocumentActivity.class}, {ui.btnMusic, MusicsActivity.class},
                {ui.btnApk, ApkActivity.class}, {ui.btnAllFolder, BrowseSdcardScreenActivity.class},
                {ui.btnDownload, DownloadActivity.class}, {ui.topMenu, SettingActivity.class},
                {ui.btnSafeFolder, CreatePinLockActivity.class}, {ui.btnExtractedFile, ExtracktedActivity.class}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), started());
        }
        // The two cards share a 1.5 s lock against double taps.
        ui.btnCompressFile.performClick();
        // The Extracted-file card tapped just before holds the lock, so this tap starts nothing;
        // idling 1600 ms, past the lock, lets the next tap through.
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ui.btnCompressFile.performClick();
        assertEquals(CompressActivity.class.getName(), started());

        // Storing a PIN in Hawk and cycling pause/resume switches the safe folder button from
        // creating a PIN to entering one.
        Hawk.put("KEY_PIN", new ArrayList<>(Arrays.asList(1, 2, 3, 4)));
        controller.pause().resume();
        ui.btnSafeFolder.performClick();
        assertEquals(PinLockActivity.class.getName(), started());
    }

    @Test
    public void withoutPermissionTheDialogLeadsToSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED for this app op makes the all-files check fail, so category buttons ask for
        // access first.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        start();
        // Without access, the Images tap requests MANAGE_EXTERNAL_STORAGE instead of opening the
        // screen.
        ui.btnImage.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The system permission screen is asked for, not the images screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // A denial brings up a dialog whose tv_ok opens the system all-files-access settings for
        // this package.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void backShowsRateDialogOnNamedCountsElseQuits() {
        start();
        // With no counts recorded, back shows QuitDialog, and its quit button finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quit_app).performClick();
        assertTrue(activity.isFinishing());

        // Two increments before a fresh start make back show RateDialog and keep the activity
        // open; the counts outlive the activity, since a newly built one still sees them.
        AppPrefs.incrementCounts(activity);
        AppPrefs.incrementCounts(activity);
        start();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertFalse(activity.isFinishing());
    }
}
