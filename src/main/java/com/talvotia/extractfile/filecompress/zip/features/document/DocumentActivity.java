/*
 * Shows the document files found by walking external storage, and lets the user search, sort,
 * select, rename, move to safe, view and compress them. initViews builds the adapter over
 * allFiles, the two popups and the broadcast receiver, then starts LoadFilesTask. initData wires
 * the click handlers, the adapter listener and the search watcher. The adapter always shows
 * allFiles, while backupFiles holds the full list that search filters from. selectedFiles is kept
 * in step with item toggles and is handed to NewArchiveActivity by CompressTask, which may run
 * after an interstitial ad.
 */
package com.talvotia.extractfile.filecompress.zip.features.document;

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
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import adapter.FileListAdapter;
import callback.AdCallback;
import app.base.BaseActivity;
import app.binding.ActivityDocumentBinding;
import app.binding.OptionMenuFileBinding;
import app.binding.PopupMenuSortBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog.ConfirmMoveDialog;
import app.dialog.FileInfoDialog;
import app.dialog.RenameDialog;
import resources.DrawableLoader;
import files.FileExtensions;
import model.FileItem;
import model.FileItemFactory;
import selection.SelectedFile;
import archive.ArchiveDetector;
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
import java.util.Locale;

/**
 * The binding field used everywhere is inherited from BaseActivity and typed by the
 * ActivityDocumentBinding parameter, which inflateBinding supplies.
 */
public class DocumentActivity extends BaseActivity<ActivityDocumentBinding> {
    /**
     * Per-file options menu, built at the end of initViews. Many handlers call dismiss on it
     * unguarded, so it must exist before any of them run. Its dismiss listener clears
     * optionsPopupShown.
     */
    PopupWindow optionsPopup;
    /**
     * Sort menu built by initSortPopup. Its dismiss listener clears sortPopupShown, which
     * togglePopup reads.
     */
    PopupWindow sortPopup;
    /**
     * Views of optionsPopup. showOptionsPopup rebinds their click listeners to the tapped file
     * each time, so the menu acts on the latest file.
     */
    OptionMenuFileBinding moreBinding;
    private FileListAdapter adapter;
    File storageDir;
    /**
     * Read from prefs with a default of 1. onCompressClick pre-increments it and stores it back on
     * each click that has a selection.
     */
    int compressCount;
    /**
     * The same list object the adapter was built with. It is changed only through clear, addAll,
     * set and sort, and never reassigned, so the adapter keeps seeing it.
     */
    private ArrayList<FileItem> allFiles = new ArrayList<>();
    /**
     * Full-list snapshot that filterFiles and the empty-query branch copy back into allFiles.
     * Refilled by openSearch and after each scan.
     */
    private ArrayList<FileItem> backupFiles = new ArrayList<>();
    private String searchText = "";

    /**
     * One entry per selected row. Entries are added on select and removed by matching path on
     * deselect. CompressTask passes the whole list as the "Elements" extra.
     */
    public ArrayList<SelectedFile> selectedFiles = new ArrayList<>();

