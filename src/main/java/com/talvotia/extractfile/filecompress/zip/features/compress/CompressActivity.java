/*
 * Lists every archive file found under external storage and lets the user search, sort, pick one
 * and send it to extraction, with rename, share, info and move-to-safe actions per file and banner
 * and interstitial ads around these steps. ScanFilesTask walks storageRoot through
 * listFilesRecursive off the UI thread and fills files, the list the adapter shows, while allFiles
 * keeps the unfiltered copy that search filters from. A checked item goes into selectedFiles,
 * whose first entry drives openExtractDialog, then onExtractResult and startExtraction, which
 * hands off to ProgressActivity. Broadcast actions either rescan or close this screen, and the
 * cached interstitial lives in a static field of RemoteConfigHelper, so it outlives this activity.
 */
package com.talvotia.extractfile.filecompress.zip.features.compress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.ExtractDirActivity;
import com.talvotia.extractfile.filecompress.zip.features.allfolder.BrowseSdcardScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;
import com.talvotia.extractfile.filecompress.zip.nativeinterface.ArchiveListAsync;

import adapter.FileListAdapter;
import archive.ArchiveDetector;
import app.base.BaseActivity;
import callback.AdCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.binding.CompressActivityBinding;
import app.binding.OptionMenuFileBinding;
import app.binding.PopupMenuSortBinding;
import app.dialog.ConfirmMoveDialog;
import app.dialog.FileInfoDialog;
import app.dialog.RenameDialog;
import files.FileExtensions;
import model.ArchiveType;
import model.FileItem;
import model.FileItemFactory;
import resources.DrawableLoader;
import selection.SelectedFile;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CompressActivity extends BaseActivity<CompressActivityBinding> {

    /**
     * Matched as plain name suffixes without a dot; listFilesRecursive refers to each entry by its
     * index, and every branch adds the file the same way, so the order only decides which branch
     * fires.
     */
    private static final String[] ARCHIVE_EXTENSIONS =
            {"rar", "zip", "7z","bz2","bzip2","tbz2","tbz","gz","gzip","tgz","tar","xz","txz"};

    /**
     * Public and static, so it can be set without an instance; onResume rebuilds the banner only
     * while it is true.
     */
    public static Boolean bannerReloadNeeded = false;
    /**
     * The list handed to FileListAdapter; this class only mutates it in place and then notifies
     * the adapter, and never reassigns it. While a search is open it holds just the matches.
     */
    private ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Unfiltered copy of files that filterFiles rebuilds from on each keystroke; refreshed when
     * search opens and after each scan.
     */
    private ArrayList<FileItem> allFiles = new ArrayList<>();
    private ProgressBar progressBar;
    private FileListAdapter adapter;
    private String mode = "";
    /**
     * Selected archives in tap order; openExtractDialog, onExtractResult and viewFirstSelected all
     * use only index 0.
     */
    public List<SelectedFile> selectedFiles = new ArrayList<>();
    /**
     * Root of every scan, set from external storage in initViews.
     */
    File storageRoot;
    PopupWindow menuPopup;
    PopupWindow sortPopup;
    OptionMenuFileBinding menuBinding;
    /**
     * Kept so listArchiveEntries can tell whether a listing is still running before starting
     * another.
     */
    private ArchiveListAsync archiveTask;
    /**
     * Extract-button press counter persisted under "COMPRESS_COUNT".
     */
    int compressCount;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; results go to onExtractResult.
     */
    private androidx.activity.result.ActivityResultLauncher<Intent> archiveLauncher = registerForActivityResult(
            new StartActivityForResult(),
            this::onExtractResult
    );

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Opening the sort popup first closes the file menu. The flag is reset by the dismiss listener
     * from setupSortPopup, so a tap while it shows dismisses it and the next tap shows it again.
     */
    private void onSortClick(View v) {
        menuPopup.dismiss();
        if (!sortPopupShown) {
            sortPopup.showAsDropDown(v);
            sortPopupShown = true;
        } else {
            if (sortPopup != null) {
                sortPopup.dismiss();
            }
        }
    }

    /**
     * Placeholder; initViews replaces it with the localized label that compareItems compares
     * against, and a value matching none of the three labels leaves the order unchanged.
     */
    String sortBy = "Time";
    /**
     * Mirrors whether sortPopup is showing; set by onSortClick and cleared by the popup's dismiss
     * listener.
     */
    boolean sortPopupShown = false;

    private void dismissPopupsOnRoot(View v) {
        menuPopup.dismiss();
        sortPopup.dismiss();
    }

    private void onOverlayClick(View view) {
        sortPopup.dismiss();
        menuPopup.dismiss();
    }

    /**
     * The view argument is not read, so moveSelectedToSafe can call this with null.
     */
    private void exitSelectionMode(View view) {
        menuPopup.dismiss();
        sortPopup.dismiss();

        // Outside selection mode this method only closes the popups.
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            for (FileItem item : files) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            binding.topBarDetail.setVisibility(View.VISIBLE);
            binding.imgSearchFile.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.ivMoveToSafe.setVisibility(View.GONE);
            // The list is cleared before the branch, so the grey idle background is the one
            // applied here.
            selectedFiles.clear();
            if (selectedFiles.isEmpty()) {
                binding.fltUnZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_cccccc));
            } else if (selectedFiles.size() == 1) {
                binding.fltUnZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
            } else {
                binding.fltUnZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
            }
        }
    }

    /**
     * Handles three action strings: one closes this screen and opens ExtracktedActivity, one
     * rescans from storageRoot, one just closes. Registered in initViews and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_extra":
                    finish();
                    startActivity(new Intent(CompressActivity.this, ExtracktedActivity.class));
                    break;
                case "action_compress":
                    mode = "compress";
                    binding.fltUnZip.setVisibility(View.VISIBLE);
                    selectedFiles.clear();
                    files.clear();
                    // A fresh task instance is needed each time, since an AsyncTask can be
                    // executed only once.
                    new ScanFilesTask().execute(storageRoot.getAbsolutePath());
                    break;
                case "action_done":
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews, so the receiver stays registered only for this
        // activity's lifetime.
        unregisterReceiver(actionReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike initViews this check does not consult AdsChecker; it toggles the view with id
        // include and loads only when online, banner IDs exist and the "banner_all" flag is set.
        if (bannerReloadNeeded) {
            binding.includeLayout.removeAllViews();
            RelativeLayout banner = (RelativeLayout) LayoutInflater.from(CompressActivity.this).inflate(R.layout.layout_banner, null, false);
            binding.includeLayout.addView(banner);
            if (NetworkUtils.isNetworkAvailable(this)
                    && ADSIdAPI.listIDAdsBanner.size() != 0
                    && RemoteFillPrefs.getFillFlag(CompressActivity.this, "banner_all")) {
                findViewById(R.id.include).setVisibility(View.VISIBLE);
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            } else {
                findViewById(R.id.include).setVisibility(View.GONE);
            }
            // Cleared after one rebuild, so later resumes skip it until the flag is set again.
            bannerReloadNeeded = false;
        }
    }

    @Override
    public @NonNull CompressActivityBinding inflateBinding() {
        return CompressActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(
                androidx.core.content.ContextCompat.getDrawable(
                        this, ThemeManager.isDarkMode(this) ? R.drawable.bg_compress_screen_dark : R.drawable.bg_compress_light));
        // Read once here; onExtractClick increments and writes it back. For example, with no saved
        // value it starts at 1 and the first press stores 2.
        compressCount = AppPrefs.getIntPref(this, "COMPRESS_COUNT",1);
        progressBar = findViewById(R.id.loading);
        storageRoot = Environment.getExternalStorageDirectory();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The adapter must exist before the scan below, since onPreExecute and onPostExecute
        // notify it.
        adapter = new FileListAdapter(this, files);
        binding.lvFile.setLayoutManager(layoutManager);
        binding.lvFile.setAdapter(adapter);

        mode = "compress";

        // Set before the first scan so its sortFiles call orders by time.
        sortBy = getString(R.string.time);
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        setupSortPopup();
        selectedFiles.clear();
        files.clear();
        new ScanFilesTask().execute(storageRoot.getAbsolutePath());
        adapter.notifyDataSetChanged();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_extra");
        filter.addAction("action_compress");
        filter.addAction("action_done");
        // Registration comes after the first scan is started; a broadcast sent before this line is
        // not received.
        registerReceiver(actionReceiver, filter);

        // The banner loads only with ads enabled, a connection, the "banner_all" flag and at least
        // one banner ID; otherwise the include view is hidden.
        if (AdsChecker.isAdsEnabled(this)
                && NetworkUtils.isNetworkAvailable(this)
                && RemoteFillPrefs.getFillFlag(CompressActivity.this, "banner_all")
                && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
        loadInterstitialAd();
        // The file menu popup is created last, and the click handlers wired in initData dismiss
        // it, so they depend on initViews having run.
        menuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);
        menuPopup = new PopupWindow(menuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps menuShown in step with the popup, so showItemMenu's toggle still works after
        // dismissals from other handlers.
        menuPopup.setOnDismissListener(this::resetMenuShown);
    }

    @Override
    public void initData() {
        // A tap on the background closes both popups.
        binding.getRoot().setOnClickListener(this::dismissPopupsOnRoot);
        binding.imgCancelSearch.setOnClickListener(this::onOverlayClick);
        binding.tvCancel.setOnClickListener(this::exitSelectionMode);

        binding.ivMoveToSafe.setOnClickListener(this::onMoveToSafeClick);

        binding.imgBackFile.setOnClickListener(this::closeSearch);

        binding.fltZip.setOnClickListener(this::clearSearchText);

        binding.imgSearchFile.setOnClickListener(this::openSearch);
        binding.fltUnZip.setOnClickListener(this::onExtractClick);

        binding.topBarDetail.setOnClickListener(this::onBackClick);

        // Most callbacks below close the open popups first, so only one overlay is visible at a
        // time.
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemClick(FileItem item) {
                menuPopup.dismiss();
                sortPopup.dismiss();
                AnalyticsHelper.logEvent(CompressActivity.this,"compressed_file_click");
                File file = new File(item.getPath());
                hideKeyboard(CompressActivity.this);
                // Only a non-directory path is acted on.
                if (!file.isDirectory()) {
                    if (selectedFiles.size() == 0) {
                        SelectedFile newItem = new SelectedFile(item.getPath(), item.getName());
                        selectedFiles.add(newItem);
                        // A plain tap adds the file and views it at once through onViewSelected;
                        // viewFirstSelected then removes it again, so the selection is empty
                        // afterwards. If something is already selected, the tap only shows a
                        // toast.
                        onViewSelected();
                    } else {
                        Toast.makeText(CompressActivity.this, getString(R.string.seulement_un_fichier), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onMoreClick(FileItem item, View view) {
                hideKeyboard(CompressActivity.this);
                try {
                    sortPopup.dismiss();
                    File file = new File(item.getPath());

                    // Directories get no menu, and any exception while building it is swallowed.
                    if (!file.isDirectory()) {
                        showItemMenu(view, item);

                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onItemSelected(FileItem item) {
                menuPopup.dismiss();
                sortPopup.dismiss();
                hideKeyboard(CompressActivity.this);
                // Toggles first, then mirrors the new state into selectedFiles, matching by path
                // on removal.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();

                if (item.isSelected()) {
                    SelectedFile newItem = new SelectedFile(item.getPath(), item.getName());
                    selectedFiles.add(newItem);
                    item.setSelected(true);
                } else {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath().equals(item.getPath())) {
                            selectedFiles.remove(i);
                        }
                    }
                    item.setSelected(false);
                }

                // The button reflects the count: 0 shows the grey background and plain extract
                // label, 1 the single-file label, and for example 3 passes "3" into
                // extract_some_file.
                if (selectedFiles.isEmpty()) {
                    binding.fltUnZip.setBackground(DrawableLoader.getDrawable(CompressActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltUnZip.setText(getString(R.string.extract));
                } else if (selectedFiles.size() == 1) {
                    binding.fltUnZip.setBackground(DrawableLoader.getDrawable(CompressActivity.this, R.drawable.bg_2e9e85_conor_8));
                    binding.fltUnZip.setText(getString(R.string.extract_one_files));
                } else {
                    binding.fltUnZip.setBackground(DrawableLoader.getDrawable(CompressActivity.this, R.drawable.bg_2e9e85_conor_8));
                    binding.fltUnZip.setText(getString(R.string.extract_some_file, String.valueOf(selectedFiles.size())));
                }
            }

            @Override
            public void onItemLongClick(FileItem item, View v) {
                // Only swaps the toolbar to the cancel and move-to-safe controls; no selection
                // state changes here.
                binding.topBarDetail.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                menuPopup.dismiss();
                sortPopup.dismiss();
            }
        });

        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String keyword = binding.edtSearchFile.getText().toString();
                // The raw text is checked before trimming, so "  " counts as non-empty, trims to
                // "" and matches every file.
                if (!keyword.isEmpty()) {
                    filterFiles(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.fltZip.setVisibility(View.VISIBLE);
                } else {
                    binding.fltZip.setVisibility(View.GONE);
                    // Clearing the box restores the full snapshot and hides the no-results views.
                    files.clear();
                    files.addAll(allFiles);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emtyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.tvSortType.setOnClickListener(this::onSortClick);
    }

    private void openSearch(View v) {
        sortPopup.dismiss();
        menuPopup.dismiss();
        // Search opens only when something is listed.
        if (!files.isEmpty()) {
            menuPopup.dismiss();
            sortPopup.dismiss();
            AnalyticsHelper.logEvent(this,"compressed_file_search_click");
            // allFiles is taken here, when search opens, and each rescan refreshes it.
            allFiles.clear();
            allFiles.addAll(files);
            binding.relativeLayout2.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void clearSearchText(View v) {
        // Setting empty text fires afterTextChanged, which restores the full list.
        binding.edtSearchFile.setText("");
    }

    private void closeSearch(View v) {
        menuPopup.dismiss();
        sortPopup.dismiss();
        hideKeyboard(CompressActivity.this);
        // Clearing the text here also restores allFiles into files through the text watcher before
        // the search bar is hidden.
        binding.edtSearchFile.setText("");
        binding.rlSearchFile.setVisibility(View.GONE);
        binding.relativeLayout2.setVisibility(View.VISIBLE);
    }

    private void filterFiles(String keyword) {
        // Starts from the full snapshot each time, so deleting characters widens the results
        // again.
        files.clear();
        files.addAll(allFiles);
        ArrayList<FileItem> newFiles = new ArrayList<>();
        newFiles.clear();
        for (int i = 0; i < files.size(); i++) {
            // The name is lowercased but the path is not, so keyword "docs" matches a file named
            // "MyDocs.zip", while "/Docs/x.zip" is not matched by its path.
            if (files.get(i).getName().toLowerCase(Locale.ROOT).contains(keyword) || files.get(i).getPath().contains(keyword)) {
                newFiles.add(files.get(i));
            }
        }
        files.clear();
        files.addAll(newFiles);
        adapter.notifyDataSetChanged();
        // An empty result swaps in the no-results text and hides the sort row.
        if (files.isEmpty()) {
            binding.tvEmptyFile.setText(R.string.no_resuls_found);
            binding.tvEmptyFile.setVisibility(View.VISIBLE);
            binding.emtyView.setVisibility(View.VISIBLE);
            binding.sortType.setVisibility(View.GONE);
        } else {
            binding.tvEmptyFile.setVisibility(View.GONE);
            binding.emtyView.setVisibility(View.GONE);
            binding.sortType.setVisibility(View.VISIBLE);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view a new View is used, so there is still a view to take a window token
        // from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void onExtractClick(View v) {
        menuPopup.dismiss();
        sortPopup.dismiss();
        AnalyticsHelper.logEvent(this,"compressed_file_extract_button_click");
        try {
            // The interstitial path needs a connection, at least one interstitial ID and the
            // "inter_compress" flag; each other branch opens the extract dialog directly.
            if (isNetworkConnected(CompressActivity.this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(CompressActivity.this, "inter_compress")) {
                // The interval is in seconds, so with 30 the ad is only tried once more than 30000
                // ms have passed since RemoteConfigHelper.lastFetchTime; 20 s after, the dialog
                // opens with no ad.
                if ((System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime) > RemoteFillPrefs.getFillLong(CompressActivity.this, "interval_interstitial_from_start") * 1000L) {
                    if (RemoteConfigHelper.interstitialAd != null) {
                        // The dialog opens only after the ad closes or fails to show; either way
                        // the used ad is dropped and a new one requested.
                        AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openExtractDialog();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShow() {
                                super.onAdFailedToShow();
                                openExtractDialog();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        openExtractDialog();
                    }
                } else {
                    openExtractDialog();
                }
            } else {
                openExtractDialog();
            }
            // Counted as soon as the press is handled, before any ad closes; an exception above
            // skips the count and shows an "Error" toast instead.
            compressCount++;
            AppPrefs.putIntPref(this, "COMPRESS_COUNT" ,compressCount);
        } catch (Exception e) {
            Toast.makeText(CompressActivity.this, "Error", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The parent folder comes from cutting "/" + name off the end of the path. For example,
     * "/storage/emulated/0/Download/a.zip" with the name "a.zip" gives
     * "/storage/emulated/0/Download". If the selection is empty, get(0) throws and the failure is
     * only logged.
     */
    private void openExtractDialog() {
        try {
            SelectedFile selectedFile = selectedFiles.get(0);
            String folderToRemove = "/" + selectedFile.getName();
            String outputFolder = selectedFile.getPath().substring(0, selectedFile.getPath().lastIndexOf(folderToRemove));

            Intent intent = new Intent(this, ExtractDirActivity.class);
            intent.putExtra("Folder_name", selectedFile.getName());
            intent.putExtra("file_path", outputFolder);
            archiveLauncher.launch(intent);
            Log.e("abcd", "openExtrac: true");
        } catch (Exception e) {
            Log.e("abcd", "openExtrac: fail");
        }
    }

    private void loadInterstitialAd() {
        // Loads only when no ad is cached, so repeated calls do not stack requests; the loaded ad
        // is stored in a static field.
        if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(CompressActivity.this,
                "inter_compress")) {
            AdManager.getInstance().loadInterstitialAd(this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
                @Override
                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                    super.onInterstitialLoaded(interstitialAd);
                    RemoteConfigHelper.interstitialAd = interstitialAd;
                }
            });
        }
    }

    private void onExtractResult(androidx.activity.result.ActivityResult result) {
        // A cancelled dialog returns here without starting extraction or rebuilding the banner.
        if (result.getResultCode() != RESULT_OK) return;
        try {
            Intent data = result.getData();
            // A missing result Intent or a failing startExtraction is swallowed by the catch, and
            // the banner below is still rebuilt.
            String selectedFolder = data.getStringExtra("getFolderName");
            String extractPwd = data.getStringExtra("extrac_password");
            // Defaults to false, meaning extraction goes straight into the archive's own folder.
            boolean createSubdir = data.getBooleanExtra("isExtractedToFolder", false);

            // Uses the selection as it stands when the dialog returns, not when it opened.
            startExtraction(
                    selectedFiles.get(0),
                    createSubdir,
                    selectedFolder,
                    extractPwd
            );
        } catch (Exception ignored) {
        }

        // Replaces any old banner view with a fresh layout before loading into it.
        binding.includeLayout.removeAllViews();
        RelativeLayout banner = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
        binding.includeLayout.addView(banner);

        // This check includes AdsChecker and toggles includeLayout itself, while onResume and
        // onBannerResult toggle the view with id include.
        if (AdsChecker.isAdsEnabled(this)
                && NetworkUtils.isNetworkAvailable(this)
                && RemoteFillPrefs.getFillFlag(CompressActivity.this, "banner_all")
                && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.includeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.includeLayout.setVisibility(View.GONE);
        }
    }


    private void listArchiveEntries(SelectedFile asset) {
        AnalyticsHelper.logEvent(this,"compressed_file_view");
        // An AsyncTask runs only once, so a new one is made when none exists or the last one is
        // pending or finished; while one is running this call only logs.
        if (archiveTask == null) {
            archiveTask = new ArchiveListAsync(this, this, asset, "compress");
            archiveTask.execute(asset.getPath());
        } else if (archiveTask.getStatus() != AsyncTask.Status.RUNNING) {

            archiveTask = new ArchiveListAsync(this, this, asset, "compress");
            archiveTask.execute(asset.getPath());
        } else {

            Log.e(BrowseSdcardScreenActivity.class.getName(), "THREAD LIST RUNNING");
        }
    }

    private void setupSortPopup() {
        PopupMenuSortBinding popupBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        sortPopup = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(false);

        popupBinding.tvFilterTime.setOnClickListener(this::sortByTime);
        popupBinding.tvFilterName.setOnClickListener(this::sortByName);
        popupBinding.tvFilterSize.setOnClickListener(this::sortBySize);

        // Resets sortPopupShown on every dismissal, including those from other handlers, so
        // onSortClick's toggle stays accurate.
        sortPopup.setOnDismissListener(this::resetSortPopupShown);
    }

    private void resetMenuShown() {
        menuShown = false;
    }


    /**
     * The three sort handlers differ only in the label; sortFiles reads sortBy, so it must be set
     * first.
     */
    private void sortByTime(View v) {
        sortBy = getString(R.string.time);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void sortByName(View v) {
        sortBy = getString(R.string.name);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void sortBySize(View v) {
        sortBy = getString(R.string.size);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void resetSortPopupShown() {
        sortPopupShown = false;
    }

    private void sortFiles() {
        // Collections.sort is stable, so items that compare equal keep their current order. While
        // a search is open this sorts only the matches, and allFiles keeps its old order.
        Collections.sort(files, this::compareItems);
        adapter.notifyDataSetChanged();
    }

    private int compareItems(FileItem item1, FileItem item2) {
        // Labels are compared through getString, so the match holds in any locale. Time puts the
        // newest lastModified first, read from disk on each comparison; a missing file reads 0 and
        // sinks to the end.
        if (sortBy.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        } else if (sortBy.equals(getString(R.string.name))) {
            // Case-sensitive ascending, so "B.zip" comes before "a.zip" because uppercase letters
            // sort lower.
            return item1.getName().compareTo(item2.getName());
        } else if (sortBy.equals(getString(R.string.size))) {
            // Largest size first.
            return Long.compare(item2.getSize(), item1.getSize());
        } else {
            return 0;
        }
    }

    /**
     * Moves every selected file, ends the selection and then rescans.
     */
    private void moveSelectedToSafe() {
        // Every file is moved before the selection is cleared, since the loop reads selectedFiles.
        for (SelectedFile selectedFile : selectedFiles) {
            File file = new File(selectedFile.getPath());
            FileMover.moveToSafe(file, this);
        }
        menuPopup.dismiss();
        exitSelectionMode(null);
        new ScanFilesTask().execute(storageRoot.getAbsolutePath());
    }

    private void onMoveToSafeClick(View v) {
        sortPopup.dismiss();
        menuPopup.dismiss();
        if (!selectedFiles.isEmpty()) {
            // The dialog is handed the count to show and moveSelectedToSafe as its callback.
            new ConfirmMoveDialog(CompressActivity.this, selectedFiles.size(), this::moveSelectedToSafe).show();

        }
    }

    /**
     * A scan clears the shown list on the UI thread, collects archives in the background, then
     * adds them on the UI thread, sorts and updates the empty view. The path argument is ignored,
     * and the scan always starts at storageRoot.
     */
    @SuppressLint("StaticFieldLeak")
    class ScanFilesTask extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * result visible on the UI thread.
         */
        private ArrayList<FileItem> found;

        @Override
        protected String doInBackground(String... str) {
            // The disk walk happens here, off the UI thread.
            found = listFilesRecursive(storageRoot);
            return null;
        }

        protected void onPreExecute() {
            // Runs on the calling thread at execute(), so the list empties at once and the loading
            // view shows while the walk runs.
            files.clear();
            adapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String param) {
            // Scan results are appended to the list cleared in onPreExecute.
            files.addAll(found);
            progressBar.setVisibility(View.GONE);
            binding.loadingContainer.setVisibility(View.GONE);
            // Sorts newest first by getDate() parsed as a long, so every item's time must be a
            // numeric string or parseLong throws here on the UI thread. Each pair is compared and
            // swapped, which takes n²/2 comparisons for n files.
            for (int i = 0; i < files.size(); i++) {
                for (int j = i + 1; j < files.size(); j++) {
                    if (Long.parseLong(files.get(i).getDate()) < Long.parseLong(files.get(j).getDate())) {
                        FileItem temp = files.get(i);
                        files.set(i, files.get(j));
                        files.set(j, temp);
                    }
                }
            }
            // sortFiles then applies the chosen sortBy; its sort is stable, so this pass still
            // orders the files that sortBy ranks equal.
            sortFiles();
            // An open search starts again from the reloaded files.
            allFiles.clear();
            allFiles.addAll(files);
            if (files.isEmpty()) {
                binding.sortType.setVisibility(View.GONE);
                binding.tvEmptyFile.setText(R.string.not_zip_any_file);
                binding.tvEmptyFile.setVisibility(View.VISIBLE);
                binding.emtyView.setVisibility(View.VISIBLE);
            } else {
                binding.sortType.setVisibility(View.VISIBLE);
                binding.tvEmptyFile.setVisibility(View.GONE);
                binding.emtyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public ArrayList<FileItem> listFilesRecursive(File directory) {
        ArrayList<FileItem> fileList = new ArrayList<>();

        try {
            // This local array shadows the files field, so nothing here touches the shown list.
            File[] files = directory.listFiles();
            // listFiles returns null for a path that is not a readable directory, giving an empty
            // result.
            if (files == null) return fileList;

            for (File file : files) {
                if (file == null) continue;

                // Recurses into every subfolder at any depth, hidden ones included.
                if (file.isDirectory()) {
                    fileList.addAll(listFilesRecursive(file));
                    continue;
                }

                String fileName = file.getName();

                // endsWith is case-sensitive and needs no dot, so "a.ZIP" is skipped, "notes.tgz"
                // is caught by the "gz" branch before "tgz", and a name such as "memorar" also
                // matches "rar".
                if (fileName.endsWith(ARCHIVE_EXTENSIONS[0])) { // rar
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[1])) { // zip
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[2])) { // 7z
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[3])) { // bz2
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[4])) { // bzip2
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[5])) { // tbz2
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[6])) { // tbz
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[7])) { // gz
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[8])) { // gzip
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[9])) { // tgz
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[10])) { // tar
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[11])) { // xz
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                } else if (file.getName().endsWith(ARCHIVE_EXTENSIONS[12])) { // txz
                    fileList.add(FileItemFactory.fromPath(file.getPath()));
                }
            }
        } catch (Exception e) {
        }
        // An exception mid-walk ends this level early and returns what was collected up to then.
        return fileList;
    }


    public void viewFirstSelected() {
        // The caller must ensure a non-empty selection, since get(0) throws otherwise;
        // onViewSelected checks that.
        SelectedFile selectedItem = selectedFiles.get(0);
        ArchiveType archiveType = ArchiveDetector.getArchiveType(selectedItem.getPath());

        // Only zip gets a listing; rar and 7z get a toast, and other types such as tar or gz fall
        // through with no feedback.
        if (archiveType == ArchiveType.rar) {
            Toast.makeText(this, R.string.cant_open_this_file, Toast.LENGTH_LONG).show();
        } else if (archiveType == ArchiveType.zip) {
            listArchiveEntries(selectedItem);
        } else if (archiveType == ArchiveType.sevenZip) {
            Toast.makeText(this, R.string.cant_open_this_file, Toast.LENGTH_LONG).show();
        }

        // The viewed file leaves the selection in every branch, so the next tap starts from empty.
        selectedFiles.remove(0);
    }


    public void onViewSelected() {
        // Exactly one file may be viewed; zero or several only show a toast.
        if (selectedFiles.size() <= 0) {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_LONG).show();
        } else if (selectedFiles.size() == 1) {
            viewFirstSelected();
        } else {
            Toast.makeText(this, getString(R.string.seulement_un_fichier), Toast.LENGTH_LONG).show();
        }
    }

    public void startExtraction(
            SelectedFile selectedFile,
            boolean isExtractedToFolder,
            String folderName,
            String password
    ) {
        // Its return value is discarded here.
        ArchiveDetector.getArchiveType(selectedFile.getPath());
        String folderToRemove = "/" + selectedFile.getName();
        // Derives the output folder the same way as openExtractDialog, by cutting "/" + name off
        // the end of the path.
        String outputFolder = selectedFile.getPath().substring(0, selectedFile.getPath().lastIndexOf(folderToRemove));
        // For example, base "/storage/emulated/0/Docs" with folder "a" and extract-to-folder on
        // gives "/storage/emulated/0/Docs/a". If the name is not found in the path, lastIndexOf
        // gives -1, substring throws, and onExtractResult's catch absorbs it.
        String createTargetFolder = buildExtractPath(outputFolder, isExtractedToFolder, folderName);

        Intent progressIntent = new Intent(CompressActivity.this, ProgressActivity.class);
        progressIntent.putExtra("IS_COMPRESS", false);
        progressIntent.putExtra("File_System_Element", selectedFile);
        progressIntent.putExtra("Create_Target_Folder", createTargetFolder);
        progressIntent.putExtra("Title", getString(R.string.extract));
        // May be null when the dialog returned no password.
        progressIntent.putExtra("passwordExtract", password);
        startActivity(progressIntent);
    }

    private String buildExtractPath(String base, boolean extractToFolder, String folderName) {
        // mkdir creates one level only, so base must exist; an existing entry of that name is
        // reused even if it is a file, and a failed mkdir falls back to base.
        if (!extractToFolder) {
            return base;
        }

        String path = base + "/" + folderName;
        File dir = new File(path);
        if (dir.exists() || dir.mkdir()) {
            return path;
        }
        return base;
    }


    /**
     * Public; the share chooser is launched through it, and its only result handling is the banner
     * rebuild in onBannerResult.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> shareLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    this::onBannerResult
            );

    /**
     * Runs for any result code, cancel included.
     */
    private void onBannerResult(androidx.activity.result.ActivityResult result) {
        binding.includeLayout.removeAllViews();
        RelativeLayout banner = (RelativeLayout) LayoutInflater.from(CompressActivity.this).inflate(R.layout.layout_banner, null, false);
        binding.includeLayout.addView(banner);
        if (NetworkUtils.isNetworkAvailable(this)
                && ADSIdAPI.listIDAdsBanner.size() != 0
                && RemoteFillPrefs.getFillFlag(CompressActivity.this, "banner_all")) {
            findViewById(R.id.include).setVisibility(View.VISIBLE);
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
    }

    private void onShareClick(File file, View view) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(CompressActivity.class);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        // The authority must match a FileProvider declared as packageName + ".provider";
        // getUriForFile throws for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Share file");
        // Lets the receiving app read the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareLauncher.launch(Intent.createChooser(sharingIntent, "Share file"));
    }

    private void onInfoClick(File file, View view) {
        new FileInfoDialog(this, file).show();
        menuPopup.dismiss();
    }

    private void onMoveClick(File file, View v) {
        // A single file, so the dialog gets count 1 and moveFileToSafe as its callback.
        new ConfirmMoveDialog(this, 1, () -> moveFileToSafe(file)).show();
    }

    private void moveFileToSafe(File file) {
        AnalyticsHelper.logEvent(this,"file_move_in_safe");
        FileMover.moveToSafe(file, this);
        menuPopup.dismiss();
        // A rescan follows so the moved file leaves the list.
        new ScanFilesTask().execute(storageRoot.getAbsolutePath());
    }

    /**
     * Tracks whether the file menu is showing; reset by the dismiss listener set in initViews.
     */
    boolean menuShown = false;

    private void onRenameClick(File file, View view) {
        menuPopup.dismiss();
        AnalyticsHelper.logEvent(this,"file_rename");
        // The dialog edits the name without its extension; renameFile adds the original extension
        // back.
        String shortName = FileExtensions.getNameWithoutExtension(file);
        new RenameDialog(this, shortName, newName -> renameFile(file, newName)).show();
    }

    /**
     * Keeps the original extension and parent folder, then rescans so the list shows the new name.
     * A name that another file already has is refused without a rescan.
     */
    private void renameFile(File file, String newName) {
        String newFullName = newName + "." + FileExtensions.getExtension(file);
        File newFile = new File(file.getParent(), newFullName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        new ScanFilesTask().execute(storageRoot.getAbsolutePath());
    }


    public void showItemMenu(View anchorView, FileItem item) {
        File file = new File(item.getPath());

        // The shared menu's listeners are rebound for each item, so its actions apply to the last
        // item whose menu was opened.
        menuBinding.tvRename.setOnClickListener(v -> onRenameClick(file, v));
        menuBinding.tvMoveToSafe.setOnClickListener(v -> onMoveClick(file, v));
        menuBinding.tvInfo.setOnClickListener(v -> onInfoClick(file, v));
        menuBinding.tvShare.setOnClickListener(v -> onShareClick(file, v));

        // A second tap on a showing menu dismisses it, and the dismiss listener clears the flag.
        if (!menuShown) {
            menuPopup.showAsDropDown(anchorView);
            menuShown = true;
        } else {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainScreenActivity and finishes, however this screen was reached;
        // onBackClick goes through here too.
        startActivity(new Intent(CompressActivity.this, MainScreenActivity.class));
        finish();
    }

    @Override
    public void initListeners() {

    }
}
