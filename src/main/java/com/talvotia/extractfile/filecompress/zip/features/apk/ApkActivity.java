/*
 * Finds every file whose name ends in "apk" under external storage and shows them in a list that
 * can be sorted, searched, renamed, moved to the safe, inspected and multi-selected for
 * compression. initViews builds the adapter over the files list, creates the popups and starts
 * ScanFilesTask, which walks the storage tree with scanApkFiles off the main thread and then
 * fills, orders and snapshots the list into allFiles. Search narrows files from that snapshot, and
 * sorting reorders files in place. Selection gathers SelectedFile entries in selectedElements. The
 * compress button may first show a cached interstitial, then runs CompressTask, which opens
 * NewArchiveActivity through archiveLauncher; a successful result reloads the banner. initData
 * uses the adapter and popups built in initViews, so it depends on initViews having run first.
 */
package com.talvotia.extractfile.filecompress.zip.features.apk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import app.base.BaseActivity;
import app.binding.ActivityApkBinding;
import app.binding.OptionMenuFileBinding;
import app.binding.PopupMenuSortBinding;
import app.dialog.ConfirmMoveDialog;
import app.dialog.FileInfoDialog;
import app.dialog.RenameDialog;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import androidx.activity.result.contract.ActivityResultContracts;
import resources.DrawableLoader;
import adapter.FileListAdapter;
import callback.AdCallback;
import model.FileItem;
import model.FileItemFactory;
import selection.SelectedFile;
import files.FileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ApkActivity extends BaseActivity<ActivityApkBinding> {

    private FileListAdapter adapter;
    /**
     * The list handed to the adapter in initViews; it is cleared and refilled in place, never
     * reassigned, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Full unfiltered list that search filters from and restores when the search text becomes
     * empty; refreshed by showSearchField and after every scan.
     */
    private ArrayList<FileItem> allFiles = new ArrayList<>();
    private String searchQuery = "";
    /**
     * Only the first entry is read, as a case-sensitive suffix test on the file name: "app.apk"
     * matches, "app.APK" does not.
     */
    private static final String[] extensions = new String[]{"apk"};
    /**
     * Entries are appended in the order items are ticked; the first entry's name and path give the
     * parent folder used for compression.
     */
    public ArrayList<SelectedFile> selectedElements = new ArrayList<>();
    PopupWindow sortPopup;
    /**
     * Holds a localized label, since compareFiles compares it with getString values; initViews
     * replaces this initial value with the time label.
     */
    String sortKey = "Time";
    /**
     * Set when the sort popup is shown and reset only by its dismiss listener, so toggleSortPopup
     * knows whether a tap should open or close it.
     */
    boolean sortPopupShowing = false;
    OptionMenuFileBinding fileMenuBinding;
    PopupWindow fileMenuPopup;
    boolean fileMenuShowing = false;
    File storageRoot;
    /**
     * Loaded from preferences with a default of 1, then incremented and saved on each compress
     * click that has a selection.
     */
    int compressCount;
    ActivityResultLauncher<Intent> archiveLauncher;
    private BroadcastReceiver actionReceiver;

    public ApkActivity() {
        // Registering here, while the activity is being constructed, meets AndroidX's rule that
        // result launchers be registered before the activity is started.
        this.archiveLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onArchiveResult(result));

        this.actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions close this screen and open the matching result screen; finish only
                // schedules the close, so startActivity still runs from here.
                switch (intent.getAction()) {
                    case "action_extra":
                        finish();
                        startActivity(new Intent(ApkActivity.this, ExtracktedActivity.class));
                        break;
                    case "action_compress":
                        finish();
                        startActivity(new Intent(ApkActivity.this, CompressActivity.class));
                        break;
                }
            }
        };
    }

    /**
     * Each sort handler stores the label that compareFiles matches on, re-sorts the visible list,
     * updates the header text and closes the popup.
     */
    private void sortByTime(View view) {
        sortKey = getString(R.string.time);
        sortFiles();
        binding.sortTypeText.setText(getString(R.string.sort_by_s, sortKey));
        sortPopup.dismiss();
    }

    private void sortByName(View view) {
        sortKey = getString(R.string.name);
        sortFiles();
        binding.sortTypeText.setText(getString(R.string.sort_by_s, sortKey));
        sortPopup.dismiss();
    }

    private void sortBySize(View view) {
        sortKey = getString(R.string.size);
        sortFiles();
        binding.sortTypeText.setText(getString(R.string.sort_by_s, sortKey));
        sortPopup.dismiss();
    }

    private void onSortPopupDismissed() {
        sortPopupShowing = false;
    }

    private void renameFile(File file, String newName) {
        // The original extension is kept, so renaming "game.apk" to "mygame" gives "mygame.apk" in
        // the same folder.
        File newFile = new File(file.getParent(), newName + "." + FileExtensions.getExtension(file));
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            // On failure there is no rescan and the list stays as it was.
            return;
        }

        // The whole storage tree is rescanned so the list shows the renamed file.
        new ApkActivity.ScanFilesTask().execute(new String[]{storageRoot.getAbsolutePath()});
    }

    private void onRenameClick(File file, View view) {
        this.fileMenuPopup.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");
        // The dialog is prefilled with the base name only, so the user cannot change the
        // extension.
        String originalName = FileExtensions.getNameWithoutExtension(file);
        new RenameDialog(this, originalName, newName -> renameFile(file, newName)).show();
    }

    private void moveFileToSafe(File file) {
        AnalyticsHelper.logEvent(this, "file_move_in_safe");
        FileMover.moveToSafe(file, this);
        this.fileMenuPopup.dismiss();
        // Rescans so the list matches storage after the move.
        new ApkActivity.ScanFilesTask().execute(new String[]{storageRoot.getAbsolutePath()});
    }

    private void onMoveClick(File file, View view) {
        // The move runs only from the dialog's confirm callback; the count of 1 is the number of
        // files the dialog reports.
        new ConfirmMoveDialog(this, 1, () -> moveFileToSafe(file)).show();
    }

    private void onInfoClick(File file, View view) {
        new FileInfoDialog(this, file).show();
        this.fileMenuPopup.dismiss();
    }

    @NonNull
    @Override
    public ActivityApkBinding inflateBinding() {
        return ActivityApkBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(ContextCompat.getDrawable(this, ThemeManager.isDarkMode(this) ? R.drawable.bg_apk_dark : R.drawable.bg_apk_light));
        // The count survives restarts because it is read from and written back to preferences.
        compressCount = AppPrefs.getIntPref(this, "COMPRESS_COUNT", 1);
        storageRoot = Environment.getExternalStorageDirectory();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new FileListAdapter(this, files);
        binding.fileList.setLayoutManager(manager);
        binding.fileList.setAdapter(adapter);
        // Must be set before the first sortFiles call so compareFiles finds a matching label.
        sortKey = getString(R.string.time);
        binding.sortTypeText.setText(getString(R.string.sort_by_s, sortKey));
        initSortPopup();

        // Starting from empty lists keeps old rows and selections from showing while the scan
        // runs.
        selectedElements.clear();
        files.clear();
        new ApkActivity.ScanFilesTask().execute(new String[]{storageRoot.getAbsolutePath()});
        this.adapter.notifyDataSetChanged();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_extra");
        filter.addAction("action_compress");
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(this.actionReceiver, filter);

        loadInterstitialAd();
        // The banner is loaded and shown only when ads are enabled, the network is up, the remote
        // flag is on and at least one banner id exists; otherwise its container is hidden.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all")
                && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            View include = findViewById(R.id.include);
            include.setVisibility(View.VISIBLE);
        } else {
            View include = findViewById(R.id.include);
            include.setVisibility(View.GONE);
        }

        // Inflated once and reused for every item; showFileMenu rebinds its click listeners to the
        // file that was tapped.
        fileMenuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);
        fileMenuPopup = new PopupWindow(this.fileMenuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        fileMenuPopup.setOnDismissListener(() -> {
            fileMenuShowing = false;
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        binding.getRoot().setOnClickListener(arg -> dismissPopups(arg));
        binding.listContainer.setOnClickListener(arg -> dismissAllPopups(arg));
        binding.cancelText.setOnClickListener(arg -> cancelSelection(arg));
        binding.moveToSafeIcon.setOnClickListener(arg -> onMoveSelectedClick(arg));
        binding.cancelSearchImage.setOnClickListener(arg -> closeSearch(arg));
        binding.clearTextIcon.setOnClickListener(arg -> clearSearch(arg));
        binding.searchFileImage.setOnClickListener(arg -> showSearchField(arg));
        binding.filterZipText.setOnClickListener(arg -> onCompressClick(arg));
        binding.backFileImage.setOnClickListener(arg -> onBackClick(arg));


        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onMoreClick(FileItem model, View view) {
                hideKeyboard(ApkActivity.this);
                // Any exception here is swallowed, so a failure simply leaves the menu closed.
                try {

                    sortPopup.dismiss();

                    File file = new File(model.getPath());
                    if (!file.isDirectory())
                        showFileMenu(view, model);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onItemClick(FileItem model) {
                fileMenuPopup.dismiss();
                sortPopup.dismiss();
                AnalyticsHelper.logEvent(ApkActivity.this, "apk_click");
                Log.e("sdfadfeef", model +
                        "                 " + files.size());
                File file = new File(model.getPath());
                hideKeyboard(ApkActivity.this);

                if (!file.isDirectory()) {
                    Toast.makeText(ApkActivity.this, getString(R.string.can_not_install_apk), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onItemSelected(FileItem model) {
                fileMenuPopup.dismiss();
                sortPopup.dismiss();
                hideKeyboard(ApkActivity.this);
                // The item's flag is flipped first, and the new value decides whether an entry is
                // added to or removed from selectedElements.
                model.setSelected(!model.isSelected());
                adapter.notifyDataSetChanged();
                if (model.isSelected()) {
                    SelectedFile element = new SelectedFile(model.getPath(), model.getName());
                    selectedElements.add(element);
                    model.setSelected(true);
                } else {
                    // Removes the entry whose path equals the item's path; entries are matched by
                    // path, not by object.
                    for (int i = 0; i < selectedElements.size(); i++)
                        if (selectedElements.get(i).getPath().equals(model.getPath()))
                            selectedElements.remove(i);
                    model.setSelected(false);
                }

                // Button state follows the count: none gives the grey normal label, one gives the
                // blue single-file label, and more give the blue label with the count, e.g. 3
                // selected shows "3".
                if (selectedElements.isEmpty()) {
                    binding.filterZipText.setBackground(DrawableLoader.getDrawable(ApkActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.filterZipText.setText(R.string.compress_normal);

                } else if (selectedElements.size() == 1) {
                    binding.filterZipText.setBackground(DrawableLoader.getDrawable(ApkActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.filterZipText.setText(getString(R.string.compress_one_files));
                } else {
                    binding.filterZipText.setBackground(DrawableLoader.getDrawable(ApkActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.filterZipText.setText(getString(R.string.compress_some_file, String.valueOf(selectedElements.size())));

                }
            }

            @Override
            public void onItemLongClick(FileItem model, View view) {

                // Swaps the back and search icons for the cancel and move controls, which stay
                // until cancelSelection restores them.
                binding.backFileImage.setVisibility(View.GONE);
                binding.searchFileImage.setVisibility(View.GONE);
                binding.cancelText.setVisibility(View.VISIBLE);
                binding.moveToSafeIcon.setVisibility(View.VISIBLE);

                fileMenuPopup.dismiss();
                sortPopup.dismiss();


            }
        });


        this.binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The emptiness check uses the untrimmed text but the query is trimmed, so typing
                // only spaces filters with "" and every file matches.
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    filterFiles(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.clearTextIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.clearTextIcon.setVisibility(View.GONE);
                    // Clearing the search restores the full snapshot and hides the empty-state
                    // views.
                    files.clear();
                    files.addAll(allFiles);
                    binding.emptyFileText.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.sortType.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.sortTypeText.setOnClickListener(arg -> toggleSortPopup(arg));
    }


    private void onCompressClick(View view) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
        if (!selectedElements.isEmpty()) {
            AnalyticsHelper.logEvent(this, "apk_compress_click");
            // An interstitial is shown only when the network is up, interstitial ids exist, the
            // remote flag is on, more than the configured interval has passed since the last
            // config fetch and an ad is cached; every other path compresses at once.
            if (isNetworkConnected(this)
                    && ADSIdAPI.listIDAdsInterAll.size() > 0
                    && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
                // The interval is stored in seconds and converted to milliseconds, e.g. 30 becomes
                // 30000 ms.
                if (System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime > RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L) {

                    if (RemoteConfigHelper.interstitialAd != null) {

                        AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {

                                // Whether the ad closes or fails to show, compression starts, the
                                // used ad is dropped from the shared field and a new one is
                                // requested.
                                super.onAdClosed();
                                startCompressing();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShow() {
                                super.onAdFailedToShow();
                                startCompressing();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        startCompressing();
                    }
                } else {
                    startCompressing();
                }
            } else {
                startCompressing();
            }
            // Counted as soon as the click is handled, even while an ad is still on screen and
            // compression has not started.
            AppPrefs.putIntPref(this, "COMPRESS_COUNT", ++compressCount);
        } else {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadInterstitialAd() {
        // Loads only when no ad is cached in the shared RemoteConfigHelper field, so screens
        // sharing that field do not load a second one.
        if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {


            AdManager.getInstance().loadInterstitialAd(this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
                @Override
                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                    super.onInterstitialLoaded(interstitialAd);
                    RemoteConfigHelper.interstitialAd = interstitialAd;
                }
            });
        }
    }


    private void onBackClick(View view) {
        // Routed through onBackPressed, so the back icon also goes to the main screen.
        onBackPressed();
    }

    private void toggleSortPopup(View view) {
        this.fileMenuPopup.dismiss();
        if (!sortPopupShowing) {
            sortPopup.showAsDropDown(view);
            sortPopupShowing = true;
        } else {
            // Dismissing fires onSortPopupDismissed, which clears the showing flag.
            if (sortPopup != null) sortPopup.dismiss();
        }
    }


    private void dismissPopups(View view) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
    }

    private void dismissAllPopups(View view) {
        sortPopup.dismiss();
        fileMenuPopup.dismiss();
    }

    private void cancelSelection(View view) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
        // Does nothing outside selection mode, apart from closing the popups.
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            for (FileItem file : files)
                file.setSelected(false);
            adapter.notifyDataSetChanged();


            binding.backFileImage.setVisibility(View.VISIBLE);
            binding.searchFileImage.setVisibility(View.VISIBLE);
            binding.cancelText.setVisibility(View.GONE);
            binding.moveToSafeIcon.setVisibility(View.GONE);


            selectedElements.clear();

            // selectedElements was just cleared, so the empty branch runs and the button returns
            // to its grey normal state.
            if (selectedElements.isEmpty()) {
                binding.filterZipText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_cccccc));
                binding.filterZipText.setText(R.string.compress_normal);

            } else if (selectedElements.size() == 1) {
                binding.filterZipText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
                binding.filterZipText.setText(getString(R.string.compress_one_files));
            } else {
                binding.filterZipText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
                binding.filterZipText.setText(getString(R.string.compress_some_file, String.valueOf(selectedElements.size())));
            }

        }

    }

    private int compareFiles(FileItem file1, FileItem file2) {
        // Time compares the files' on-disk modification times, newest first; name uses
        // case-sensitive String order, A to Z; size puts the largest first, e.g. sizes 10 and 20
        // give Long.compare(20, 10) = 1, so 20 comes first. An unknown key returns 0 and leaves
        // the order unchanged.
        if (sortKey.equals(getString(R.string.time))) {
            File f1 = new File(file1.getPath());
            File f2 = new File(file2.getPath());
            return Long.compare(f2.lastModified(), f1.lastModified());
        } else if (sortKey.equals(getString(R.string.name))) {
            return file1.getName().compareTo(file2.getName());
        } else if (sortKey.equals(getString(R.string.size))) {
            return Long.compare(file2.getSize(), file1.getSize());
        }
        return 0;
    }

    private void sortFiles() {
        // Collections.sort is stable, so items that compare equal keep their current relative
        // order.
        Collections.sort(files, (file1, file2) -> compareFiles(file1, file2));
        adapter.notifyDataSetChanged();
    }


    private void filterFiles(String query) {
        // Always starts from allFiles, so both narrowing and widening the query work.
        files.clear();
        files.addAll(allFiles);
        ArrayList<FileItem> filteredFiles = new ArrayList<>();
        filteredFiles.clear();

        for (int i = 0; i < files.size(); i++) {
            // Names are lowercased before matching but paths are not, e.g. "game" matches
            // "MyGame.apk" by name, while a path matches only where its case fits the lowercased
            // query.
            if (files.get(i).getName().toLowerCase(Locale.ROOT).contains(query) || files.get(i).getPath().contains(query))
                filteredFiles.add(files.get(i));
        }

        files.clear();
        files.addAll(filteredFiles);
        adapter.notifyDataSetChanged();
        // With no matches the sort header is hidden and the empty view shown.
        if (files.isEmpty()) {
            binding.sortType.setVisibility(View.GONE);
            binding.emptyFileText.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.sortType.setVisibility(View.VISIBLE);
            binding.emptyFileText.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void initSortPopup() {

        PopupMenuSortBinding sortBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        sortPopup = new PopupWindow(sortBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is closed by the screen's own click handlers, which call dismiss on both
        // popups.
        sortPopup.setOutsideTouchable(false);
        sortBinding.tvFilterTime.setOnClickListener(arg -> sortByTime(arg));
        sortBinding.tvFilterName.setOnClickListener(arg -> sortByName(arg));
        sortBinding.tvFilterSize.setOnClickListener(arg -> sortBySize(arg));
        sortPopup.setOnDismissListener(() -> onSortPopupDismissed());

    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags 0 requests the hide with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void onArchiveResult(ActivityResult result) {
        // Only a successful archive result refreshes the screen; any other result leaves it
        // unchanged.
        if (result.getResultCode() == RESULT_OK) {
            // The banner container is emptied and given a fresh banner layout, then loaded under
            // the same four conditions as in initViews.
            binding.includeLayout.removeAllViews();
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
            binding.includeLayout.addView(view);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)
                    && RemoteFillPrefs.getFillFlag(this, "banner_all")
                    && ADSIdAPI.listIDAdsBanner.size() > 0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                binding.includeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.includeLayout.setVisibility(View.GONE);
            }

        }
    }


    public void showFileMenu(View view, FileItem model) {
        File file = new File(model.getPath());
        // Listeners are replaced on every call so each menu action works on the file of the row
        // that was just tapped.
        fileMenuBinding.tvRename.setOnClickListener(arg -> onRenameClick(file, arg));
        fileMenuBinding.tvMoveToSafe.setOnClickListener(arg -> onMoveClick(file, arg));
        fileMenuBinding.tvInfo.setOnClickListener(arg -> onInfoClick(file, arg));
        if (!fileMenuShowing) {
            fileMenuPopup.showAsDropDown(view);
            fileMenuShowing = true;
        } else {
            fileMenuPopup.dismiss();
        }

    }


    private void clearSearch(View view) {
        // Setting empty text fires the search watcher, which restores the full list.
        this.binding.edtSearchFile.setText("");
    }


    private void closeSearch(View view) {
        this.fileMenuPopup.dismiss();
        this.sortPopup.dismiss();
        hideKeyboard(this);
        // Clearing the text restores the full list through the watcher before the search bar is
        // hidden.
        this.binding.edtSearchFile.setText("");
        this.binding.searchFileLayout.setVisibility(View.GONE);
        this.binding.topBarDetail.setVisibility(View.VISIBLE);

    }

    private void showSearchField(View view) {
        this.sortPopup.dismiss();
        this.fileMenuPopup.dismiss();
        // Search opens only when there is something to search; the current list, in its current
        // sort order, becomes the snapshot that filtering draws from.
        if (!files.isEmpty()) {
            this.fileMenuPopup.dismiss();
            this.sortPopup.dismiss();
            AnalyticsHelper.logEvent(this, "apk_search_click");
            allFiles.clear();
            allFiles.addAll(files);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.searchFileLayout.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always opens the main screen instead of returning to whichever screen came before.
        startActivity(new Intent(ApkActivity.this, MainScreenActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);

    }

    /**
     * Depth-first walk that returns every matching file under the given folder. A null folder, or
     * one whose listFiles returns null, such as an unreadable one, yields an empty list. An
     * exception stops this level and returns what it has collected so far, including results from
     * subfolders already walked.
     */
    public ArrayList<FileItem> scanApkFiles(File parent) {
        ArrayList<FileItem> list = new ArrayList();
        File[] files;

        try {
            if (parent == null) {
                return list;
            } else {
                files = parent.listFiles();
                if (files == null) {
                    return list;
                }
            }

            for (File file : files) {
                if (file == null) {
                    continue;
                }

                if (file.isDirectory()) {
                    // Each subfolder is handled by its own call, so an exception deep in the tree
                    // only ends that subfolder's scan.
                    list.addAll(this.scanApkFiles(file));
                } else {
                    String name = file.getName();

                    if (name.endsWith(extensions[0])) {
                        list.add(FileItemFactory.fromPath(file.getPath()));
                    }
                }
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }

    @SuppressLint("StaticFieldLeak")
    class ScanFilesTask extends AsyncTask<String, String, String> {
        private ArrayList<FileItem> found;

        @Override
        public String doInBackground(String... strings) {
            // Collected off the main thread; the adapter's list is filled in onPostExecute.
            found = scanApkFiles(storageRoot);

            return null;
        }

        @Override
        public void onPreExecute() {
            files.clear();
            adapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);

            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String s) {
            files.addAll(found);
            binding.loadingContainer.setVisibility(View.GONE);
            // Newest first by the item's date value
            for (int i = 0; i < ApkActivity.this.files.size(); i++) {
                for (int j = i + 1; j < ApkActivity.this.files.size(); j++) {
                    // Dates are parsed with Long.parseLong, so a date string that is not a whole
                    // number throws NumberFormatException here.
                    if (Long.parseLong(files.get(i).getDate()) < Long.parseLong(files.get(j).getDate())) {
                        FileItem file = files.get(i);
                        files.set(i, files.get(j));
                        files.set(j, file);
                    }

                }
            }
            if (ApkActivity.this.files.isEmpty()) {
                // With no APKs found, the sort header is hidden and the empty view shown.
                binding.sortType.setVisibility(View.GONE);
                binding.emptyFileText.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.sortType.setVisibility(View.VISIBLE);

            }
            // The current sortKey is then applied, so the final order follows the user's chosen
            // sort.
            sortFiles();
            // An open search starts again from the reloaded files.
            allFiles.clear();
            allFiles.addAll(files);
        }
    }





    /**
     * Shows a spinner, runs prepareArchive off the main thread, then opens NewArchiveActivity with
     * the selection through archiveLauncher.
     */
    class CompressTask extends AsyncTask<String, ProgressDialog, Boolean> {
        private ProgressDialog progressDialog;
        private Context context;
        private NewArchiveActivity archive;

        public CompressTask(Context context, NewArchiveActivity archive) {
            this.context = context;
            this.archive = archive;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            this.archive.prepareArchive();
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            this.progressDialog.dismiss();
            // The parent folder is the path with "/name" cut off the end, e.g.
            // "/storage/emulated/0/Download/a.apk" with name "a.apk" gives
            // "/storage/emulated/0/Download".
            String path = "/" + selectedElements.get(0).getName();
            String elementPath = selectedElements.get(0).getPath().substring(0, selectedElements.get(0).getPath().lastIndexOf(path));
            Intent intent = new Intent(ApkActivity.this, NewArchiveActivity.class);
            intent.putExtra("Elements", selectedElements);
            intent.putExtra("ElementPath", elementPath);
            archiveLauncher.launch(intent);
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(getString(R.string.please_wait));
            this.progressDialog.show();
        }
    }

    /**
     * Moves every selected file to the cache, ends the selection and then rescans.
     */
    private void moveSelectedFiles() {
        for (SelectedFile selectedFile : selectedElements) {
            FileMover.moveToSafe(new File(selectedFile.getPath()), this);
        }
        fileMenuPopup.dismiss();
        // Resets the selection mode, ticks and button; the view argument is not read, so null is
        // passed.
        cancelSelection(null);
        new ApkActivity.ScanFilesTask().execute(new String[]{storageRoot.getAbsolutePath()});
    }

    private void onMoveSelectedClick(View view) {
        sortPopup.dismiss();
        this.fileMenuPopup.dismiss();
        if (!selectedElements.isEmpty()) {
            // Nothing happens when there is no selection; otherwise the dialog reports how many
            // files will move.
            new ConfirmMoveDialog(this, selectedElements.size(), () -> moveSelectedFiles()).show();
        }
    }

    private void startCompressing() {
        // Reads selectedElements.get(0), so it must only run with at least one file selected, as
        // onCompressClick ensures.
        String[] selectedPaths = new String[selectedElements.size()];
        for (int i = 0; i < selectedElements.size(); i++) {
            selectedPaths[i] = String.valueOf(selectedElements.get(i).getPath());
        }
        String path = "/" + selectedElements.get(0).getName();
        String elementPath = selectedElements.get(0).getPath().substring(0, selectedElements.get(0).getPath().lastIndexOf(path));
        // The archive object is created directly, given this screen as its context and prepared by
        // CompressTask before the archive screen opens.
        NewArchiveActivity archive = new NewArchiveActivity();
        archive.attachContext(this);
        new ApkActivity.CompressTask(this, archive).execute(new String[0]);
    }
}
