/*
 * Runs the home screen of a file manager. It checks for storage access before opening each feature
 * screen, may show a shared interstitial ad on the way, and lists recently modified files filtered
 * by day range and category. Three AsyncTask loaders scan external storage into allFiles,
 * compressedFiles and extractedFiles, hand their results to the UI thread, and refilter the recent
 * list when their category is selected. filterRecentFiles copies the selected list's items
 * modified within recentDays into recentFiles and refreshes recentAdapter. initViews must run
 * before initData and onResume, because it creates storageRoot, fileScanner, recentAdapter and the
 * popups they use.
 */
package com.talvotia.extractfile.filecompress.zip.features.main;

import adapter.FileListAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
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

import app.base.BaseActivity;
import app.binding.LayoutOptionMenuBinding;
import app.binding.MainUiBinding;
import app.binding.OptionMenuFileBinding;
import app.dialog.ConfirmMoveDialog;
import app.dialog.FileInfoDialog;
import app.dialog.PermissionDialog;
import app.dialog.RenameDialog;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import androidx.activity.result.contract.ActivityResultContracts;

import callback.AdCallback;

import model.FileItem;
import model.FileItemFactory;

import ma.FileScanner;

import com.orhanobut.hawk.Hawk;

import files.FileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class MainScreenActivity extends BaseActivity<MainUiBinding> {

    /**
     * Kept so onResume can close the dialog once storage access has been granted.
     */
    PermissionDialog permissionDialog;
    /**
     * Selected category for the recent list: "AllFile", "Extracted" or "ComPress". It is set to
     * "AllFile" in initViews and changed only by the three popup row handlers.
     */
    String recentType;
    FileListAdapter recentAdapter;
    /**
     * Category chooser shown under tvFilter. It is built once in setupRecentPopup.
     */
    PopupWindow recentPopup;
    /**
     * Per-file action menu. One instance serves every row of the recent list.
     */
    PopupWindow fileMenuPopup;
    OptionMenuFileBinding fileMenuBinding;

    /**
     * Root of the archive scan. It is set in initViews to the external storage directory, so
     * loadCompressedFiles needs initViews to have run first.
     */
    File storageRoot;

    // Launch counts at which the rating prompt is shown on back press
    ArrayList<String> ratePromptCounts = new ArrayList<>(Arrays.asList("2", "4", "6", "8", "10"));
    /**
     * Archive files found under storageRoot, ordered largest date value first once
     * CompressedFilesLoader finishes. The list is read and written only on the UI thread.
     */
    private ArrayList<FileItem> compressedFiles = new ArrayList<>();
    /**
     * Files found under the paths fileScanner reports. The same threading and ordering rules apply
     * as for compressedFiles.
     */
    private ArrayList<FileItem> extractedFiles = new ArrayList<>();

    /**
     * Index 0 is read and index 1 is write. onStoragePermissionResult looks up the grant map by
     * these positions.
     */
    String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Rows shown in rcvRecent. filterRecentFiles clears and refills this same list, then notifies
     * recentAdapter, which was built with it.
     */
    ArrayList<FileItem> recentFiles = new ArrayList<>();
    /**
     * Every file under external storage, filled by AllFilesLoader. It is the source for the
     * "AllFile" category.
     */
    ArrayList<FileItem> allFiles = new ArrayList<>();

    /**
     * Toggle flags for the two popups. Each is set when its popup is shown and cleared only by
     * that popup's dismiss listener, so a dismiss by any route keeps the flag in step.
     */
    boolean recentPopupShowing = false;
    boolean fileMenuShowing = false;

    /**
     * Registered as field initializers, so both launchers exist before the activity starts, as
     * registerForActivityResult requires. This one is used below Android 11 to request read and
     * write together.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onStoragePermissionResult
            );

    /**
     * Used from Android 11 on, with MANAGE_EXTERNAL_STORAGE.
     */
    private final ActivityResultLauncher<String> managePermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::onManageStorageResult
            );

    /**
     * Shared by the extract and compress buttons, so a tap on either blocks both for 1500 ms.
     * Example: after a tap on Extract at t=0, a Compress tap at t=800 ms is ignored, but one at
     * t=1600 ms goes through.
     */
    boolean clickEnabled = true;

    /**
     * Age limit for the recent list, in days. filterRecent sets it to 7, 14 or 30.
     */
    int recentDays;

    /**
     * Clears the list, starts the scan, then shows zero count and size at once. The real values
     * come later, from the loader's posted update, which runs only after this method has returned.
     */
    private void loadCompressedFiles() {
        compressedFiles.clear();
        // execute runs onPreExecute synchronously on the UI thread, then the scan on a worker. The
        // path argument is never read; the loader scans storageRoot directly.
        new CompressedFilesLoader().execute(storageRoot.getAbsolutePath());

        binding.tvCompressCount.setText(getString(R.string.zero_file));
        binding.tvCompressSize.setText(getString(R.string.file_home_size, "0"));
    }

    /**
     * Same pattern as loadCompressedFiles, for the folders that fileScanner reports.
     */
    private void loadExtractedFiles() {
        extractedFiles.clear();
        new ExtractedFilesLoader().execute();

        binding.tvExtractedCount.setText(getString(R.string.zero_file));
        binding.tvExtractedSize.setText(getString(R.string.file_home_size, "0"));
    }

    /**
     * Scans storageRoot for archive files and publishes the list and its total size on the UI
     * thread. It then sorts the list and refilters the recent list if compressed files are the
     * selected category.
     */
    class CompressedFilesLoader extends AsyncTask<String, String, String> {

        /**
         * f is the summed size. The count label takes one of three forms: the zero string, "1 "
         * plus the singular word, or the count_file_home format with the number.
         */
        private void updateSummary(float f) {

            if (compressedFiles.isEmpty()) {
                binding.tvCompressCount.setText(getString(R.string.zero_file));
            } else if (compressedFiles.size() == 1) {
                binding.tvCompressCount.setText("1 " + getString(R.string.file));
            } else {
                binding.tvCompressCount.setText(
                        getString(R.string.count_file_home, String.valueOf(compressedFiles.size()))
                );
            }

            // The size is divided by 1000 before display, so a sum of 2500 shows as "2.5" and a
            // sum of 0 as "0.0".
            binding.tvCompressSize.setText(
                    getString(R.string.file_home_size, String.valueOf(f / 1000f))
            );
        }

        @Override
        public String doInBackground(String... params) {
            // Recursive scan on the worker thread; nothing here touches the views or the shared
            // lists.
            ArrayList<FileItem> found = collectArchiveFiles(storageRoot);

            float size = 0f;
            for (FileItem item : found) {
                size += item.getSize();
            }

            float finalSize = size;
            // doInBackground runs off the UI thread, so the list swap and the view update are
            // posted to it, where the recent filter also reads the list. finalSize is a copy of
            // size because a lambda can only capture an effectively final local.
            MainScreenActivity.this.runOnUiThread(() -> {
                // Replacing the contents instead of appending means a scan that finds nothing
                // still empties the list. This block is queued on the main thread before
                // doInBackground returns, so it runs ahead of onPostExecute, which then sees the
                // new list.
                compressedFiles.clear();
                compressedFiles.addAll(found);
                updateSummary(finalSize);
            });
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Exchange sort, largest date first: for each i, any later element with a larger date
            // is swapped into position i. Example with dates 300, 100, 200: i=0 makes no swap and
            // i=1 swaps 100 and 200, giving 300, 200, 100. Each date must parse as a decimal long,
            // or parseLong throws on the UI thread. filterRecentFiles copies items in list order,
            // so the recent rows keep this order.
            for (int i = 0; i < compressedFiles.size(); i++) {
                for (int j = i + 1; j < compressedFiles.size(); j++) {
                    if (Long.parseLong(compressedFiles.get(i).getDate()) < Long.parseLong(compressedFiles.get(j).getDate())) {
                        FileItem temp = compressedFiles.get(i);
                        compressedFiles.set(i, compressedFiles.get(j));
                        compressedFiles.set(j, temp);
                    }
                }
            }
            // Only the selected category is refiltered, so a finished scan of another category
            // leaves the visible rows alone.
            if (recentType == "ComPress") {
                filterRecentFiles(recentType, recentDays);
            }
            recentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the worker starts.
            compressedFiles.clear();
            super.onPreExecute();
        }
    }

    /**
     * Collects every file under each folder fileScanner returns and publishes the list and total
     * size the same way CompressedFilesLoader does.
     */
    class ExtractedFilesLoader extends AsyncTask<String, String, String> {

        private void updateSummary(float f) {

            if (extractedFiles.isEmpty()) {
                binding.tvExtractedCount.setText(getString(R.string.zero_file));
            } else if (extractedFiles.size() == 1) {
                binding.tvExtractedCount.setText("1 " + getString(R.string.file));
            } else {
                binding.tvExtractedCount.setText(
                        getString(R.string.count_file_home, String.valueOf(extractedFiles.size()))
                );
            }

            binding.tvExtractedSize.setText(
                    getString(R.string.file_home_size, String.valueOf(f / 1000f))
            );
        }

        @Override
        public String doInBackground(String... params) {
            ArrayList<FileItem> found = new ArrayList<>();

            // fileScanner is created in initViews and read here on the worker thread.
            ArrayList<String> paths = fileScanner.getPaths();

            // Empty strings are skipped. The other paths are scanned in order with no
            // de-duplication, so a path listed twice, or one nested inside another, adds its files
            // twice.
            for (int i = 0; i < paths.size(); i++) {
                if (!paths.get(i).equals("")) {
                    found.addAll(
                            collectAllFiles(new File(paths.get(i)))
                    );
                }
            }

            float size = 0f;
            for (FileItem item : found) {
                size += item.getSize();
            }

            float finalSize = size;
            MainScreenActivity.this.runOnUiThread(() -> {
                extractedFiles.clear();
                extractedFiles.addAll(found);
                updateSummary(finalSize);
            });
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Same largest-date-first exchange sort as in CompressedFilesLoader, with the same
            // parse rule for dates.
            for (int i = 0; i < extractedFiles.size(); i++) {
                for (int j = i + 1; j < extractedFiles.size(); j++) {
                    if (Long.parseLong(extractedFiles.get(i).getDate()) < Long.parseLong(extractedFiles.get(j).getDate())) {
                        FileItem temp = extractedFiles.get(i);
                        extractedFiles.set(i, extractedFiles.get(j));
                        extractedFiles.set(j, temp);
                    }
                }
            }
            // When another category is selected, the adapter is not notified here, since
            // recentFiles has not changed.
            if (recentType == "Extracted") {
                filterRecentFiles(recentType, recentDays);
            }
        }

        @Override
        public void onPreExecute() {
            // Clears before each run, so a repeated run does not add its results on top of the
            // previous ones.
            extractedFiles.clear();
            super.onPreExecute();
        }
    }

    /**
     * Walks the tree under path and returns regular files only. A directory whose listFiles gives
     * null or an empty array adds nothing. Used by AllFilesLoader on the worker thread.
     */
    private ArrayList<FileItem> listAllFiles(String path) {
        ArrayList<FileItem> result = new ArrayList<>();

        File root = new File(path);
        File[] files = root.listFiles();

        if (files != null && files.length > 0) {
            for (File f : files) {
                // Entries that no longer exist by the time they are checked are skipped.
                if (!f.exists()) {
                    continue;
                }
                if (f.isDirectory()) {
                    // đệ quy nhưng KHÔNG luu folder
                    result.addAll(listAllFiles(f.getAbsolutePath()));
                } else {
                    // chỉ luu file
                    FileItem item = FileItemFactory.fromPath(f.getAbsolutePath());
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * From Android 11 on, access means all-files access. On Android 6.0 to 10, both runtime
     * permissions must be granted. Below 6.0 storage permissions are granted at install, so the
     * method returns true.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * The popup and its binding are shared by all rows, so the four listeners are rebound to this
     * file on every call, before the toggle. Because of that order, tapping another row's button
     * while the menu is open closes the menu but leaves the actions pointing at the newer file.
     */
    public void showFileMenu(View anchor, FileItem file) {
        File f = new File(file.getPath());
        fileMenuBinding.tvRename.setOnClickListener(v -> showRenameDialog(f, v));
        fileMenuBinding.tvMoveToSafe.setOnClickListener(v -> showMoveToSafeDialog(f, v));
        fileMenuBinding.tvInfo.setOnClickListener(v -> showFileInfo(f, v));
        fileMenuBinding.tvShare.setOnClickListener(v -> shareFile(f, v));
        // fileMenuShowing is cleared by onFileMenuDismiss, so the dismiss branch does not reset it
        // here.
        if (!fileMenuShowing) {
            fileMenuPopup.showAsDropDown(anchor);
            fileMenuShowing = true;
        } else {
            fileMenuPopup.dismiss();
        }
    }

    private void onFileMenuDismiss() {
        fileMenuShowing = false;
    }

    /**
     * Shows the settings dialog only when both permissions were denied and neither permission
     * calls for a rationale, which is how the platform reports a request it will no longer show.
     * If either was granted, or a rationale is due, nothing happens.
     */
    private void onStoragePermissionResult(Map result) {
        boolean readGranted = Boolean.TRUE.equals(result.get(storagePermissions[0]));
        boolean writeGranted = Boolean.TRUE.equals(result.get(storagePermissions[1]));
        if (!readGranted && !writeGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean readRationale = shouldShowRequestPermissionRationale(storagePermissions[0]);
            if (!readRationale) {
                boolean writeRationale = shouldShowRequestPermissionRationale(storagePermissions[1]);
                if (!writeRationale) {
                    showManageStorageDialog();
                }
            }
        }
    }

    /**
     * On denial with no rationale to show, falls back to the same settings dialog as the older
     * permission path.
     */
    private void onManageStorageResult(Boolean granted) {
        if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean rationale = shouldShowRequestPermissionRationale(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (!rationale) {
                showManageStorageDialog();
            }
        }
    }

    /**
     * The banner frame is rebuilt only when the pin screen finishes with RESULT_OK.
     */
    private void onPinResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Removing the old views before inflating keeps a single banner layout in the frame.
            // The banner is then loaded and shown only if ads are on, the network is up, the
            // banner_all flag is set and at least one banner ID exists.
            binding.includeFrame.removeAllViews();
            RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
            binding.includeFrame.addView(bannerLayout);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                binding.includeFrame.setVisibility(View.VISIBLE);
            } else {
                binding.includeFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog's answer is not read; any result opens system settings for this app. From Android
     * 11 on that is the all-files access page, otherwise the app details page.
     */
    private void showManageStorageDialog() {
        permissionDialog = new PermissionDialog(this, new PermissionDialog.PermissionListener() {
            @Override
            public void onResult(boolean granted) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainScreenActivity.class);
                String packageName = getPackageName();
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                }
                // The package: URI selects this app's own entry on either settings page.
                Uri uri = Uri.parse("package:" + packageName);
                intent.setData(uri);
                MainScreenActivity.this.startActivity(intent);
            }
        });
        permissionDialog.show();
    }

    private void onShareResult(ActivityResult result) {
        // Rebuilds the banner frame the same way onPinResult does, but for every result code,
        // since the chooser's result is not checked.
        binding.includeFrame.removeAllViews();
        RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
        binding.includeFrame.addView(bannerLayout);
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.includeFrame.setVisibility(View.VISIBLE);
        } else {
            binding.includeFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three popup handlers sets recentType, updates the label, refilters, closes the
     * popup, and colors its own row black and the other two 50 percent black. Row colors change
     * only here and in setupRecentPopup.
     */
    private void selectAllFilesRecent(LayoutOptionMenuBinding menuBinding, View v) {
        recentType = "AllFile";
        AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_type", "All File");
        binding.tvFilter.setText(getString(R.string.all_file));
        filterRecentFiles(recentType, recentDays);
        recentPopup.dismiss();
        menuBinding.tvFilter1.setTextColor(ContextCompat.getColor(this, R.color.black));
        menuBinding.tvFilter2.setTextColor(ContextCompat.getColor(this, R.color.black_50));
        menuBinding.tvFilter3.setTextColor(ContextCompat.getColor(this, R.color.black_50));
    }

    private void selectExtractedRecent(LayoutOptionMenuBinding menuBinding, View v) {
        recentType = "Extracted";
        AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_type", "Extracted File");
        binding.tvFilter.setText(getString(R.string.extracted_file));
        filterRecentFiles(recentType, recentDays);
        recentPopup.dismiss();
        menuBinding.tvFilter2.setTextColor(ContextCompat.getColor(this, R.color.black));
        menuBinding.tvFilter3.setTextColor(ContextCompat.getColor(this, R.color.black_50));
        menuBinding.tvFilter1.setTextColor(ContextCompat.getColor(this, R.color.black_50));
    }

    private void selectCompressedRecent(LayoutOptionMenuBinding menuBinding, View v) {
        // "ComPress" is the exact spelling that filterRecentFiles, renameFile, moveFileToSafe and
        // CompressedFilesLoader test for.
        recentType = "ComPress";
        AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_type", "Compressed File");
        binding.tvFilter.setText(getString(R.string.compress_file));
        filterRecentFiles(recentType, recentDays);
        recentPopup.dismiss();
        menuBinding.tvFilter3.setTextColor(ContextCompat.getColor(this, R.color.black));
        menuBinding.tvFilter2.setTextColor(ContextCompat.getColor(this, R.color.black_50));
        menuBinding.tvFilter1.setTextColor(ContextCompat.getColor(this, R.color.black_50));
    }

    private void onRecentPopupDismiss() {
        recentPopupShowing = false;
    }

    /**
     * Keeps the original extension: renaming "report.pdf" to "final" gives "final.pdf", and a file
     * without an extension takes the new name as is. On success the current category is reloaded.
     * The notify below shows the old rows until that loader refilters.
     */
    private void renameFile(File file, String newName) {
        String ext = FileExtensions.getExtension(file);
        String newFileName = ext.isEmpty() ? newName : newName + "." + ext;
        File newFile = new File(file.getParent(), newFileName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        // recentType is assigned only the three values listed here in this class. Any other value
        // reloads nothing.
        switch (recentType) {
            case "AllFile":
                new AllFilesLoader().execute("");
                break;
            case "ComPress":
                loadCompressedFiles();
                break;
            case "Extracted":
                loadExtractedFiles();
                break;
        }
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the menu first, then prefills the dialog with the name without its extension;
     * renameFile adds the extension back.
     */
    private void showRenameDialog(File file, View anchor) {
        fileMenuPopup.dismiss();
        String baseName = FileExtensions.getNameWithoutExtension(file);
        RenameDialog dialog = new RenameDialog(this, baseName, (newName) -> renameFile(file, newName));
        dialog.show();
    }

    /**
     * The move runs before the reload, so the rescan of the current category no longer finds the
     * moved file.
     */
    private void moveFileToSafe(File file) {
        FileMover.moveToSafe(file, this);
        fileMenuPopup.dismiss();
        switch (recentType) {
            case "AllFile":
                new AllFilesLoader().execute("");
                break;
            case "ComPress":
                loadCompressedFiles();
                break;
            case "Extracted":
                loadExtractedFiles();
                break;
            default:
                break;
        }
        recentAdapter.notifyDataSetChanged();
    }

    private void showMoveToSafeDialog(File file, View anchor) {
        ConfirmMoveDialog dialog = new ConfirmMoveDialog(this, 1, () -> moveFileToSafe(file));
        dialog.show();
    }

    private void showFileInfo(File file, View anchor) {
        FileInfoDialog infoDialog = new FileInfoDialog(this, file);
        infoDialog.show();
        fileMenuPopup.dismiss();
    }


    /**
     * Shares through a FileProvider content URI. The authority is the package name plus
     * ".provider", which must match a provider declared for this app, and getUriForFile throws if
     * the file lies outside that provider's configured paths. The read grant lets the receiving
     * app open the URI, and shareLauncher rebuilds the banner when the chooser returns.
     */
    private void shareFile(File file, View anchor) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(MainScreenActivity.class);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        String authority = getPackageName() + ".provider";
        Uri uri = FileProvider.getUriForFile(this, authority, file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "Share file");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareLauncher.launch(Intent.createChooser(intent, "Share file"));
    }

    /**
     * Opens the screen only with storage access. Without it, asks for all-files access from
     * Android 11 on, and for read and write below that. The images, videos, music and download
     * buttons follow the same pattern, with no ad.
     */
    private void onApkClick(View v) {
        if (hasStoragePermission()) {
            startActivity(new Intent(this, ApkActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    private void enableExtractClick() {
        clickEnabled = true;
    }

    /**
     * Ad gate shared by the ad-bearing buttons: ads must be on, the network up, the interstitial
     * ID list non-empty and this placement's flag set, and more time than the remote interval must
     * have passed since lastFetchTime. This button keeps no per-placement counter, so it shows the
     * cached ad on every tap that passes the gate.
     */
    private void onExtractClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            new android.os.Handler().postDelayed(
                    this::enableExtractClick,
                    1500
            );
            if (hasStoragePermission()) {
                AnalyticsHelper.logEvent(this, "all_folder_extract_click");
                if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_extracted_file")) {
                    long currentTime = System.currentTimeMillis();
                    long startTime = RemoteConfigHelper.lastFetchTime;
                    // The remote value is in seconds. A value of 30 becomes 30,000 ms, and no ad
                    // shows until that much time has passed since RemoteConfigHelper.lastFetchTime.
                    long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                    if (currentTime - startTime > interval) {
                        // With no ad cached, the tap goes straight on. No load is started here.
                        if (RemoteConfigHelper.interstitialAd != null) {
                            AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Either ad outcome opens the screen, clears the shared cached
                                    // ad so it is not shown twice, and starts loading the next
                                    // one.
                                    startActivity(new Intent(MainScreenActivity.this, ExtracktedActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                    super.onAdFailedToShow();
                                    startActivity(new Intent(MainScreenActivity.this, ExtracktedActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }
                            });
                        } else {
                            startActivity(new Intent(this, ExtracktedActivity.class));
                        }
                    } else {
                        // Within the interval after lastFetchTime no ad is shown; every branch
                        // without an ad opens the screen directly.
                        startActivity(new Intent(this, ExtracktedActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, ExtracktedActivity.class));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    managePermissionLauncher.launch(
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    );
                } else {
                    permissionsLauncher.launch(
                            storagePermissions
                    );
                }
            }
        }
    }

    private void enableCompressClick() {
        clickEnabled = true;
    }

    private void onCompressClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            new android.os.Handler().postDelayed(
                    this::enableCompressClick,
                    1500
            );
            if (hasStoragePermission()) {
                AnalyticsHelper.logEvent(this, "all_folder_compress_click");
                if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_compressed_file")) {
                    long currentTime = System.currentTimeMillis();
                    long startTime = RemoteConfigHelper.lastFetchTime;
                    long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                    if (currentTime - startTime > interval) {
                        // This class only ever increments retryCount, so from here only the first
                        // tap that passes the gate shows an ad; later taps go straight to
                        // CompressActivity. The folder, document and PIN buttons use their own
                        // counters in the same way.
                        RemoteConfigHelper.retryCount++;
                        if (RemoteConfigHelper.retryCount == 1) {
                            if (RemoteConfigHelper.interstitialAd != null) {
                                AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        startActivity(new Intent(MainScreenActivity.this, CompressActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();
                                        startActivity(new Intent(MainScreenActivity.this, CompressActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }
                                });
                            } else {
                                startActivity(new Intent(this, CompressActivity.class));
                            }
                        } else {
                            startActivity(new Intent(this, CompressActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, CompressActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, CompressActivity.class));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    managePermissionLauncher.launch(
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    );
                } else {
                    permissionsLauncher.launch(
                            storagePermissions
                    );
                }
            }
        }
    }

    /**
     * Same gate as the compress button, with the inter_folder flag and pendingCount.
     */
    private void onAllFolderClick(View v) {
        if (hasStoragePermission()) {
            AnalyticsHelper.logEvent(this, "all_folder_click");
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_folder")) {
                long currentTime = System.currentTimeMillis();
                long startTime = RemoteConfigHelper.lastFetchTime;
                long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                if (currentTime - startTime > interval) {
                    RemoteConfigHelper.pendingCount++;
                    if (RemoteConfigHelper.pendingCount == 1) {
                        if (RemoteConfigHelper.interstitialAd != null) {
                            AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, BrowseSdcardScreenActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                    super.onAdFailedToShow();
                                    startActivity(new Intent(MainScreenActivity.this, BrowseSdcardScreenActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }
                            });
                        } else {
                            startActivity(new Intent(this, BrowseSdcardScreenActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, BrowseSdcardScreenActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, BrowseSdcardScreenActivity.class));
                }
            } else {
                startActivity(new Intent(this, BrowseSdcardScreenActivity.class));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    private void onDownloadClick(View v) {
        if (hasStoragePermission()) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    /**
     * hasPin, read in onResume, chooses between the PIN entry screen and the PIN creation screen.
     * Both go through pinLauncher, so onPinResult gets either result. Both branches share
     * adShowCount, so this button shows at most one ad across them.
     */
    private void onSafeFolderClick(View v) {
        if (hasStoragePermission()) {
            AnalyticsHelper.logEvent(this, "safe_folder");
            if (hasPin) {
                if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_safe")) {
                    long currentTime = System.currentTimeMillis();
                    long startTime = RemoteConfigHelper.lastFetchTime;
                    long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                    if (currentTime - startTime > interval) {
                        RemoteConfigHelper.adShowCount++;
                        if (RemoteConfigHelper.adShowCount == 1) {
                            if (RemoteConfigHelper.interstitialAd != null) {
                                AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        pinLauncher.launch(new Intent(MainScreenActivity.this, PinLockActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();
                                        pinLauncher.launch(new Intent(MainScreenActivity.this, PinLockActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }
                                });
                            } else {
                                pinLauncher.launch(
                                        new Intent(this, PinLockActivity.class)
                                );
                            }
                        } else {
                            pinLauncher.launch(
                                    new Intent(this, PinLockActivity.class)
                            );
                        }
                    } else {
                        pinLauncher.launch(
                                new Intent(this, PinLockActivity.class)
                        );
                    }
                } else {
                    pinLauncher.launch(
                            new Intent(this, PinLockActivity.class)
                    );
                }
            } else {
                // No PIN is stored yet: the same ad gate leads to CreatePinLockActivity instead.
                if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_safe")) {
                    long currentTime = System.currentTimeMillis();
                    long startTime = RemoteConfigHelper.lastFetchTime;
                    long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                    if (currentTime - startTime > interval) {
                        RemoteConfigHelper.adShowCount++;
                        if (RemoteConfigHelper.adShowCount == 1) {
                            if (RemoteConfigHelper.interstitialAd != null) {
                                AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        pinLauncher.launch(new Intent(MainScreenActivity.this, CreatePinLockActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();
                                        pinLauncher.launch(new Intent(MainScreenActivity.this, CreatePinLockActivity.class));
                                        RemoteConfigHelper.interstitialAd = null;
                                        loadInterstitialAd();
                                    }
                                });
                            } else {
                                pinLauncher.launch(
                                        new Intent(this, CreatePinLockActivity.class)
                                );
                            }
                        } else {
                            pinLauncher.launch(
                                    new Intent(this, CreatePinLockActivity.class)
                            );
                        }
                    } else {
                        pinLauncher.launch(
                                new Intent(this, CreatePinLockActivity.class)
                        );
                    }
                } else {
                    pinLauncher.launch(
                            new Intent(this, CreatePinLockActivity.class)
                    );
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    /**
     * Opens settings with no permission check or ad.
     */
    private void onSettingClick(View v) {
        AnalyticsHelper.logEvent(this, "more_view");
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Option codes 1, 2 and 3 map to 7, 14 and 30 days in filterRecent.
     */
    private void onRecentSevenDaysClick(View v) {
        filterRecent(1);
    }

    private void onRecentFourteenDaysClick(View v) {
        filterRecent(2);
    }

    private void onRecentThirtyDaysClick(View v) {
        filterRecent(3);
    }

    /**
     * Tapping the label while the popup shows dismisses it; onRecentPopupDismiss then clears the
     * flag.
     */
    private void toggleRecentPopup(View anchor) {
        if (!recentPopupShowing) {
            recentPopup.showAsDropDown(anchor);
            recentPopupShowing = true;
        } else {
            if (recentPopup != null) {
                recentPopup.dismiss();
            }
        }
    }

    private void onFileMoreClick(FileItem item, View v) {
        showFileMenu(v, item);
    }

    /**
     * A tap on the home container closes the recent popup, which taps outside it do not close.
     */
    private void dismissRecentPopup(View v) {
        if (recentPopup != null) recentPopup.dismiss();
    }

    private void onImagesClick(View v) {
        if (hasStoragePermission()) {
            startActivity(new Intent(this, ImagesActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    private void onVideosClick(View v) {
        if (hasStoragePermission()) {
            startActivity(new Intent(this, VideosActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    /**
     * Same gate with the inter_document flag and adLoadCount. This button logs no analytics event.
     */
    private void onDocumentClick(View v) {
        if (hasStoragePermission()) {
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_document")) {
                long currentTime = System.currentTimeMillis();
                long startTime = RemoteConfigHelper.lastFetchTime;
                long interval = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                if (currentTime - startTime > interval) {
                    RemoteConfigHelper.adLoadCount++;
                    if (RemoteConfigHelper.adLoadCount == 1) {
                        if (RemoteConfigHelper.interstitialAd != null) {
                            AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivity(new Intent(MainScreenActivity.this, DocumentActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                    super.onAdFailedToShow();
                                    startActivity(new Intent(MainScreenActivity.this, DocumentActivity.class));
                                    RemoteConfigHelper.interstitialAd = null;
                                    loadInterstitialAd();
                                }
                            });
                        } else {
                            startActivity(new Intent(this, DocumentActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, DocumentActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, DocumentActivity.class));
                }
            } else {
                startActivity(new Intent(this, DocumentActivity.class));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    private void onMusicClick(View v) {
        if (hasStoragePermission()) {
            startActivity(new Intent(this, MusicsActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                managePermissionLauncher.launch(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                );
            } else {
                permissionsLauncher.launch(
                        storagePermissions
                );
            }
        }
    }

    /**
     * Scans the whole external storage directory on a worker thread and returns the list; the
     * string argument is never read.
     */
    class AllFilesLoader extends AsyncTask<String, String, ArrayList<FileItem>> {

        @Override
        protected ArrayList<FileItem> doInBackground(String... strings) {
            File rootDir = Environment.getExternalStorageDirectory();
            return listAllFiles(rootDir.getAbsolutePath());
        }

        @Override
        protected void onPostExecute(ArrayList<FileItem> files) {
            // Copying into the existing list keeps allFiles the same object that filterRecentFiles
            // reads.
            allFiles.clear();
            allFiles.addAll(files);
            if (recentType == "AllFile") {
                filterRecentFiles(recentType, recentDays);
            }
        }
    }

    /**
     * Same walk as listAllFiles, without the exists check, used for each folder from fileScanner.
     * It returns files only, and a folder that cannot be listed gives an empty list.
     */
    public ArrayList<FileItem> collectAllFiles(File folder) {
        ArrayList<FileItem> result = new ArrayList<>();

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file == null) continue;

                if (file.isDirectory()) {
                    // đệ quy
                    result.addAll(collectAllFiles(file));
                } else {
                    // luu file
                    result.add(
                            FileItemFactory.fromPath(file.getPath())
                    );
                }
            }
        }
        return result;
    }

    /**
     * Walks the tree and returns the files whose names end with an entry of ARCHIVE_EXTENSIONS;
     * directories are descended but never returned. Example: "backup.tar.gz" matches ".gz" and is
     * added once, while "notes.txt" is skipped.
     */
    public ArrayList<FileItem> collectArchiveFiles(File folder) {

        ArrayList<FileItem> result = new ArrayList<>();

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file == null) continue;

                if (file.isDirectory()) {
                    result.addAll(collectArchiveFiles(file));
                } else {
                    // The suffix match is case-sensitive and includes the dot, so "guitar" is not
                    // an archive. The else-if chain adds a file at most once.
                    if (file.getName().endsWith(ARCHIVE_EXTENSIONS[0])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[1])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[2])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[3])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[4])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[5])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[6])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[7])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[8])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[9])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[10])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[11])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[12])) {
                        result.add(
                                FileItemFactory.fromPath(file.getPath())
                        );
                    }
                }
            }
        }

        return result;
    }

    /**
     * Unselected look for a day button: muted text, a background chosen by theme, and the regular
     * font. createFromAsset loads the font from assets on every call and throws if the file is not
     * there.
     */
    private void setUnselectedStyle(TextView tv) {
        if (ThemeManager.isDarkMode(this)) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_ADAEB8));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_21335c_c8));
            tv.setTypeface(
                    Typeface.createFromAsset(getAssets(), "inter_regular.ttf")
            );
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.black));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_e5f0ff_c8));
            tv.setTypeface(
                    Typeface.createFromAsset(getAssets(), "inter_regular.ttf")
            );
        }
    }

    /**
     * Resets all three day buttons, then selects one and sets recentDays. An option other than 1,
     * 2 or 3 leaves every button unselected and recentDays unchanged, but still refilters.
     */
    public void filterRecent(int option) {

        // reset tất cả về unselected
        setUnselectedStyle(binding.btn7Day);
        setUnselectedStyle(binding.btn14Day);
        setUnselectedStyle(binding.btn30Day);

        // set selected đúng nút đang chọn
        switch (option) {
            case 1:
                setSelectedStyle(binding.btn7Day);
                recentDays = 7;

                AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_days", "7 days");
                break;
            case 2:
                setSelectedStyle(binding.btn14Day);
                recentDays = 14;
                AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_days", "14 days");
                break;
            case 3:
                setSelectedStyle(binding.btn30Day);
                recentDays = 30;
                AnalyticsHelper.logEventWithParam(this, "home_recently_folder", "recently_days", "30 days");
                break;
        }
        // lọc danh sách recent trực tiếp
        filterRecentFiles(recentType, recentDays);
    }


    /**
     * Selected look: white text, a blue background chosen by theme, and the bold font.
     */
    private void setSelectedStyle(TextView tv) {
        if (ThemeManager.isDarkMode(this)) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_1981df_c8));
            tv.setTypeface(
                    Typeface.createFromAsset(getAssets(), "inter_bold.ttf")
            );
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_267dff_c8));
            tv.setTypeface(
                    Typeface.createFromAsset(getAssets(), "inter_bold.ttf")
            );
        }
    }

    /**
     * Order matters: recentAdapter must exist before filterRecent, whose filterRecentFiles
     * notifies it. initData also sets a listener on recentAdapter, so this method must run before
     * initData.
     */
    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        // Starts fetching the shared interstitial early, so it may already be cached when a
        // feature button is tapped.
        loadInterstitialAd();
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.includeFrame.setVisibility(View.VISIBLE);
        } else {
            binding.includeFrame.setVisibility(View.GONE);
        }
        if (ThemeManager.isDarkMode(this)) {
            binding.ivLogoApp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_topbar_home_dark));
            binding.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_dark));
        } else {
            binding.getRoot().setBackground(
                    new ColorDrawable(
                            ContextCompat.getColor(this, R.color.color_FCFCFC)
                    )
            );
            binding.ivLogoApp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_topbar_home));
        }
        // Set here, before onResume starts the loaders that read storageRoot and fileScanner.
        storageRoot = Environment.getExternalStorageDirectory();
        fileScanner = new FileScanner(this);
        AnalyticsHelper.logEvent(this, "home_view");
        // Default category; filterRecent(1) below sets the 7-day range and its button style.
        recentType = "AllFile";
        recentAdapter = new FileListAdapter(this, recentFiles);
        binding.rcvRecent.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvRecent.setAdapter(recentAdapter);
        recentDays = 7;
        filterRecent(1);
        setupRecentPopup();
        // One menu binding and popup serve every row; showFileMenu rebinds the listeners for each
        // file.
        fileMenuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);
        fileMenuPopup = new PopupWindow(fileMenuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fileMenuPopup.setOnDismissListener(this::onFileMenuDismiss);
    }

    /**
     * Keeps an item when its file was last modified at most days ago, measured against the current
     * time for each item. File.lastModified returns 0 for a file that no longer exists, so such
     * items drop out. A timestamp in the future gives a negative age, so the item is kept.
     */
    private void filterRecentFiles(String type, int days) {
        recentFiles.clear();

        // The cast to long comes before the multiplications, so the product cannot overflow int.
        // Example: 7 days is 604,800,000 ms, so a file changed 8 days ago (691,200,000 ms) is left
        // out; 30 days is 2,592,000,000 ms, above the int maximum.
        long maxAgeMs = (long) days * 24L * 60L * 60L * 1000L;

        ArrayList<FileItem> source;
        // An unknown type falls to an empty source, which empties the list and shows the empty
        // view.
        switch (type) {
            case "ComPress":
                source = compressedFiles;
                break;
            case "Extracted":
                source = extractedFiles;
                break;
            case "AllFile":
                source = allFiles;
                break;
            default:
                source = new ArrayList<>();
                break;
        }

        for (FileItem item : source) {
            File file = new File(item.getPath());
            if ((System.currentTimeMillis() - file.lastModified()) <= maxAgeMs) {
                recentFiles.add(item);
            }
        }

        recentAdapter.notifyDataSetChanged();
        // The empty view shows exactly when no row passed the filter.
        binding.emptyView.setVisibility(recentFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public MainUiBinding inflateBinding() {
        return MainUiBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * collectArchiveFiles tests indices 0 to 12 one by one, so a new entry here is ignored until a
     * branch for its index is added. No suffix here is the ending of another, so their order does
     * not change which files match.
     */
    private static final String[] ARCHIVE_EXTENSIONS = {
            ".rar",        // RAR
            ".zip",        // ZIP
            ".7z",         // 7-Zip
            ".bz2",        // BZIP2
            ".bzip2",      // BZIP2 (alternative extension)
            ".tbz2",       // TAR.BZ2
            ".tbz",        // TAR.BZ2 (alternative)
            ".gz",         // GZIP
            ".gzip",       // GZIP (alternative extension)
            ".tgz",        // TAR.GZ
            ".tar",        // TAR (Tape Archive)
            ".xz",         // XZ
            ".txz"         // TAR.XZ
    };

    /**
     * Created in initViews; it supplies the folders that ExtractedFilesLoader scans.
     */
    private FileScanner fileScanner;

    @Override
    public void initData() {
        // Connects each home button to its handler. recentAdapter must already exist from
        // initViews.
        binding.homeContainer.setOnClickListener(this::dismissRecentPopup);

        binding.btnImage.setOnClickListener(this::onImagesClick);

        binding.btnVideos.setOnClickListener(this::onVideosClick);

        binding.btnDocument.setOnClickListener(this::onDocumentClick);

        binding.btnMusic.setOnClickListener(this::onMusicClick);

        binding.btnApk.setOnClickListener(this::onApkClick);

        binding.btnExtractedFile.setOnClickListener(this::onExtractClick);

        binding.btnCompressFile.setOnClickListener(this::onCompressClick);

        binding.btnAllFolder.setOnClickListener(this::onAllFolderClick);

        binding.btnDownload.setOnClickListener(this::onDownloadClick);

        binding.btnSafeFolder.setOnClickListener(this::onSafeFolderClick);

        binding.topMenu.setOnClickListener(this::onSettingClick);

        binding.btn7Day.setOnClickListener(this::onRecentSevenDaysClick);

        binding.btn14Day.setOnClickListener(this::onRecentFourteenDaysClick);

        binding.btn30Day.setOnClickListener(this::onRecentThirtyDaysClick);

        binding.tvFilter.setOnClickListener(this::toggleRecentPopup);

        recentAdapter.setOnMoreClickListener(this::onFileMoreClick);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Example: if the app is not rated and the count is 4, "4" is in ratePromptCounts and the rate
     * dialog shows; a count of 5 or 11 exits instead. The count is converted to a String because
     * the list holds strings.
     */
    @Override
    public void onBackPressed() {
        if (!AppPrefs.isRated(this)) {
            String s = String.valueOf(
                    AppPrefs.getCounts(this)
            );
            if (ratePromptCounts.contains(s)) {
                showRateDialog(true);
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    /**
     * True when Hawk holds a non-empty "KEY_PIN" list. It is refreshed in each onResume and read
     * by onSafeFolderClick.
     */
    boolean hasPin = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The whole refresh sits inside one catch that ignores every exception. A failure at any
        // step skips the steps after it, and hasPin keeps its previous value.
        try {
            // Hawk must be built before the Hawk.get below.
            if (!Hawk.isBuilt()) {
                Hawk.init(this).build();
            }
            // Closes the settings dialog once access has been granted, for example when the user
            // comes back from the settings page it opened.
            if (permissionDialog != null && hasStoragePermission()) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
            // By default AsyncTask.execute runs tasks one at a time on a shared serial executor,
            // so the three scans run one after another. filterRecentFiles runs right away with the
            // lists from the previous scan, and each loader refilters its own category when it
            // finishes.
            loadCompressedFiles();
            loadExtractedFiles();
            new AllFilesLoader().execute("");
            filterRecentFiles(recentType, recentDays);
            // A stored value that is not an ArrayList throws ClassCastException, which the catch
            // absorbs.
            ArrayList<?> pin = Hawk.get("KEY_PIN");
            hasPin = pin != null && !pin.isEmpty();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the category popup once, with the first row highlighted to match the default
     * "AllFile" category. Each row handler receives the menu binding so it can recolor the rows.
     */
    public void setupRecentPopup() {
        LayoutOptionMenuBinding menuBinding = LayoutOptionMenuBinding.inflate(LayoutInflater.from(this), null, false);
        recentPopup = new PopupWindow(menuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside the popup do not close it; homeContainer's click listener and
        // toggleRecentPopup do.
        recentPopup.setOutsideTouchable(false);
        menuBinding.tvFilter1.setTextColor(ContextCompat.getColor(this, R.color.black));
        menuBinding.tvFilter2.setTextColor(ContextCompat.getColor(this, R.color.black_50));
        menuBinding.tvFilter3.setTextColor(ContextCompat.getColor(this, R.color.black_50));
        menuBinding.tvFilter1.setOnClickListener(v -> selectAllFilesRecent(menuBinding, v));
        menuBinding.tvFilter2.setOnClickListener(v -> selectExtractedRecent(menuBinding, v));
        menuBinding.tvFilter3.setOnClickListener(v -> selectCompressedRecent(menuBinding, v));
        recentPopup.setOnDismissListener(this::onRecentPopupDismiss);
    }

    /**
     * Serves both PIN screens, so onPinResult handles the result of either.
     */
    ActivityResultLauncher<Intent> pinLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onPinResult
            );

    /**
     * Launches the share chooser; onShareResult runs each time it returns.
     */
    ActivityResultLauncher<Intent> shareLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onShareResult
            );

    /**
     * Loads only when no ad is cached, interstitial IDs exist and at least one of the five
     * placement flags is on, so it does nothing while an ad is waiting. The loaded ad goes into
     * the shared RemoteConfigHelper.interstitialAd, which every placement reads and clears after
     * use. No failure callback is set, so after a failed load it stays null and taps go straight
     * to their screens.
     */
    private void loadInterstitialAd() {
        if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size() > 0 && (RemoteFillPrefs.getFillFlag(this, "inter_compressed_file") || RemoteFillPrefs.getFillFlag(this, "inter_extracted_file") || RemoteFillPrefs.getFillFlag(this, "inter_folder") || RemoteFillPrefs.getFillFlag(this, "inter_document") || RemoteFillPrefs.getFillFlag(this, "inter_safe"))) {
            AdManager.getInstance().loadInterstitialAd(this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
                @Override
                public void onInterstitialLoaded(InterstitialAd ad) {
                    super.onInterstitialLoaded(ad);
                    RemoteConfigHelper.interstitialAd = ad;
                }
            });
        }
    }
}