    /**
     * compareFiles compares this against localized strings. initViews replaces this starting value
     * with the localized time label before any sort runs.
     */
    String sortOrder = "Time";
    boolean sortPopupShown = false;
    boolean optionsPopupShown = false;
    /**
     * Launched by CompressTask once the archive is prepared. When that screen returns, the result
     * goes to loadBannerAd.
     */
    ActivityResultLauncher<Intent> archiveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadBannerAd(result);
    });

    /**
     * Acts only on RESULT_OK. It replaces whatever sits in includeLayout with a fresh banner
     * layout, then shows and loads a banner only if ads are enabled, a network is up, the remote
     * "banner_all" flag is set and banner IDs exist. Otherwise the container is hidden.
     */
    private void loadBannerAd(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            binding.includeLayout.removeAllViews();
            RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
            binding.includeLayout.addView(adView);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                binding.includeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.includeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs with the registerReceiver call in initViews, so the receiver stops getting broadcasts
     * once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
    }

    /**
     * Runs prepareArchive off the main thread behind a spinner, then opens NewArchiveActivity with
     * the current selection. The Boolean result is always true and is not read.
     */
    class CompressTask extends AsyncTask<String, ProgressDialog, Boolean> {
        private Context context;
        private NewArchiveActivity archiveActivity;
        private ProgressDialog progressDialog;

        /**
         * The context is used only to build the ProgressDialog, so it must be able to show a
         * dialog, as this activity can.
         */
        public CompressTask(Context context, NewArchiveActivity archiveActivity) {
            this.context = context;
            this.archiveActivity = archiveActivity;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            archiveActivity.prepareArchive();
            return true;
        }

        @Override
        public void onPreExecute() {
            // Tạo và hiển thị ProgressDialog
            progressDialog = new ProgressDialog(context);
            // The spinner style shows no percentage, since doInBackground publishes no progress.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // Ẩn ProgressDialog và chuyển sang màn hình khác
            progressDialog.dismiss();
            // The save folder is the first file's path with "/name" cut off its end. For example
            // "/storage/emulated/0/Docs/a.pdf" with name "a.pdf" gives "/storage/emulated/0/Docs".
            String rootPathStr = "/" + selectedFiles.get(0).getName();
            String pathSave = selectedFiles.get(0).getPath().substring(0, selectedFiles.get(0).getPath().lastIndexOf(rootPathStr));
            // Both extras go to NewArchiveActivity: the selected entries and the folder that holds
            // the first of them.
            Intent intentToArchive = new Intent(DocumentActivity.this, NewArchiveActivity.class);
            intentToArchive.putExtra("Elements", selectedFiles);
            intentToArchive.putExtra("ElementPath", pathSave);
            archiveLauncher.launch(intentToArchive);
        }
    }


    /**
     * Rescans storage and refills allFiles. The string passed to execute is ignored; the scan
     * always starts from the storageDir field.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadFilesTask extends AsyncTask<String, String, String> {
        private ArrayList<FileItem> found;

        /**
         * Runs on a worker thread, so it touches neither views nor allFiles.
         */
        @Override
        public String doInBackground(String... params) {
            // Collected off the main thread; the adapter's list is filled in onPostExecute.
            found = findDocuments(storageDir);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            allFiles.addAll(found);
            binding.loadingContainer.setVisibility(View.GONE);
            // Selection sort puts the newest first, using getDate parsed as a long, so
            // that value must be a decimal number string. For example, dates 100, 300, 200 become
            // 300, 200, 100.
            for (int i = 0; i < allFiles.size(); i++) {
                for (int j = i + 1; j < allFiles.size(); j++) {
                    if (Long.parseLong(allFiles.get(i).getDate()) < Long.parseLong(allFiles.get(j).getDate())) {
                        FileItem fileItem = allFiles.get(i);
                        allFiles.set(i, allFiles.get(j));
                        allFiles.set(j, fileItem);
                    }
                }
            }
            // An empty result hides the sort bar and shows the empty views. A non-empty result
            // only makes the sort bar visible.
            if (allFiles.isEmpty()) {
                binding.sortType.setVisibility(View.GONE);
                binding.tvEmptyFile.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.sortType.setVisibility(View.VISIBLE);
            }

            // sortFiles reorders by the current sortOrder, so the date order above survives only
            // among items that compareFiles rates equal. For example, with the name order, files
            // "b" and "a" come out as "a", "b" whatever their dates.
            sortFiles();
            // An open search starts again from the reloaded files.
            backupFiles.clear();
            backupFiles.addAll(allFiles);

        }

        /**
         * Clearing and notifying before the scan stops the adapter from showing old rows under the
         * loading indicator.
         */
        @Override
        public void onPreExecute() {
            allFiles.clear();
            adapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
    /**
     * Sets sortOrder to exactly the string compareFiles checks for the time order, then updates
     * the label and closes the menu. sortByName and sortBySize do the same for their orders.
     */
    private void sortByTime(View view) {
        sortOrder = getString(R.string.time);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    private void sortByName(View view) {
        sortOrder = getString(R.string.name);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    private void sortBySize(View view) {
        sortOrder = getString(R.string.size);
        sortFiles();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    /**
     * Set as sortPopup's dismiss listener, so the next tap on the sort label opens the menu again.
     */
    private void resetSortPopupFlag() {
        sortPopupShown = false;
    }

    /**
     * Keeps the original extension, so the user edits only the base name: "report.pdf" renamed to
     * "final" becomes "final.pdf". The list is rebuilt by a full rescan, unless another file already
     * has the name.
     */
    private void renameFile(File file, String newName) {
        String extension = FileExtensions.getExtension(file);
        String newFileName = newName + "." + extension; // Thêm phần đuôi vào tên mới

        File newFile = new File(file.getParent(), newFileName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        // A full rescan rather than an in-place edit, so the renamed item gets its name, path and
        // date again from disk.
        new LoadFilesTask().execute(new String[]{storageDir.getAbsolutePath()});
    }

    /**
     * Fills the dialog with the name without its extension. renameFile adds the old extension back
     * to whatever the user types.
     */
    private void showRenameDialog(File file, View view) {
        optionsPopup.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");

        String fileName = FileExtensions.getNameWithoutExtension(file);
        new RenameDialog(this, fileName, newName -> renameFile(file, newName)).show();
    }

    /**
     * Moves one file, closes its menu and rescans so the moved file leaves the list.
     */
    private void moveToSafe(File file) {
        AnalyticsHelper.logEvent(this, "file_move_in_safe");

        FileMover.moveToSafe(file, this);
        optionsPopup.dismiss();
        new LoadFilesTask().execute(new String[]{storageDir.getAbsolutePath()});
    }

    /**
     * The 1 is the count the dialog is given. The selected-files path passes selectedFiles.size()
     * instead.
     */
    private void showMoveToSafeDialog(File file, View view) {
        new ConfirmMoveDialog(this, 1, () -> moveToSafe(file)).show();
    }

    /**
     * Shows the dialog before closing the menu. Both happen in the same click.
     */
    private void showInfoDialog(File file, View view) {
        new FileInfoDialog(this, file).show();
        optionsPopup.dismiss();
    }

    /**
     * Comparator behind sortFiles. Time reads lastModified from disk, not getDate, newest first; a
     * file that no longer exists reads as 0 and sorts last. Name uses case-sensitive
     * String.compareTo, so "Zeta" comes before "alpha". Size is largest first: sizes 10 and 30
     * give Long.compare(30, 10) = 1, which puts the 30 item first. An unmatched sortOrder returns
     * 0, which keeps the current order.
     */
    private int compareFiles(FileItem item1, FileItem item2) {
        if (sortOrder.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
        if (sortOrder.equals(getString(R.string.name))) {
            String name1 = item1.getName();
            String name2 = item2.getName();
            return name1.compareTo(name2);
        }

        if (sortOrder.equals(getString(R.string.size))) {
            return Long.compare(item2.getSize(), item1.getSize());
        }
        return 0;
    }

    /**
     * Moves every selected file, ends the selection and then rescans.
     */
    private void moveSelectedToSafe() {
        // Each selected path is moved on its own, in selection order.
        for (SelectedFile file : selectedFiles) {
            FileMover.moveToSafe(new File(file.getPath()), this);
        }
        optionsPopup.dismiss();
        // cancelSelection does not read its View argument, so null is fine here. It also empties
        // selectedFiles and resets the compress button.
        cancelSelection(null);
        new LoadFilesTask().execute(new String[]{storageDir.getAbsolutePath()});
    }

    /**
     * With nothing selected the tap does nothing. Otherwise the dialog gets the count, and its
     * confirm action calls moveSelectedToSafe.
     */
    private void showMoveSelectedDialog(View view) {
        if (!selectedFiles.isEmpty()) {
            new ConfirmMoveDialog(this, selectedFiles.size(), this::moveSelectedToSafe).show();
        }
    }

    /**
     * Setting the text to empty fires the TextWatcher's empty branch, which copies backupFiles
     * back into allFiles. So leaving search restores the full list before the search bar is
     * hidden.
     */
    private void exitSearch(View view) {
        optionsPopup.dismiss();
        sortPopup.dismiss();
        hideKeyboard(DocumentActivity.this);
        binding.edtSearchFile.setText("");
        binding.rlSearchFile.setVisibility(View.GONE);
        binding.topBarDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the query through the same TextWatcher path as exitSearch, but keeps the search bar
     * open.
     */
    private void clearSearchText(View view) {
        binding.edtSearchFile.setText("");
    }

    /**
     * The snapshot in backupFiles is taken only when there is something to search, and each reload
     * refreshes it. filterFiles and the empty-query branch both rebuild allFiles from it.
     */
    private void openSearch(View view) {
        sortPopup.dismiss();
        optionsPopup.dismiss();
        if (!allFiles.isEmpty()) {
            optionsPopup.dismiss();
            sortPopup.dismiss();
            AnalyticsHelper.logEvent(this, "document_search_click");
            backupFiles.clear();
            backupFiles.addAll(allFiles);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();

            // SHOW_IMPLICIT asks for the keyboard as a soft request right after the field takes
            // focus.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Needs a selection, or it shows a toast. An interstitial is shown first only if a network is
     * up, interstitial IDs exist, "inter_compress" is on, enough time has passed since the last
     * remote fetch and an ad is cached. For example, an interval of 30 gives 30000 ms, so a fetch
     * 20000 ms ago skips the ad. Each branch reaches startCompress, either directly or from the ad
     * callback.
     */
    private void onCompressClick(View view) {
        sortPopup.dismiss();
        optionsPopup.dismiss();
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsHelper.logEvent(this, "document_compress_click");
            if (isNetworkConnected(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
                long curTime = System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime;
                long resumeTime = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                if (curTime > resumeTime) {
                    if (RemoteConfigHelper.interstitialAd != null) {
                        AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // After the ad closes, compression starts. The cached ad is then
                                // cleared and a new one requested, since the static slot must be
                                // null before loadInterstitialAd will load again.
                                super.onAdClosed();
                                startCompress();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShow() {
                                // A failed show takes the same path as a close, so the user's
                                // compress request still goes ahead.
                                super.onAdFailedToShow();
                                startCompress();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        startCompress();
                    }
                } else startCompress();
            } else startCompress();
            // Stored as soon as the click is handled, before any ad closes. A stored 1 becomes 2
            // on the first compress click.
            AppPrefs.putIntPref(this, "COMPRESS_COUNT", ++compressCount);
        }
    }

    /**
     * Goes through onBackPressed, so the back icon and the system back both open the main screen.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the sort menu under the tapped view if it is not showing, and sets the flag. Otherwise
     * it dismisses the menu, whose listener clears the flag for the next tap.
     */
    private void togglePopup(View view) {
        optionsPopup.dismiss();
        if (!sortPopupShown) {
            sortPopup.showAsDropDown(view);
            sortPopupShown = true;
        } else if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    /**
     * Tap on the root view: closes both popups. closeAllPopups does the same for taps on the list
     * container.
     */
    private void dismissPopups(View view) {
        optionsPopup.dismiss();
        sortPopup.dismiss();
    }

    private void closeAllPopups(View view) {
        sortPopup.dismiss();
        optionsPopup.dismiss();
    }

    /**
     * Does more than close the popups only in selection mode. It clears every item's selected flag
     * and selectedFiles, and puts back the back and search icons. Because the list is empty by
     * then, the first branch below always runs and gives the compress button its idle look.
     */
    private void cancelSelection(View view) {
        optionsPopup.dismiss();
        sortPopup.dismiss();
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false); // Exit selection mode
            for (FileItem item : allFiles) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            binding.imgBackFile.setVisibility(View.VISIBLE);
            binding.imgSearchFile.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.ivMoveToSafe.setVisibility(View.GONE);
            selectedFiles.clear();
            if (selectedFiles.isEmpty()) {
                binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_cccccc));
                binding.fltZip.setText(R.string.compress_normal);
            } else if (selectedFiles.size() == 1) {
                binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_0066ff));
                binding.fltZip.setText(getString(R.string.compress_one_files));
            } else {
                binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_0066ff));
                binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));
            }
        }
    }

    /**
     * Supplies the binding object for BaseActivity. Its views are used from initViews onward.
     */
    @NonNull
    @Override
    public ActivityDocumentBinding inflateBinding() {
        return ActivityDocumentBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * The order matters here. The adapter must exist before LoadFilesTask.onPreExecute notifies
     * it, and the sort popup before any sort handler dismisses it. optionsPopup is created last,
     * after the scan has been started.
     */
    @Override
    public void initViews() {
        this.storageDir = Environment.getExternalStorageDirectory();
        // Default 1 when no count is stored yet.
        compressCount = AppPrefs.getIntPref(this, "COMPRESS_COUNT", 1);

        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(ContextCompat.getDrawable(this,(ThemeManager.isDarkMode(this))
                        ? R.drawable.bg_document_dark
                        : R.drawable.bg_document_light));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);

        // The adapter keeps a reference to allFiles, which is why every later change edits that
        // list in place.
        this.adapter = new FileListAdapter(this, this.allFiles);
        this.binding.lvFile.setLayoutManager(linearLayoutManager);
        this.binding.lvFile.setAdapter(this.adapter);

        // Uses the localized label so the first sortFiles call matches the time branch of
        // compareFiles.
        sortOrder = getString(R.string.time);
        this.binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        initSortPopup();
        selectedFiles.clear();
        allFiles.clear();
        new LoadFilesTask().execute(new String[]{storageDir.getAbsolutePath()});
        this.adapter.notifyDataSetChanged();

        // The receiver listens for "action_extra" and "action_compress". Each one closes this
        // screen and opens another screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_extra");
        intentFilter.addAction("action_compress");
        registerReceiver(actionReceiver, intentFilter);
        // Warms the shared interstitial slot so onCompressClick can show an ad without waiting.
        loadInterstitialAd();
        // Same banner conditions as loadBannerAd, but checked at startup against the include
        // container.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
        moreBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);
        optionsPopup = new PopupWindow(moreBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clears optionsPopupShown on every dismissal, including the many dismiss calls made by
        // other handlers.
        optionsPopup.setOnDismissListener(this::resetOptionsPopupFlag);
    }

    /**
     * Collections.sort is stable, so items that compareFiles rates equal keep their current order.
     * Notifying redraws the reordered list.
     */
    private void sortFiles() {
        Collections.sort(allFiles, this::compareFiles);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call starts again from backupFiles, not from the last result, so deleting a character
     * widens the matches. The query comes in lowercased and trimmed. Names are lowercased with
     * Locale.ROOT before contains, but paths are compared as they are. For example, "rep" matches
     * "Report.pdf" by name, while a folder "/Docs" matches "docs" only if a file name also
     * contains it.
     */
    private void filterFiles(String searchText) {
        allFiles.clear();
        allFiles.addAll(backupFiles);
        ArrayList<FileItem> arrayList = new ArrayList<>();
        arrayList.clear();
        for (int i = 0; i < allFiles.size(); i++) {
            if ((allFiles.get(i)).getName().toLowerCase(Locale.ROOT).contains(searchText) || allFiles.get(i).getPath().contains(searchText)) {
                arrayList.add(allFiles.get(i));
            }
        }
        allFiles.clear();
        allFiles.addAll(arrayList);
        adapter.notifyDataSetChanged();
        // Unlike the scan, this sets both states, so a search with no matches can later show rows
        // again.
        if (allFiles.isEmpty()) {
            binding.sortType.setVisibility(View.GONE);
            binding.tvEmptyFile.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.sortType.setVisibility(View.VISIBLE);
            binding.tvEmptyFile.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * When nothing has focus, a new View stands in so the call still has a window token to pass.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Dismiss listener for optionsPopup, so showOptionsPopup's toggle opens it again on the next
     * tap.
     */
    private void resetOptionsPopupFlag() {
        optionsPopupShown = false;
    }

    /**
     * Runs after initViews has built the adapter and popups that these listeners use.
     */
    @Override
    public void initData() {
        binding.getRoot().setOnClickListener(this::dismissPopups);
        binding.listContainer.setOnClickListener(this::closeAllPopups);
        binding.tvCancel.setOnClickListener(this::cancelSelection);
        binding.ivMoveToSafe.setOnClickListener(this::showMoveSelectedDialog);
        binding.imgCancelSearch.setOnClickListener(this::exitSearch);
        binding.icClearText.setOnClickListener(this::clearSearchText);
        binding.imgSearchFile.setOnClickListener(this::openSearch);
        binding.fltZip.setOnClickListener(this::onCompressClick);
        binding.imgBackFile.setOnClickListener(this::goBack);
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemLongClick(FileItem item, View view) {
                binding.imgBackFile.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                optionsPopup.dismiss();
                sortPopup.dismiss();
            }

            @Override
            public void onItemSelected(FileItem item) {
                optionsPopup.dismiss();
                sortPopup.dismiss();
                hideKeyboard(DocumentActivity.this);
                item.setSelected(!item.isSelected()); // Toggle selection
                adapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    SelectedFile singleFile = new SelectedFile(item.getPath(), item.getName());
                    selectedFiles.add(singleFile);
                    item.setSelected(true);
                } else {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath()
                                .equals(item.getPath())) selectedFiles.remove(i);
                    }
                    item.setSelected(false);
                }
                // Button state follows the count. With 0 it gets the grey idle look. With 1 it
                // gets the single-file text. With more it gets the count in the text, so 3
                // selected fills "3" into compress_some_file.
                if (selectedFiles.isEmpty()) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltZip.setText(R.string.compress_normal);
                } else if (selectedFiles.size() == 1) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_one_files));
                } else {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(DocumentActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));
                }
            }

            @Override
            public void onItemClick(FileItem item) {
                optionsPopup.dismiss();
                sortPopup.dismiss();
                try {
                    AnalyticsHelper.logEvent(DocumentActivity.this, "document_click");

                    java.io.File file = new java.io.File(item.getPath());
                    hideKeyboard(DocumentActivity.this);

                    if (!file.isDirectory()) {
                        openFile(new java.io.File(item.getPath()));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onMoreClick(FileItem item, View view) {
                optionsPopup.dismiss();
                hideKeyboard(DocumentActivity.this);
                try {
                    java.io.File file = new java.io.File(item.getPath());
                    if (!file.isDirectory()) {
                        showOptionsPopup(view, item);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Only afterTextChanged does anything. A non-empty field filters with the lowercased,
        // trimmed text. Spaces alone trim to "", which every name contains, so the whole snapshot
        // is shown. An empty field copies backupFiles back and shows the list state.
        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    filterFiles(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.icClearText.setVisibility(View.VISIBLE);
                } else {
                    binding.icClearText.setVisibility(View.GONE);
                    allFiles.clear();
                    allFiles.addAll(backupFiles);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.sortType.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.tvSortType.setOnClickListener(this::togglePopup);
    }

    public void openFile(File file) {
        if (file.exists()) {
            String extension = ArchiveDetector.getExtension(file.getName()).toLowerCase();
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                // Grants the viewer read access to the content URI. Without it, the other app
                // cannot read the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "*/*");
                startActivity(intent);
            } catch (Exception e) {
                Log.e("errorOPenFile", e.getMessage());
                Toast.makeText(this, getText(R.string.aucun_app_pour_fichier), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.file_dont_exist), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the sort menu once. Its three rows call the sort handlers, and its dismiss listener
     * resets the shown flag.
     */
    private void initSortPopup() {
        PopupMenuSortBinding sortBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        sortPopup = new PopupWindow(sortBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(false);
        sortBinding.tvFilterTime.setOnClickListener(this::sortByTime);
        sortBinding.tvFilterName.setOnClickListener(this::sortByName);
        sortBinding.tvFilterSize.setOnClickListener(this::sortBySize);
        sortPopup.setOnDismissListener(this::resetSortPopupFlag);
    }

    /**
     * The three rows are rebound to this item's file before showing. If the popup is already
     * showing, this call only closes it.
     */
    public void showOptionsPopup(View view, FileItem fileItem) {
        File file = new File(fileItem.getPath());
        moreBinding.tvRename.setOnClickListener(view2 -> showRenameDialog(file, view2));
        moreBinding.tvMoveToSafe.setOnClickListener(view2 -> showMoveToSafeDialog(file, view2));
        moreBinding.tvInfo.setOnClickListener(view2 -> showInfoDialog(file, view2));
        if (!optionsPopupShown) {
            optionsPopup.showAsDropDown(view);
            optionsPopupShown = true;
        } else {
            optionsPopup.dismiss();
        }
    }

    /**
     * Needs a non-empty selection, since it reads entry 0. The NewArchiveActivity instance is
     * handed to CompressTask, which calls its prepareArchive in the background before the real
     * screen is launched.
     */
    private void startCompress() {
        String[] zipEntryPaths = new String[selectedFiles.size()];

        for (int i = 0; i < selectedFiles.size(); i++) {
            zipEntryPaths[i] = String.valueOf(selectedFiles.get(i).getPath());
        }
        String rootPathStr = "/" + selectedFiles.get(0).getName();
        String pathSave = selectedFiles.get(0).getPath().substring(0, selectedFiles.get(0).getPath().lastIndexOf(rootPathStr));
        Log.e("pathSave", pathSave + "     s");
        NewArchiveActivity archiveActivity = new NewArchiveActivity();
        CompressTask task = new CompressTask(this, archiveActivity);
        task.execute();
    }

    /**
     * Loads only when the static slot is empty, interstitial IDs exist and "inter_compress" is on.
     * The loaded ad is stored in RemoteConfigHelper.interstitialAd, where onCompressClick reads
     * it.
     */
    private void loadInterstitialAd() {
        if (RemoteConfigHelper.interstitialAd == null
                && ADSIdAPI.listIDAdsInterAll.size() > 0
                && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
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
     * Registered in initViews and unregistered in onDestroy. Each action finishes this screen
     * before starting its target, so the target replaces it.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_extra":
                    finish();
                    startActivity(new Intent(DocumentActivity.this, ExtracktedActivity.class));
                    break;
                case "action_compress":
                    finish();
                    startActivity(new Intent(DocumentActivity.this, CompressActivity.class));
                    break;
            }
        }
    };

    /**
     * Always opens the main screen and finishes, instead of returning to whatever screen came
     * before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(DocumentActivity.this, MainScreenActivity.class));
        finish(); // Kết thúc Activity hiện tại
    }

    /**
     * File names are matched with endsWith on these strings, which carry no dot and are
     * case-sensitive. "notes.txt" matches "txt", but "A.PDF" matches nothing.
     */
    private static final String[] SUPPORTED_EXTENSIONS = {"ppt", "pptx",
            "doc", "docx",
            "msg",
            "txt",
            "wpd",
            "xls", "xlsx",
            "odf", "odt",
            "rtf",
            "pdf"};

    /**
     * Depth-first walk from the given directory that returns every matching file under it.
     * listFiles gives null for unreadable folders, and those are skipped. Each call has its own
     * try, so an exception deep down ends only that folder's walk, and the files collected before
     * it still go up to the caller.
     */
    public ArrayList<FileItem> findDocuments(File directory) {
        ArrayList<FileItem> documents = new ArrayList<>();
        try {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            documents.addAll(findDocuments(file));
                        } else {
                            // Branches are tried in array order, and the first match adds the file
                            // once. Because "ppt" comes before "pptx", a ".pptx" file is caught by
                            // the second branch.
                            if (file.getName().endsWith(SUPPORTED_EXTENSIONS[0])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[1])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[2])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[3])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[4])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[5])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[6])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[7])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[8])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[9])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[10])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[11])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            } else if (file.getName().endsWith(SUPPORTED_EXTENSIONS[12])) {
                                documents.add(FileItemFactory.fromPath(file.getPath()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return documents;
    }


    /**
     * Left empty, since initData sets all the listeners.
     */
    @Override
    public void initListeners() {

    }
}
