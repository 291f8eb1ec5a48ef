/*
 * Lists every video file found under external storage and lets the user open, search, sort,
 * select, rename, inspect, move or compress them. initViews binds the adapter to the videos list
 * and starts LoadVideosTask, which runs scanVideos off the main thread and then refills videos in
 * place, sorts it and copies it into allVideos, the base that search filters from. Taps on list
 * items build up selectedFiles, which drives the compress button label, the batch move and the
 * compress flow. The compress flow runs onCompressClick, an optional interstitial,
 * startCompression and CompressTask, then NewArchiveActivity through compressLauncher. A broadcast
 * receiver registered in initViews and unregistered in onDestroy closes this screen when another
 * screen sends "action_extra" or "action_compress".
 */
package com.talvotia.extractfile.filecompress.zip.features.videos;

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

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import resources.DrawableLoader;

import adapter.FileListAdapter;

import callback.AdCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.base.BaseActivity;

import model.FileItem;
import model.FileItemFactory;

import app.binding.ActivityVideosBinding;
import app.binding.OptionMenuFileBinding;
import app.binding.PopupMenuSortBinding;

import app.dialog.ConfirmMoveDialog;
import app.dialog.FileInfoDialog;
import app.dialog.RenameDialog;

import selection.SelectedFile;

import ma.FileScanner;

import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import archive.ArchiveDetector;

import files.FileExtensions;

/**
 * The list state lives in three lists: videos (shown by the adapter), allVideos (the search base)
 * and selectedFiles (the input for compress and move). Each popup pairs with a showing flag that
 * its dismiss listener resets.
 */
