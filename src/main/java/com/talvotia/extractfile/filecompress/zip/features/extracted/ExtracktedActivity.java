/*
 * Lists the files found under the directories that FileScanner reports, and lets the user sort,
 * search, select, rename, share and move them, and send a selection to NewArchiveActivity for
 * compression. A LoadFilesTask walks each stored directory off the UI thread with
 * listFilesRecursive, then refills the shared files list that FileListAdapter shows. allFiles
 * keeps an unfiltered snapshot so that search can narrow files and later restore it. Selection
 * state lives both in each FileItem's selected flag and in selectedFiles, which the compress
 * button label, the move-to-safe action and the archive task all read. A broadcast receiver
 * registered in initViews and unregistered in onDestroy lets other screens close this one, switch
 * to CompressActivity or force a reload.
 */
package com.talvotia.extractfile.filecompress.zip.features.extracted;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.base.BaseActivity;
import app.binding.ActivityExtrackBinding;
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

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import resources.DrawableLoader;
import adapter.FileListAdapter;
import callback.AdCallback;
import model.FileItem;
import model.FileItemFactory;
import selection.SelectedFile;
import ma.FileScanner;
import archive.ArchiveDetector;
import files.FileExtensions;

/**
 * The sort and option popups are built in initViews and dismissed by nearly every click handler,
 * so they must exist before the listeners set in initData can fire.
 */
public class ExtracktedActivity extends BaseActivity<ActivityExtrackBinding> {
    /**
     * This same instance is handed to FileListAdapter in initViews, so it is always changed in
     * place with clear and addAll and never reassigned; otherwise the adapter would keep showing
     * the old list.
     */
    private ArrayList<FileItem> files =  new ArrayList<>();
    /**
     * A snapshot of the unfiltered list, taken when search opens and after each load; filterFiles
     * rebuilds files from it on every keystroke.
     */
    private ArrayList<FileItem> allFiles = new ArrayList<>();
    private FileListAdapter adapter;
    /**
     * Set to "extracted" in initViews and by the action_extra broadcast; onItemClick only takes a
     * file when this equals "compress".
     */
    private String mode = "";