public class VideosActivity extends BaseActivity<ActivityVideosBinding> {
    /**
     * scanVideos matches these suffixes with String.endsWith on the whole file name, with no dot
     * and no case folding, so "a.MP4" is not listed.
     */
    private static final String[] videoExtensions = new String[]{"mp4", "avi", "mpg", "mov", "wmv"};
    /**
     * Root of every scan; set once in initViews and reused by each reload.
     */
    File storageDir;
    PopupWindow fileMenu;
    OptionMenuFileBinding fileMenuBinding;
    /**
     * Lets a second tap on the same menu button close the menu instead of showing it again;
     * onFileMenuDismissed resets it.
     */
    boolean fileMenuShowing = false;
    private FileListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private ArrayList<FileItem> videos = new ArrayList<>();
    /**
     * Holds the full list from the last reload or search opening; filterVideos and an emptied
     * search box both restore from it.
     */
    private ArrayList<FileItem> allVideos = new ArrayList<>();
    private FileScanner helper;
    private String categoryFilter = "";
    /**
     * Entries are added when an item becomes selected and removed by matching path when it is
     * unselected; exitSelectionMode clears the list.
     */
    public ArrayList<SelectedFile> selectedFiles = new ArrayList<>();
    /**
     * Compared with equals against the localized strings R.string.time, name and size in
     * compareVideos, so initViews replaces this literal with getString(R.string.time).
     */
    String sortOrder = "Time";
    PopupWindow sortPopup;
    /**
     * Persisted under "COMPRESS_COUNT", read with a default of 1, and raised by one on each
     * compress click that has a selection.
     */
    int compressCount;
    boolean sortPopupShowing = false;
    /**
     * registerForActivityResult has to run before the activity starts, which a field initializer
     * ensures; each result is handled by onCompressResult.
     */
    ActivityResultLauncher<Intent> compressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onCompressResult
    );

    /**
     * For both actions this screen is finished first, then the target screen (extracted or
     * compress) is started from it.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_extra":
                    finish();
                    startActivity(new Intent(VideosActivity.this, ExtracktedActivity.class));
                    break;
                case "action_compress":
                    finish();
                    startActivity(new Intent(VideosActivity.this, CompressActivity.class));
                    break;
            }
        }
    };




    @Override
    public void initViews() {
        // The saved theme is applied before isDarkMode is read, and the background drawable (dark
        // or light) then follows that result.
        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(ContextCompat.getDrawable(this, ThemeManager.isDarkMode(this)?R.drawable.bg_video_dark:R.drawable.bg_video_light));
        // Defaults to 1 when nothing has been stored yet.
        compressCount = AppPrefs.getIntPref(this,"COMPRESS_COUNT", 1);
        helper = new FileScanner(this);
        this.storageDir = Environment.getExternalStorageDirectory();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
        );
        // The adapter wraps videos itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        this.adapter = new FileListAdapter(this, videos);

        binding.lvFile.setLayoutManager(layoutManager);
        binding.lvFile.setAdapter(adapter);
        // Using the localized string keeps this value equal to what the time branch of
        // compareVideos expects.
        sortOrder = getString(R.string.time);
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        // Khởi tạo sortPopupBinding và sortPopup
        setupSortPopup();
        // Kept only when the intent carries "category_file_main"; otherwise it stays an empty
        // string.
        if (getIntent().getStringExtra("category_file_main") != null) {
            categoryFilter = getIntent().getStringExtra("category_file_main");
        }
        selectedFiles.clear();
        videos.clear();
        // The scan runs in the background. onPreExecute clears videos and shows the loading view,
        // and onPostExecute fills, sorts and shows the results.
        new LoadVideosTask().execute(storageDir.getAbsolutePath());
        adapter.notifyDataSetChanged();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_extra");
        intentFilter.addAction("action_compress");
        // Paired with unregisterReceiver in onDestroy; the two calls have to stay matched.
        registerReceiver(actionReceiver,  intentFilter);
        // Preloads an interstitial so one may already be ready when the compress button is tapped.
        loadInterstitialAd();
        // The banner shows only when all four checks pass: ads enabled, network available, the
        // remote "banner_all" flag, and at least one banner id. Otherwise the include container is
        // hidden.
        if (AdsChecker.isAdsEnabled(VideosActivity.this) && NetworkUtils.isNetworkAvailable(VideosActivity.this) && RemoteFillPrefs.getFillFlag(
                VideosActivity.this,
                "banner_all")&& ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(VideosActivity.this, ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.include).setVisibility(View.GONE);
        }



        // The file menu is inflated once and reused; showFileMenu rebinds its click listeners for
        // each item.
        fileMenuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);
        fileMenu = new PopupWindow(fileMenuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resets fileMenuShowing however the menu closes, whether by code or by the window.
        fileMenu.setOnDismissListener(() -> onFileMenuDismissed());

    }

    @Override
    public void initData() {
        // A tap on the root view closes both popups.
        binding.getRoot().setOnClickListener(this::hideMenus);
        binding.tvCancel.setOnClickListener(this::exitSelectionMode);
        binding.ivMoveToSafe.setOnClickListener(this::onMoveSelectedClick);
        binding.imgCancelSearch.setOnClickListener(this::onSearchClosed);
        binding.icClearText.setOnClickListener(this::clearSearchText);
        binding.imgSearchFile.setOnClickListener(this::onSearchOpened);
        binding.fltZip.setOnClickListener(this::onCompressClick);
        binding.imgBackFile.setOnClickListener(this::onBackClick);
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemClick(FileItem item) {
                // Both popups are closed and the keyboard hidden before the tapped item is
                // handled.
                fileMenu.dismiss();
                sortPopup.dismiss();
                AnalyticsHelper.logEvent(VideosActivity.this, "image_click");
                Log.e("sdfadfeef", item + "                 " + videos.size());
                File file = new File(item.getPath());
                hideKeyboard(VideosActivity.this);

                // Only non-directories are opened; directories are ignored.
                if (!file.isDirectory()) {
                    openVideo(new File(item.getPath()));
                }



            }

            @Override
            public void onItemSelected(FileItem item) {
                fileMenu.dismiss();
                sortPopup.dismiss();
                hideKeyboard(VideosActivity.this);
                // The item's flag is flipped first, and selectedFiles is then brought in line with
                // the new state.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    SelectedFile selectedFile = new SelectedFile(item.getPath(), item.getName());
                    selectedFiles.add(selectedFile);
                } else {
                    // Removal matches on path, because a new SelectedFile was created when the
                    // item was selected.
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath().equals(item.getPath())) {
                            selectedFiles.remove(i);
                        }
                    }

                }

                // The button reflects the count. With 0 it is grey with compress_normal. With 1 it
                // is blue with compress_one_files. With 3 it is blue with "3" formatted into
                // compress_some_file.
                if (selectedFiles.isEmpty()) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltZip.setText(R.string.compress_normal);
                } else {
                    if (selectedFiles.size() == 1) {
                        binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_0066ff));
                        binding.fltZip.setText(VideosActivity.this.getString(R.string.compress_one_files));
                    } else {
                        binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_0066ff));
                        binding.fltZip.setText(VideosActivity.this.getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));

                    }
                }
            }

            @Override
            public void onMoreClick(FileItem item, View view) {
                sortPopup.dismiss();
                hideKeyboard(VideosActivity.this);
                try {
                    File file = new File(item.getPath());
                    // Directories get no menu; only files open the file menu.
                    if (file.isDirectory()) {
                    } else {
                        showFileMenu(view, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onItemLongClick(FileItem item, View view) {
                // A long press swaps the back and search icons for the cancel and move controls;
                // exitSelectionMode swaps them back.
                binding.imgBackFile.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                fileMenu.dismiss();
                sortPopup.dismiss();


            }
        });

        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters from allVideos using the lowercased, trimmed query. Empty
                // text restores the full snapshot and hides the empty-state views.
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    filterVideos(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.icClearText.setVisibility(View.VISIBLE);



                } else {
                    binding.icClearText.setVisibility(View.GONE);
                    videos.clear();
                    // Restores the snapshot in the order it had when taken.
                    videos.addAll(allVideos);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emtyView.setVisibility(View.GONE);
                    binding.sortType.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.tvSortType.setOnClickListener(this::onSortClick);


    }

    /**
     * The listeners are replaced on every call, so each menu action works on this item's file and
     * not on the previous one.
     */
    public void showFileMenu(View anchorView, FileItem item) {
        File file = new File(item.getPath());
        fileMenuBinding.tvRename.setOnClickListener(view -> showRenameDialog(file, view));
        fileMenuBinding.tvMoveToSafe.setOnClickListener(view -> showMoveDialog(file, view));
        fileMenuBinding.tvInfo.setOnClickListener(view -> showInfoDialog(file, view));

        // If the menu is already showing, this call dismisses it instead of moving it to the new
        // anchor; the dismiss listener then clears the flag.
        if (!fileMenuShowing) {
            fileMenu.showAsDropDown(anchorView);
            fileMenuShowing = true;
        } else {
            fileMenu.dismiss();
        }
    }

    private void onFileMenuDismissed() {
        fileMenuShowing = false;
    }

    /**
     * The old extension is kept. "clip.mp4" renamed to "trip" becomes "trip.mp4". A full rescan
     * follows, unless another file already has the name.
     */
    private void renameFile(File file, String newName) {
        String extension = FileExtensions.getExtension(file);
        File newfile = new File(file.getParent(), newName + "." + extension);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newfile)) {
            return;
        }
        // The rescan rebuilds videos and allVideos, so the new name appears in the current sort
        // order.
        new LoadVideosTask().execute(storageDir.getAbsolutePath());
    }

    private void showRenameDialog(File file, View view) {
        fileMenu.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");

        // "clip.mp4" gives "clip", the text shown for editing.
        String nameWithoutExtension = FileExtensions.getNameWithoutExtension(file);

        // The dialog passes back the edited text without an extension; renameFile adds the old
        // extension again.
        RenameDialog renameDialog = new RenameDialog(this, nameWithoutExtension, newName -> {
            renameFile(file, newName);
        });
        renameDialog.show();
    }

    private void moveFileToSafe(File file) {
        AnalyticsHelper.logEvent(this, "file_move_in_safe");
        // The file is moved first, then the list is rescanned so the moved file drops out.
        FileMover.moveToSafe(file, this);
        fileMenu.dismiss();
        new LoadVideosTask().execute(storageDir.getAbsolutePath());
    }

    private void showMoveDialog(File file, View view) {
        // A count of 1 is passed for the single file; the callback runs only after the user
        // confirms.
        ConfirmMoveDialog confirmMoveDialog = new ConfirmMoveDialog(this, 1, () -> moveFileToSafe(file));
        confirmMoveDialog.show();
    }


    /**
     * Opens the info dialog for this file and closes the file menu behind it.
     */
    private void showInfoDialog(File file, View view) {
        FileInfoDialog fileInfoDialog = new FileInfoDialog(this, file);
        fileInfoDialog.show();
        fileMenu.dismiss();
    }

    /**
     * Only RESULT_OK rebuilds the banner. The include container is emptied, a fresh layout_banner
     * is inflated into it, and the banner is loaded again under the same four checks used in
     * initViews.
     */
    private void onCompressResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            binding.include.removeAllViews();  // Loại bỏ tất cả các view hiện tại trong includeLayout
            RelativeLayout includedView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
            binding.include.addView(includedView);  // Thêm view mới vào includeLayout

            // Kiểm tra quảng cáo và kết nối mạng
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) &&
                    RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                binding.include.setVisibility(View.VISIBLE);
            } else {
                binding.include.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sorts the videos in the ArrayList according to the selected sort option.
     */
    private void sortVideos() {
        // Collections.sort is stable, so items that compare as 0 keep the newest-first order left
        // by LoadVideosTask.
        Collections.sort(videos, (item1, item2) -> compareVideos(item1, item2));
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares two video items according to the selected sort option.
     *
     * @param item1 The first video item.
     * @param item2 The second video item.
     * @return A negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
     */
    private int compareVideos(FileItem item1, FileItem item2) {
        // Newest first, because file2 is compared with file1. Files modified at 100 and 200 come
        // out as 200, then 100. lastModified is read from disk on each comparison.
        if (sortOrder.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        } else if (sortOrder.equals(getString(R.string.name))) {
            // A case-sensitive String.compareTo, so "Zoo.mp4" sorts before "apple.mp4" since
            // uppercase letters have lower UTF-16 values.
            return item1.getName().compareTo(item2.getName());
        } else if (sortOrder.equals(getString(R.string.size))) {
            // Largest first, by comparing item2 with item1.
            return Long.compare(item2.getSize(), item1.getSize());
        } else {
            // An unknown sortOrder makes every pair equal, and the stable sort leaves the list
            // unchanged.
            return 0; // default case
        }
    }

    /**
     * Sets up the sort PopupMenuSortBinding with options and listeners.
     */
    private void setupSortPopup() {
        // Built once from initViews; the three option handlers and the dismiss listener are
        // attached here.
        PopupMenuSortBinding sortPopupBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        sortPopup = new PopupWindow(sortPopupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close this popup; hideMenus and the other handlers close it by
        // calling dismiss.
        sortPopup.setOutsideTouchable(false);

        sortPopupBinding.tvFilterTime.setOnClickListener(this::onSortByTimeClick);
        sortPopupBinding.tvFilterName.setOnClickListener(this::onSortByNameClick);
        sortPopupBinding.tvFilterSize.setOnClickListener(this::onSortBySizeClick);
        sortPopup.setOnDismissListener(this::onSortPopupDismissed);
    }

    private void onSortClick(View view) {
        fileMenu.dismiss();
        // Same toggle as the file menu: a second tap dismisses the popup, and onSortPopupDismissed
        // clears the flag.
        if (!sortPopupShowing) {
            sortPopup.showAsDropDown(view);
            sortPopupShowing = true;
        } else if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    private void onSortPopupDismissed() {
        sortPopupShowing = false;
    }

    /**
     * Each sort option sets sortOrder, sorts, updates the "sort by" label and closes the popup, in
     * that order, so the label matches the list.
     */
    private void onSortByTimeClick(View view) {
        sortOrder = getString(R.string.time);
        sortVideos();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    private void onSortByNameClick(View view) {
        sortOrder = getString(R.string.name);
        sortVideos();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    private void onSortBySizeClick(View view) {
        sortOrder = getString(R.string.size);
        sortVideos();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }


    /**
     * Each call starts again from allVideos, so the query can narrow or widen between keystrokes.
     */
    private void filterVideos(String text) {
        videos.clear();
        videos.addAll(allVideos);


        ArrayList<FileItem> filteredList = new ArrayList<>();
        filteredList.clear();
        for (int i = 0; i < videos.size(); i++) {
            // The name is lowercased before matching but the path is not. Since the query is
            // already lowercase, "trip" matches "Trip.mp4" by name but only lowercase parts of a
            // path.
            if (videos.get(i).getName().toLowerCase(Locale.ROOT).contains(text) || videos.get(i).getPath().contains(text)) {
                filteredList.add(videos.get(i));
            }
        }
        videos.clear();
        videos.addAll(filteredList);
        adapter.notifyDataSetChanged();
        // An empty result hides the sort bar and shows the empty-state views; any match reverses
        // that.
        if (videos.isEmpty()) {
            binding.sortType.setVisibility(View.GONE);
            binding.tvEmptyFile.setVisibility(View.VISIBLE);
            binding.emtyView.setVisibility(View.VISIBLE);
        } else {
            binding.sortType.setVisibility(View.VISIBLE);
            binding.tvEmptyFile.setVisibility(View.GONE);
            binding.emtyView.setVisibility(View.GONE);
        }
    }

    /**
     * Static so any activity can use it. When nothing has focus, a new View is created so there is
     * still a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a spinner, runs archiver.prepareArchive in the background, then closes the spinner on
     * the main thread and launches NewArchiveActivity through compressLauncher.
     */
    class CompressTask extends AsyncTask<String, ProgressDialog, Boolean> {

        private Context context;
        private ProgressDialog progressDialog;
        private NewArchiveActivity archiver;

        public CompressTask(Context context, NewArchiveActivity archiver) {
            this.context = context;
            this.archiver = archiver;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }


        @Override
        public Boolean doInBackground(String... params) {
            archiver.prepareArchive();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // The save folder comes from the first selected file. For the path
            // "/storage/emulated/0/Movies/clip.mp4" and the name "clip.mp4", "/clip.mp4" is cut
            // off to give "/storage/emulated/0/Movies". The name has to be the last segment of the
            // path.
            String pathToRemove = "/" + selectedFiles.get(0).getName();
            String pathSave = selectedFiles.get(0).getPath().substring(0, selectedFiles.get(0).getPath().lastIndexOf(pathToRemove));
            Intent intent = new Intent(VideosActivity.this, NewArchiveActivity.class);
            // The whole selection is passed as "Elements" and the derived folder as "ElementPath".
            intent.putExtra("Elements", selectedFiles);
            intent.putExtra("ElementPath", pathSave);
            compressLauncher.launch(intent);
        }
    }

    /**
     * Goes through the overridden onBackPressed, so the back icon also opens the main screen.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCompressClick(View view) {
        fileMenu.dismiss();
        sortPopup.dismiss();
        AnalyticsHelper.logEvent(this, "video_compress_click");
        // With no selection the user only sees a toast, and the counter is not raised.
        if (!selectedFiles.isEmpty()) {
            // An interstitial is tried only when all of these hold: network available, at least
            // one interstitial id, the "inter_compress" flag, and enough time since
            // RemoteConfigHelper.lastFetchTime. With an interval of 30, more than 30000 ms must
            // have passed. If any check fails, compression starts at once.
            if (isNetworkConnected(this) && ADSIdAPI.listIDAdsInterAll.size() > 0
                    && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
                if (System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime > RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L) {
                    if (RemoteConfigHelper.interstitialAd != null) {
                        // Whether the ad closes or fails to show, compression starts, the shared
                        // ad is cleared so it is not shown twice, and a new one is preloaded.
                        AdManager.getInstance().showInterstitialAd(this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                startCompression();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShow() {
                                super.onAdFailedToShow();
                                startCompression();
                                RemoteConfigHelper.interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        startCompression();
                    }
                } else {
                    startCompression();
                }
            } else {
                startCompression();
            }
            // Raised as soon as the click is handled, even when compression itself waits for the
            // ad to close.
            compressCount++;
            AppPrefs.putIntPref(this, "COMPRESS_COUNT", compressCount);
        } else {
            Toast.makeText(VideosActivity.this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();

        }


    }

    private void onSearchOpened(View view) {
        // Search opens only when the list has items.
        if (!videos.isEmpty()) {
            fileMenu.dismiss();
            sortPopup.dismiss();
            AnalyticsHelper.logEvent(this, "video_search_click");


            // The snapshot is taken here, and each reload refreshes it. Search opens only when
            // there is something to search.
            allVideos.clear();
            allVideos.addAll(videos);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }


    }

    /**
     * Setting empty text fires afterTextChanged, which restores the full list.
     */
    private void clearSearchText(View view) {
        binding.edtSearchFile.setText("");
    }

    private void onSearchClosed(View view) {
        fileMenu.dismiss();
        sortPopup.dismiss();
        hideKeyboard(VideosActivity.this);
        // Clearing the text restores the full list through the watcher before the search bar is
        // hidden.
        binding.edtSearchFile.setText("");


        binding.rlSearchFile.setVisibility(View.GONE);
        binding.topBarDetail.setVisibility(View.VISIBLE);
    }


    /**
     * Nothing happens with no selection. After confirmation each selected file is moved with
     * FileMover.moveToSafe.
     */
    private void onMoveSelectedClick(View view) {

        if (!selectedFiles.isEmpty()) {
            // The selection count is passed so the dialog can show how many files will move;
            // moveSelectedToSafe runs after the user confirms.
            ConfirmMoveDialog confirmMoveDialog = new ConfirmMoveDialog(this, selectedFiles.size(), this::moveSelectedToSafe);
            confirmMoveDialog.show();
        }

    }

    private void exitSelectionMode(View view) {
        fileMenu.dismiss();
        sortPopup.dismiss();

        // Acts only while the adapter is in selection mode. It unflags the shown items, restores
        // the top bar and clears selectedFiles; because the list is now empty, the button takes
        // its grey compress_normal state.
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            for (FileItem item : videos) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();

            binding.imgBackFile.setVisibility(View.VISIBLE);
            binding.imgSearchFile.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.ivMoveToSafe.setVisibility(View.GONE);
            selectedFiles.clear();
            if (selectedFiles.isEmpty()) {
                binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_cccccc));
                binding.fltZip.setText(R.string.compress_normal);
            } else {
                if (selectedFiles.size() == 1) {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(VideosActivity.this.getString(R.string.compress_one_files));
                } else {
                    binding.fltZip.setBackground(DrawableLoader.getDrawable(VideosActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(VideosActivity.this.getString(R.string.compress_some_file, String.valueOf(selectedFiles.size())));

                }
            }
        }

    }

    /**
     * Closes both popups; bound to taps on the root view.
     */
    private void hideMenus(View view) {
        fileMenu.dismiss();
        sortPopup.dismiss();
    }


    /**
     * Moves each selected file with FileMover.moveToSafe, leaves selection mode, then rescans so
     * the moved files drop out of the list.
     */
    private void moveSelectedToSafe() {
        // Iterate over each file in the selectedFiles list
        for (SelectedFile file : selectedFiles) {
            // Create a new File object from the file path
            File fileToMove = new File(file.getPath());

            // Move the file to the safe
            FileMover.moveToSafe(fileToMove, this);
        }

        // Dismiss the file menu
        fileMenu.dismiss();
        // exitSelectionMode does not read its view argument, so null is accepted here.
        exitSelectionMode(null);

        // Reload the video list
        new LoadVideosTask().execute(storageDir.getAbsolutePath());
    }


    /**
     * Loads only when no interstitial is cached in RemoteConfigHelper.interstitialAd, at least one
     * id exists and "inter_compress" is set. The loaded ad is stored there for onCompressClick to
     * show.
     */
    private void loadInterstitialAd() {
        if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size() > 0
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
     * Expects a non-empty selectedFiles, which onCompressClick checks before any call. It derives
     * the first file's folder the same way CompressTask does, then runs CompressTask.
     */
    private void startCompression() {
        String[] selectedPaths = new String[selectedFiles.size()];
        for (int i = 0; i < selectedFiles.size(); i++) {
            selectedPaths[i] = String.valueOf(selectedFiles.get(i).getPath());
        }
        String pathToRemove = "/" + this.selectedFiles.get(0).getName();
        String pathSave = this.selectedFiles.get(0).getPath().substring(0, this.selectedFiles.get(0).getPath().lastIndexOf(pathToRemove));
        Log.e("pathSave", pathSave + "     s");

        NewArchiveActivity archiveActivity = new NewArchiveActivity();
        new CompressTask(this, archiveActivity).execute();
    }

    public void openVideo(final File file) {
        if (file.exists()) {
            Intent intent;
            String extension = ArchiveDetector.getExtension(file.getName());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            try {

                AnalyticsHelper.logEvent(this, "video_view");
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The authority has to match a provider declared with packageName + ".provider";
                // FileProvider throws IllegalArgumentException for a file outside its configured
                // paths, and the catch below handles that.
                Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(videoUri, "video/*");
                // Called just before another app is opened to play the video.
                AppOpenManager.getInstance().disableAppResumeWithActivity(VideosActivity.class);
                startActivity(intent);

            } catch (Exception e) {
                Log.e("errorOPenFile", e.getMessage());
                Toast.makeText(VideosActivity.this, getText(R.string.aucun_app_pour_fichier), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(VideosActivity.this, getString(R.string.file_dont_exist), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Supplies the view binding that BaseActivity exposes as binding.
     */
    @Override
    @NonNull
    public ActivityVideosBinding inflateBinding() {
        return ActivityVideosBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Every run clears the shared videos list in onPreExecute on the main thread, collects the
     * scan result in doInBackground, then appends, sorts and shows it in onPostExecute. The adapter
     * holds the same list, so it must be changed in place and never reassigned.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadVideosTask extends AsyncTask<String, String, String> {
        /**
         * Written by doInBackground on the worker thread and read by onPostExecute on the main
         * thread; AsyncTask orders the two.
         */
        private ArrayList<FileItem> found;

        @Override
        public String doInBackground(String... params) {
            // Walks the whole tree under storageDir, which can take a while on large storage,
            // which is why it runs in the background.
            found = scanVideos(storageDir);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Appends to the list that onPreExecute emptied, so each run shows only this scan's
            // files.
            videos.addAll(found);
            binding.loadingContainer.setVisibility(View.GONE);
            // Each pass swaps position i with any later item that is newer, so the list ends
            // newest first. Times 1, 3, 2 become 3, 1, 2 after i=0 and 3, 2, 1 after i=1. A reload
            // comes back in this order, and sortVideos then applies the chosen sortOrder.
            for (int i = 0; i < videos.size(); i++) {
                for (int j = i + 1; j < videos.size(); j++) {
                    // getDate must be a numeric string, because Long.parseLong throws on
                    // anything else.
                    if (Long.parseLong(videos.get(i).getDate()) < Long.parseLong(videos.get(j).getDate())) {
                        FileItem tmp = videos.get(i);
                        videos.set(i, videos.get(j));
                        videos.set(j, tmp);
                    }
                }
            }

            // No videos hides the sort bar and shows the empty-state views; otherwise the reverse.
            if (videos.isEmpty()) {
                binding.sortType.setVisibility(View.GONE);
                binding.tvEmptyFile.setVisibility(View.VISIBLE);
                binding.emtyView.setVisibility(View.VISIBLE);
            } else {
                binding.sortType.setVisibility(View.VISIBLE);
                binding.emtyView.setVisibility(View.GONE);
                binding.tvEmptyFile.setVisibility(View.GONE);
            }
            // Reorders the newest-first list by the chosen sortOrder, so a reload keeps the user's
            // current sort.
            sortVideos();
            // An open search starts again from the reloaded files.
            allVideos.clear();
            allVideos.addAll(videos);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            // Clears the old entries and redraws before the scan starts, so stale rows are not
            // shown during loading.
            videos.clear();
            adapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Depth-first recursion: each directory's matches are added at the point it appears in
     * listFiles, whose order is not specified. Every name ending in one of the five suffixes
     * becomes a FileItem through FileItemFactory.fromPath. The five branches do the same thing, so
     * their order does not change the result.
     */
    public ArrayList<FileItem> scanVideos(File directory) {

        ArrayList<FileItem> videoList = new ArrayList<>();
        // listFiles returns null for a directory that cannot be read, and that directory is then
        // skipped.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        videoList.addAll(scanVideos(file));
                    } else {
                        if (file.getName().endsWith(videoExtensions[0])) {
                            videoList.add(FileItemFactory.fromPath(file.getPath()));


                        } else if (file.getName().endsWith(videoExtensions[1])) {
                            videoList.add(FileItemFactory.fromPath(file.getPath()));

                        } else if (file.getName().endsWith(videoExtensions[2])) {
                            videoList.add(FileItemFactory.fromPath(file.getPath()));

                        } else if (file.getName().endsWith(videoExtensions[3])) {
                            videoList.add(FileItemFactory.fromPath(file.getPath()));

                        } else if (file.getName().endsWith(videoExtensions[4])) {
                            videoList.add(FileItemFactory.fromPath(file.getPath()));

                        }
                    }
                }
            }
        }
        return videoList;

    }


    /**
     * Back always starts MainScreenActivity anew and finishes this screen, instead of returning to
     * whatever was below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initViews.
        unregisterReceiver(actionReceiver);
    }

    /**
     * Left empty; all listeners are wired in initData.
     */
    @Override
    public void initListeners() {


    }
}