    /**
     * Supplies the directory paths that each LoadFilesTask scans.
     */
    private FileScanner historyDb;
    /**
     * Entries are added and removed by path in onItemSelected; entry 0 also decides the save
     * directory that is passed to NewArchiveActivity.
     */
    public ArrayList<SelectedFile> selectedFiles = new ArrayList<>();
    File storageRoot;
    PopupWindow sortPopup ;
    PopupWindow menuPopup;
    OptionMenuFileBinding menuBinding;
    /**
     * Starts as the literal "Time", but compareItems matches against the string resources, so
     * until a sort option is picked the order only follows time when R.string.time reads exactly
     * that.
     */
    String sortBy = "Time";
    /**
     * Both flags act as toggles for their popups and are reset to false by the popups' dismiss
     * listeners.
     */
    boolean sortPopupShown = false;
    boolean menuShown = false;
    /**
     * Loaded from the "COMPRESS_COUNT" pref with default 1 and saved after a pre-increment on each
     * compress click.
     */
    int compressCount = 0;
    /**
     * Receives the result from NewArchiveActivity; the banner is rebuilt only when that screen
     * returns RESULT_OK.
     */
    ActivityResultLauncher<Intent> archiveLauncher = registerForActivityResult(new StartActivityForResult(), this::onBannerResultOk);
    /**
     * Receives the share chooser's result; the banner is rebuilt whatever the result code.
     */
    ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new StartActivityForResult(), this::onBannerResult);

    /**
     * Only the three actions added to the IntentFilter in initViews reach this receiver.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action_done":
                    finish();
                    break;
                // finish() does not stop this method, so CompressActivity is still started after
                // this screen is marked to close.
                case "action_compress":
                    finish();
                    startActivity(new Intent(ExtracktedActivity.this, CompressActivity.class));
                    break;
                // Resets selection and list, then reloads from disk, the same start state as
                // initViews.
                case "action_extra":
                    mode = "extracted";
                    selectedFiles.clear();
                    files.clear();
                    new ExtracktedActivity.LoadFilesTask().execute();
                    break;
            }
        }
    };


    /**
     * Hides the soft keyboard for whichever view holds focus in the given activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // With nothing focused, a new unattached View is used so there is still a view to read a
        // window token from.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }
    /**
     * Dismiss listener for menuPopup, so menuShown also goes back to false when the popup closes
     * by any route.
     */
    private void resetMenuShown() {
        menuShown = false;
    }
    /**
     * Clears layoutInclude and inflates a fresh layout_banner into it; a banner loads only when
     * ads are enabled, the network is up, the "banner_all" flag is set and at least one banner ID
     * exists, otherwise the container is hidden.
     */
    private void onBannerResultOk(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
        binding.layoutInclude.removeAllViews();
        RelativeLayout adContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner,null,false);
        binding.layoutInclude.addView(adContainer);
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size()>0) {
            AdManager.getInstance().loadBanner(this,ADSIdAPI.listIDAdsBanner);
            binding.layoutInclude.setVisibility(View.VISIBLE);
        } else {
            binding.layoutInclude.setVisibility(View.GONE);
        }
    }
    }private void onBannerResult(ActivityResult result) {
            // Same rebuild as onBannerResultOk, but run for any result code coming back from the
            // share chooser.
            binding.layoutInclude.removeAllViews();
            RelativeLayout adContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner,null,false);
            binding.layoutInclude.addView(adContainer);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size()>0) {
                AdManager.getInstance().loadBanner(this,ADSIdAPI.listIDAdsBanner);
                binding.layoutInclude.setVisibility(View.VISIBLE);
            } else {
                binding.layoutInclude.setVisibility(View.GONE);
            }

    }
    /**
     * Each sort handler stores the localized label, re-sorts files in place, shows "sort by" text
     * in the header and closes the popup, whose dismiss listener resets sortPopupShown.
     */
    private void sortByTime(View view) {
        sortBy = getString(R.string.time);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void sortByName(View view) {
        sortBy = getString(R.string.name);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();

    }

    private void sortBySize(View view) {
        sortBy = getString(R.string.size);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }
    private void resetSortPopupShown() {
        sortPopupShown = false;
    }
    /**
     * The old extension is put back on, so the user edits only the base name: "report.zip" renamed
     * to "summary" becomes "summary.zip" in the same parent directory.
     */
    private void renameFile(File file, String newName) {
        String extension = FileExtensions.getExtension(file);
        String newFileName = newName + "." + extension;
        File newFile = new File(file.getParent(), newFileName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        // Reloads only after a successful rename, so a refused name leaves the list as it was.
        new ExtracktedActivity.LoadFilesTask().execute();
    }

    private void onRenameClick(File file, View view) {
        menuPopup.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");
        // Drops the trailing "." plus the extension so the dialog shows the bare name, e.g.
        // "report.zip" becomes "report".
        String currentName = FileExtensions.getNameWithoutExtension(file);
        // The name typed in the dialog goes straight to renameFile, which adds the extension back.
        RenameDialog renameDialog = new RenameDialog(ExtracktedActivity.this, currentName, new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String newName) {
                renameFile(file, newName);

            }
        });
        renameDialog.show();
    }

    /**
     * The list is reloaded so the moved file no longer appears.
     */
    private void moveFileToSafe(File file) {
        AnalyticsHelper.logEvent(this,  "file_move_in_safe");
        FileMover.moveToSafe(file, this);
        menuPopup.dismiss();
        new ExtracktedActivity.LoadFilesTask().execute();
    }
    /**
     * Count 1 is passed to the dialog; the move runs only on confirm, and menuPopup stays open
     * until moveFileToSafe dismisses it.
     */
    private void onMoveClick(File file, View view) {
        ConfirmMoveDialog moveBtnDialog = new ConfirmMoveDialog(this, 1, new ConfirmMoveDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
               moveFileToSafe(file);
            }
        });
        moveBtnDialog.show();
    }
    private void onInfoClick(File file, View view) {
        new FileInfoDialog(ExtracktedActivity.this, file).show();
        menuPopup.dismiss();
    }
    private void onShareClick(File file, View view) {
        // Stops the app-open ad from showing when the user comes back from the share target to
        // this activity.
        AppOpenManager.getInstance().disableAppResumeWithActivity(ExtracktedActivity.class);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // The authority packageName + ".provider" must match the FileProvider declared for the
        // app, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Share file");
        // It lets the chosen app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Launched through shareLauncher so that the banner is rebuilt on return.
        shareLauncher.launch(Intent.createChooser(shareIntent, "Share file"));

    }
    /**
     * Comparator for sortFiles, chosen by matching sortBy against the localized labels; any other
     * value returns 0, and Collections.sort is stable, so the current order is kept.
     */
    private int compareItems(FileItem item1, FileItem item2) {
        if (sortBy.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath()); File file2 = new File(item2.getPath());
            // Newest first, using lastModified read from disk on each comparison: times 200 and
            // 100 give Long.compare(100, 200) = -1 for (200, 100), so 200 stays ahead.
            return Long.compare(file2.lastModified(), file1.lastModified()); }
            else if (sortBy.equals(getString(R.string.name))) {
                // Case-sensitive String order, so "Zip.rar" sorts before "apple.zip" because
                // uppercase letters have lower code points.
                return item1.getName().compareTo(item2.getName());
                } else if (sortBy.equals(getString(R.string.size))) {
                    // Largest first: sizes 10 and 20 give Long.compare(20, 10) = 1 for (10, 20),
                    // so the 20-byte item moves ahead.
                    return Long.compare(item2.getSize(), item1.getSize()); }
                    else { return 0 ;}
    }
    /**
     * Also called with null from moveSelectedToSafe; it only changes state while the adapter is in
     * selection mode, clearing each visible item's flag and restoring the normal toolbar.
     */
    private void exitSelectionMode(View view) {
        menuPopup.dismiss();
        sortPopup.dismiss();
        if (adapter.isSelectionMode()) { adapter.setSelectionMode(false);
            for (FileItem item : files) { item.setSelected(false); }
            adapter.notifyDataSetChanged();
            binding.imgBackFile.setVisibility(View.VISIBLE);
            binding.imgSearchFile.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.ivMoveToSafe.setVisibility(View.GONE);
            // With the list cleared here, the compress button goes back to the grey
            // compress_normal state.
            selectedFiles.clear();
            if (selectedFiles.isEmpty()) {
            binding.fltZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_cccccc));
            binding.fltZip.setText(R.string.compress_normal);
        } else if (selectedFiles.size()==1) {
            binding.fltZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
            binding.fltZip.setText(getString(R.string.compress_one_files));
        }else {
            binding.fltZip.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
            binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));
        }
        }
    }
    /**
     * Selected files are moved through FileMover.moveToSafe, not deleted, the selection ends and
     * the list is then reloaded.
     */
    private void moveSelectedToSafe() {
        // Each selected path is moved one at a time; this loop must finish before
        // exitSelectionMode clears selectedFiles.
        for (SelectedFile selectedFile : selectedFiles) {
            File file = new File(selectedFile.getPath());
            FileMover.moveToSafe(file, this);
        }
        menuPopup.dismiss();
        // Clears the flags and the list first, then the reload rebuilds files from disk without
        // the moved entries.
        exitSelectionMode(null);
        new ExtracktedActivity.LoadFilesTask().execute();
    }

    /**
     * Closes both popups, then asks for confirmation with the number of selected files.
     */
    private void onMoveToSafeClick(View view) {
        sortPopup.dismiss();
        menuPopup.dismiss();
        // With nothing selected the tap only closes the popups.
        if (!selectedFiles.isEmpty()) {
            ConfirmMoveDialog confirmDialog = new ConfirmMoveDialog(this, selectedFiles.size(), new ConfirmMoveDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    moveSelectedToSafe();
                }
            });confirmDialog.show(); }
    }

    /**
     * Clearing the text fires afterTextChanged's empty branch, which restores files from allFiles
     * before the search bar is hidden.
     */
    private void closeSearch(View view) {
        menuPopup.dismiss();
        sortPopup.dismiss();
        hideKeyboard(this);
        // Clearing this field triggers the restore in afterTextChanged.
        binding.edtSearchFile.setText("");
        binding.rlSearchFile.setVisibility(View.GONE);
        binding.topBarDetail.setVisibility(View.VISIBLE);
    }
    private void clearSearchText(View view) {
        binding.edtSearchFile.setText("");
    }
    /**
     * Search opens only when there is something listed, with the keyboard shown on the search
     * field.
     */
    private void openSearch(View view) {
        sortPopup.dismiss();
        menuPopup.dismiss();
        if (!files.isEmpty()) {
            AnalyticsHelper.logEvent(this, "extract_file_search_click");
            // The snapshot is taken here so that every later query filters the full list, not the
            // previous result.
            allFiles.clear();
            allFiles.addAll(files);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Starts the archive flow, showing a cached interstitial first when conditions allow, and
     * counts the click.
     */
    private void onCompressClick(View view) {
        menuPopup.dismiss();
        sortPopup.dismiss();
        AnalyticsHelper.logEvent(this, "extract_file_compress_button_click");
        // The ad path needs a connection, at least one interstitial ID and the "inter_compress"
        // flag; every failed check goes straight to startArchiveTask.
        if (isNetworkConnected(this)
                && ADSIdAPI.listIDAdsInterAll.size() > 0
                && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
            // The interval pref is in seconds: a value of 30 means the ad may only show once more
            // than 30000 ms have passed since RemoteConfigHelper.lastFetchTime.
            if ((System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime) > RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L) {
                if (RemoteConfigHelper.interstitialAd != null) {
                    // Whether the ad closes or fails to show, the archive starts, the used ad is
                    // dropped from the shared field and a new one is requested.
                    AdManager.getInstance().showInterstitialAd(this,RemoteConfigHelper.interstitialAd,new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startArchiveTask();
                            RemoteConfigHelper.interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShow() {
                            super.onAdFailedToShow();
                            startArchiveTask();
                            RemoteConfigHelper.interstitialAd = null;
                            loadInterstitialAd();
                        }
                    });
                } else {
                    startArchiveTask();
                }
            } else {
                startArchiveTask();
            }

        } else {
            startArchiveTask();
        }
        // Counted on every click whatever path ran; with the stored default 1, the first click
        // saves 2.
        AppPrefs.putIntPref(this, "COMPRESS_COUNT", ++compressCount);
    }
    private void onBackClick(View view) {
        onBackPressed();
    }
    /**
     * Toggles the sort popup: the first tap shows it below the header and a second tap dismisses
     * it, and its dismiss listener resets the flag.
     */
    private void onSortClick(View view) {
        menuPopup.dismiss();
        if (!sortPopupShown) {
            sortPopup.showAsDropDown(view);
            sortPopupShown = true; } else { if (sortPopup != null) { sortPopup.dismiss(); }
        }
    }
    /**
     * Taps on the root view and on the list container both close any open popup.
     */
    private void dismissPopupsOnRoot(View view) {
        menuPopup.dismiss();
        sortPopup.dismiss();
    }

    private void onOverlayClick(View view) {
        sortPopup.dismiss();
        menuPopup.dismiss();
    }
    /**
     * Requests a new ad only when none is cached in the shared RemoteConfigHelper.interstitialAd
     * field, so at most one is held; the loaded ad is stored there for onCompressClick.
     */
    private void loadInterstitialAd() {
        if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size()>0 && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
            AdManager.getInstance().loadInterstitialAd(this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
                @Override
                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                    super.onInterstitialLoaded(interstitialAd);
                    RemoteConfigHelper.interstitialAd = interstitialAd;
                }
            });
        }
    }

    /**
     * Shows a spinner on the UI thread, runs prepareArchive in the background, then opens
     * NewArchiveActivity with the selection.
     */
    class ArchiveTask extends AsyncTask<String,ProgressDialog, Boolean> {

        private ProgressDialog progressDialog;
        private Context context;
        private NewArchiveActivity archiveActivity;

        public ArchiveTask(Context context,NewArchiveActivity activity) {
            this.context = context;
            this.archiveActivity = activity;
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Always reports true; onPostExecute does not read the result.
            archiveActivity.prepareArchive();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // The dialog made in onPreExecute is closed before the next screen is launched.
            progressDialog.dismiss();

            // Derives the parent directory of the first selection: path
            // "/storage/emulated/0/Docs/a.zip" with name "a.zip" gives "/storage/emulated/0/Docs";
            // lastIndexOf matches the final segment even if an earlier directory has the same
            // name.
            String path = "/"+selectedFiles.get(0).getName();
            String pathSave = selectedFiles.get(0).getPath().substring(0, selectedFiles.get(0).getPath().lastIndexOf(path));
            Intent intent = new Intent(ExtracktedActivity.this, NewArchiveActivity.class);
            intent.putExtra("Elements",selectedFiles);
            intent.putExtra("ElementPath",pathSave);
            archiveLauncher.launch(intent);

        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }
    }
    /**
     * Computes the same save directory as onPostExecute and logs it; an empty selection or a name
     * missing from its own path throws inside the try, and the catch shows an "Error" toast
     * instead of starting the task.
     */
    private void startArchiveTask() {
        try {
            String[] paths = new String[selectedFiles.size()];
            for (int i = 0; i < selectedFiles.size(); i++) {
                paths[i] = String.valueOf(selectedFiles.get(i).getPath());
            }
            String path = "/"+selectedFiles.get(0).getName();
            String pathSave = selectedFiles.get(0).getPath().substring(0, selectedFiles.get(0).getPath().lastIndexOf(path));
            Log.e("pathSave", pathSave+"     s");
            // The context is this activity, because the task's ProgressDialog needs it.
            new ExtracktedActivity.ArchiveTask(this, new NewArchiveActivity()).execute();
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds the sort popup once; each option's handler dismisses it.
     */
    private void setupSortPopup() {
        PopupMenuSortBinding popupMenuSortBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this),null,false);
        sortPopup = new PopupWindow(popupMenuSortBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close it, so it closes through the toggle, an option, or the
        // other handlers' dismiss calls.
        sortPopup.setOutsideTouchable(false);
        popupMenuSortBinding.tvFilterTime.setOnClickListener(view -> sortByTime(view));
        popupMenuSortBinding.tvFilterName.setOnClickListener(this::sortByName);
        popupMenuSortBinding.tvFilterSize.setOnClickListener(this::sortBySize);
        sortPopup.setOnDismissListener(this::resetSortPopupShown);
    }
    /**
     * Sorts files in place by the current sortBy; during a search only the shown subset is
     * re-sorted and allFiles keeps its order.
     */
    private void sortFiles() {
        Collections.sort(files, (file1, file2) -> compareItems(file1, file2));
        adapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds files from allFiles and keeps the entries whose lowercased name contains the query
     * or whose path contains it.
     */
    private void filterFiles(String text) {
        // Starting from the full snapshot lets a shorter query widen the result again after a
        // longer one narrowed it.
        files.clear();
        files.addAll(allFiles);
        ArrayList<FileItem> filteredList = new ArrayList<>();
        filteredList.clear();
        for (int i = 0; i < files.size(); i++) {
            // The query arrives lowercased, but the path is compared as it is: query "docs" finds
            // "/Docs/a.zip" only if the name itself contains "docs".
            if (files.get(i).getName().toLowerCase(Locale.ROOT).contains(text) || files.get(i).getPath().contains(text)) {
                filteredList.add(files.get(i));
            }
        }files.clear();
        files.addAll(filteredList);
        adapter.notifyDataSetChanged();
        // An empty result hides the sort header and shows the no_resuls_found text.
        if (files.isEmpty()) {
            binding.sortType.setVisibility(View.GONE);
            binding.tvEmptyFile.setText(R.string.no_resuls_found);
            binding.tvEmptyFile.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.sortType.setVisibility(View.VISIBLE);
            binding.tvEmptyFile.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class with an implicit reference to the activity, hence the suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadFilesTask extends AsyncTask<String, String, String> {
    /**
     * Filled in the background and copied into files only on the UI thread, so the adapter's list
     * is never changed off the main thread.
     */
    private ArrayList<FileItem> found;

    /**
     * Hides the loading view and switches between the empty_file message and the list header
     * depending on whether files is empty.
     */
    private void refreshUi() {
        binding.loadingContainer.setVisibility(View.GONE);
        if (files.isEmpty()) {
            binding.sortType.setVisibility(View.GONE);
            binding.tvEmptyFile.setText(R.string.empty_file);
            binding.tvEmptyFile.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.sortType.setVisibility(View.VISIBLE);
            binding.tvEmptyFile.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public String doInBackground(String... params) {
        // Runs off the UI thread. It collects the files of the history's directories, skipping
        // empty directory strings; the list the adapter shows is refilled in onPostExecute.
        found = new ArrayList<>();
        // Each directory is printed to the error log before it is scanned.
        ArrayList<String> directories = historyDb.getPaths();
        for (int i = 0; i < directories.size(); i++) {
            Log.e("asdffe",directories.get(i));
            if (!directories.get(i).equals("")) {
                found.addAll(listFilesRecursive(new File(directories.get(i))));
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        // files is replaced with the scan result before refreshUi reads its size.
        files.clear();
        files.addAll(found);
        refreshUi();
        binding.loadingContainer.setVisibility(View.GONE);
        // Order by date, newest first
        for (int i = 0; i < files.size(); i++) {
            for (int j = i + 1; j < files.size(); j++) {
                // getDate must hold a numeric string, otherwise Long.parseLong throws
                // NumberFormatException. This exchange sort is O(n²) and runs on every reload;
                // sortFiles then applies sortBy.
                if (Long.parseLong(files.get(i).getDate()) < Long.parseLong(files.get(j).getDate())) {
                    FileItem temp = files.get(i);
                    files.set(i, files.get(j));
                    files.set(j, temp);
                }
            }
        }
        sortFiles();
        // An open search starts again from the reloaded files.
        allFiles.clear();
        allFiles.addAll(files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPreExecute() {
        // The loading view stays visible until refreshUi hides it in onPostExecute.
        binding.loadingContainer.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
    /**
     * Depth-first walk that returns only regular files; directories add their contents but no
     * entry of their own.
     */
    public  ArrayList<FileItem> listFilesRecursive(File directory) {
        ArrayList<FileItem> fileList = new ArrayList<>();
        File[] files = directory.listFiles();
        // listFiles returns null for an unreadable path or a non-directory, which yields an empty
        // list instead of an error.
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    // Recursion goes one level deeper for each nested directory.
                    if (file.isDirectory()) {
                        ArrayList<FileItem> subDirectoryFiles = listFilesRecursive(file);
                        fileList.addAll(subDirectoryFiles);
                    } else {
                        FileItem fileItem = FileItemFactory.fromPath(file.getPath());
                        fileList.add(fileItem);
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * All listeners are wired in initData.
     */
    @Override
    public void initListeners() {
    }

    @NonNull
    @Override
    public ActivityExtrackBinding inflateBinding() {
        return ActivityExtrackBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // The theme is applied first so that isDarkMode picks the matching background.
        ThemeManager.applySavedTheme(this);
        int backgroundRes;
        if (ThemeManager.isDarkMode(this)) {
            backgroundRes = R.drawable.bg_extract_dark;
        } else {
            backgroundRes = R.drawable.bg_extract_light;
        }

        binding.getRoot().setBackground(ContextCompat.getDrawable(ExtracktedActivity.this, backgroundRes));
        // The stored count is restored so that increments continue across sessions.
        compressCount = AppPrefs.getIntPref(this,"COMPRESS_COUNT",1);
        historyDb = new FileScanner(this);
        storageRoot = Environment.getExternalStorageDirectory();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        // The adapter is bound to the files instance that every later change edits in place.
        adapter = new FileListAdapter(this,files);
        binding.lvFile.setLayoutManager(linearLayoutManager);
        binding.lvFile.setAdapter(adapter);
        mode = "extracted";
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));

        setupSortPopup();
        selectedFiles.clear();
        files.clear();
        // The load is asynchronous, so the notify on the next line runs on the still-empty list;
        // the real refresh comes from onPostExecute.
        new ExtracktedActivity.LoadFilesTask().execute();
         adapter.notifyDataSetChanged();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_extra");
        intentFilter.addAction("action_compress");
        intentFilter.addAction("action_done");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(actionReceiver, intentFilter);
        // Preloads an interstitial so that onCompressClick may find one ready.
        loadInterstitialAd();
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size()>0) {
            AdManager.getInstance().loadBanner(this,ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
        // Built once; showItemMenu rebinds its item listeners for each file it is opened for.
        menuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this),null,false);
        menuPopup = new PopupWindow(menuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setOnDismissListener(this::resetMenuShown);
    }

    @Override
    public void initData() {
        // The adapter created in initViews must already exist here for setListener.
        binding.getRoot().setOnClickListener(this::dismissPopupsOnRoot);
        binding.listContainer.setOnClickListener(this::onOverlayClick);
        binding.tvCancel.setOnClickListener(this::exitSelectionMode);
        binding.ivMoveToSafe.setOnClickListener(this::onMoveToSafeClick);
        binding.imgCancelSearch.setOnClickListener(this::closeSearch);
        binding.icClearText.setOnClickListener(this::clearSearchText);
        binding.imgSearchFile.setOnClickListener(this::openSearch);
        binding.fltZip.setOnClickListener(this::onCompressClick);
        binding.imgBackFile.setOnClickListener(this::onBackClick);
        // Callbacks from FileListAdapter for long press, selection toggle, plain tap and the
        // per-row more button.
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemLongClick(FileItem fileItem, View view) {
                // Swaps the back and search icons for cancel and move-to-safe.
                binding.imgBackFile.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                menuPopup.dismiss();
                sortPopup.dismiss();
            }
            @Override
            public void onItemSelected(FileItem fileItem) {
                menuPopup.dismiss();
                sortPopup.dismiss();
                hideKeyboard(ExtracktedActivity.this);
                // Flips the item's flag, then mirrors the new state in selectedFiles by path.
                fileItem.setSelected(!fileItem.isSelected());
                adapter.notifyDataSetChanged();
                if (fileItem.isSelected()) {
                    SelectedFile selectedFile = new SelectedFile(fileItem.getPath(), fileItem.getName());
                    selectedFiles.add(selectedFile);
                    fileItem.setSelected(true);
                } else {
                    // Removes the entry whose path matches the item that was just deselected.
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath().equals(fileItem.getPath())) {
                            selectedFiles.remove(i);

                        }
                    }
                    fileItem.setSelected(false);
                }
                // Button state follows the count: 0 gives grey compress_normal, 1 gives
                // compress_one_files, and 3 gives compress_some_file filled with "3".
                if (selectedFiles.isEmpty()) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(ExtracktedActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltZip.setText(R.string.compress_normal);
                } else if (selectedFiles.size()==1) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(ExtracktedActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_one_files));
                }else {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(ExtracktedActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));
                }
            }

            @Override
            public void onItemClick(FileItem fileItem) {
                menuPopup.dismiss();
                sortPopup.dismiss();
                AnalyticsHelper.logEvent(ExtracktedActivity.this,"extract_file_click");
                File file = new File(fileItem.getPath());
                hideKeyboard(ExtracktedActivity.this);
                if (!file.isDirectory()) {
                    // Adds the tapped file and hands it to onViewSelected; a second file gets the
                    // seulement_un_fichier toast instead.
                    if (mode.equals("compress")) {
                        if (selectedFiles.size()==0) {
                            SelectedFile selectedFile = new SelectedFile(fileItem.getPath(),fileItem.getName());
                            selectedFiles.add(selectedFile);
                            onViewSelected();
                        } else {
                            Toast.makeText(ExtracktedActivity.this, getString(R.string.seulement_un_fichier), Toast.LENGTH_LONG).show();

                        }

                    }
                }
            }

            @Override
            public void onMoreClick(FileItem fileItem, View view) {
                sortPopup.dismiss();
                hideKeyboard(ExtracktedActivity.this);
                // The menu opens only for non-directories; any exception raised while opening it
                // is caught and ignored.
                try {
                    File file = new File(fileItem.getPath());
                    if (!file.isDirectory()) {
                        showItemMenu(view, fileItem);
                    }
                } catch (Exception e) {
                }
            }
        });


        // Only afterTextChanged acts; it either filters or restores the full snapshot.
        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is checked before trimming: "  Zip " becomes "zip", while a query of
                // only spaces becomes "" and matches every entry.
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    filterFiles(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.icClearText.setVisibility(View.VISIBLE);
                } else {
                    binding.icClearText.setVisibility(View.GONE);
                    // An empty query restores files from allFiles and hides the empty view without
                    // re-sorting.
                    files.clear();
                    files.addAll(allFiles);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.tvSortType.setOnClickListener(this::onSortClick);
    }
    /**
     * Passes the first selected path to ArchiveDetector.getArchiveType, then removes it, so a single
     * selection ends empty.
     */
    public void viewFirstSelected() {
        ArchiveDetector.getArchiveType(selectedFiles.get(0).getPath());
        ExtracktedActivity.this.selectedFiles.remove(0);
    }
    /**
     * Zero selections and more than one both end in a toast; only a single selection is passed on.
     */
    public void onViewSelected() {
        AnalyticsHelper.logEvent(this,"extract_file_view");
        if (selectedFiles.size() <= 0) {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_LONG).show();
            return;
        }
        if (selectedFiles.size() == 1) {
            viewFirstSelected();
            return;
        } else{
            Toast.makeText(this, getString(R.string.seulement_un_fichier), Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Opens MainScreenActivity and closes this one instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }
    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initViews.
        super.onDestroy();
        unregisterReceiver(this.actionReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebinds the four menu actions to the tapped file, then toggles the shared popup below the
     * row.
     */
    public void showItemMenu(View view, FileItem item) {

        File file = new File(item.getPath());
        // Each lambda captures this file, so a later tap on another row replaces the targets.
        menuBinding.tvRename.setOnClickListener(v -> onRenameClick(file, v));
        menuBinding.tvMoveToSafe.setOnClickListener(v -> onMoveClick(file, v));
        menuBinding.tvInfo.setOnClickListener(v -> onInfoClick(file, v));
        menuBinding.tvShare.setOnClickListener(v -> onShareClick(file, v));

        // A tap while the menu is open dismisses it; its dismiss listener then resets menuShown.
        if (!menuShown) {
            menuPopup.showAsDropDown(view);
            menuShown = true;
        } else {
            menuPopup.dismiss();
        }
    }
}
