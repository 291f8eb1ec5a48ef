/*
 * Shows every audio file found under external storage as a list that the user can open, rename,
 * move to the safe folder, inspect, search, sort, multi-select and pass to the archive screen for
 * compression, with banner and interstitial ads around it. initViews must run before initData,
 * because initData's listeners use the adapter and both popups that initViews creates.
 * MusicLoaderTask does each load: it clears musicFiles, scans storageDir off the main thread, then
 * refills, orders and snapshots the list into allMusicFiles. musicFiles is the adapter's own
 * backing list, allMusicFiles is the search source, and selectedItems holds the checked files that
 * compression and bulk moves act on.
 */
package com.talvotia.extractfile.filecompress.zip.features.music;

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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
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

import app.base.BaseActivity;
import app.binding.MusicsBinding;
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

import adapter.FileListAdapter;
import callback.AdCallback;
import model.FileItem;
import model.FileItemFactory;
import selection.SelectedFile;
import ma.FileScanner;
import archive.ArchiveDetector;
import files.FileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MusicsActivity extends BaseActivity<MusicsBinding> {

    /**
     * Built in initViews over the musicFiles object itself, so after any change to musicFiles,
     * notifyDataSetChanged must be called before the list shows it.
     */
    private FileListAdapter adapter;
    /**
     * Root of the recursive scan. It is set once in initViews and read by every reload after a
     * rename or a move.
     */
    File storageDir;

    /**
     * Created in setupSortPopup during initViews. Most click handlers call dismiss on it without a
     * null check, so it must exist before any listener can fire.
     */
    PopupWindow sortPopup;

    /**
     * Checked files in the order they were tapped. The first entry decides the folder that is
     * passed to the archive screen.
     */
    public ArrayList<SelectedFile> selectedItems = new ArrayList<>();

    private FileScanner helper;
    PopupWindow fileMenuPopup;
    OptionMenuFileBinding fileMenuBinding;
    /**
     * Filled only with clear and addAll and never reassigned, so the adapter's reference to it
     * stays valid across reloads and searches.
     */
    private ArrayList<FileItem> musicFiles = new ArrayList<>();
    /**
     * Full result of the last load or search opening. filterMusic narrows from it, and an empty
     * query restores from it.
     */
    private ArrayList<FileItem> allMusicFiles = new ArrayList<>();
    private String categoryFile = "";

    /**
     * The initial "Time" is replaced by the localized label in initViews. compareBySortOrder then
     * matches it against the same string resources.
     */
    String sortOrder = "Time";
    /**
     * Both flags are set when a popup is shown and cleared by that popup's dismiss listener, so a
     * second tap on the same anchor closes the popup instead of reopening it.
     */
    boolean sortPopupShowing = false;
    boolean fileMenuShowing = false;
    /**
     * Loaded from preferences with 1 as the default, then raised and saved on each compress tap
     * made with a selection.
     */
    int compressCount;

    /**
     * findMusicFiles checks these with a case-sensitive endsWith on the whole name and no dot.
     * "track.mp3" matches, "track.MP3" does not, and any name ending in "au" is taken.
     */
    private static final String[] audioExtensions = {
            "mp3",
            "aac",
            "au",
            "mid",
            "ra",
            "snd",
            "wma",
            "wav"
    };

    @NonNull
    @Override
    public MusicsBinding inflateBinding() {
        // Other methods reach the screen's views through the binding this creates.
        return MusicsBinding.inflate(LayoutInflater.from(this));
    }


    /**
     * Result callback of archiveLauncher. Only RESULT_OK rebuilds the banner slot: the old views
     * are removed and a fresh layout_banner is added. An ad is loaded only when ads are enabled,
     * the network is up, the "banner_all" flag is on and at least one banner ID exists. If any of
     * these fails the slot is hidden. Any other result code leaves the banner as it was.
     */
    private void refreshBanner(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK){
            binding.includeBar.removeAllViews();
            RelativeLayout banner = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner,null, false);
            binding.includeBar.addView(banner);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)){
                if (RemoteFillPrefs.getFillFlag(this, "banner_all")&& ADSIdAPI.listIDAdsBanner.size()>0) {
                    AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                    binding.includeBar.setVisibility(View.VISIBLE);
                }else {binding.includeBar.setVisibility(View.GONE);}
            }else {binding.includeBar.setVisibility(View.GONE);}
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> archiveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::refreshBanner
    );

    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        // The background is picked after the saved theme is applied: dark mode gives
        // bg_music_dark, otherwise bg_music_light.
        binding.getRoot().setBackground(ContextCompat.getDrawable(this,
                ThemeManager.isDarkMode(this) ? R.drawable.bg_music_dark : R.drawable.bg_music_light));
        compressCount = AppPrefs.getIntPref(this, "COMPRESS_COUNT", 1);
        helper = new FileScanner(this);
        storageDir = Environment.getExternalStorageDirectory();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter gets the same list instance that MusicLoaderTask and filterMusic later
        // modify in place.
        adapter = new FileListAdapter(this, musicFiles);

        binding.lvFile.setLayoutManager(linearLayoutManager);
        binding.lvFile.setAdapter(adapter);
        // sortOrder holds the localized label, which is both shown in tvSortType and used by
        // compareBySortOrder.
        sortOrder = getString(R.string.time);
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));

        // Creates sortPopup before the adapter listeners and click handlers that dismiss it can
        // run.
        setupSortPopup();
        // If the extra is missing, categoryFile keeps its empty default.
        if (getIntent().getStringExtra("category_file_main") != null) {
            categoryFile = getIntent().getStringExtra("category_file_main");
        }

        selectedItems.clear();
        musicFiles.clear();

        // Call AsyncTask to load music files
        new MusicLoaderTask().execute(storageDir.getAbsolutePath());

        // Shows the cleared list while the background scan runs.
        adapter.notifyDataSetChanged();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_extra");
        intentFilter.addAction("action_compress");
        // Listens for the two actions that make this screen finish and hand over to the extracted
        // or compressed list. onDestroy unregisters the receiver.
        registerReceiver(actionReceiver, intentFilter);
        // Preloads the shared interstitial so one may be ready when the user taps compress.
        loadInterstitialAd();
        // Same banner conditions as refreshBanner, but this toggles the view with id include.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
            if (RemoteFillPrefs.getFillFlag(this,"banner_all")&& ADSIdAPI.listIDAdsBanner.size()>0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                findViewById(R.id.include).setVisibility(View.VISIBLE);
            }else findViewById(R.id.include).setVisibility(View.GONE);
        } else findViewById(R.id.include).setVisibility(View.GONE);


        //File Menu
        fileMenuBinding = OptionMenuFileBinding.inflate(LayoutInflater.from(this), null, false);

        // Created once and reused for every file. showFileMenu rebinds its three actions before
        // each showing.
        fileMenuPopup = new PopupWindow(fileMenuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resetting the flag on every dismissal, including outside touches, lets the next
        // tap on a file's more button open the menu instead of toggling it shut.
        fileMenuPopup.setOnDismissListener(() -> resetFileMenuFlag());

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        // Tapping the root or the list container closes whichever popup is open.
        binding.getRoot().setOnClickListener(this::dismissPopups);
        binding.listContainer.setOnClickListener(this::dismissPopupsOnMenu);
        binding.tvCancel.setOnClickListener(this::clearSelection);
        binding.ivMoveToSafe.setOnClickListener(this::onMoveClick);
        binding.imgCancelSearch.setOnClickListener(this::closeSearch);
        binding.icClearText.setOnClickListener(this::clearSearchText);
        binding.imgSearchFile.setOnClickListener(this::openSearch);
        binding.fltZip.setOnClickListener(this::onCompressClick);
        binding.imgBackFile.setOnClickListener(this::onBackClick);
        // Every callback closes open popups first, so only one overlay is visible at a time.
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onMoreClick(FileItem item, View view) {
                sortPopup.dismiss();
                hideKeyboard(MusicsActivity.this);
                // Directories get no menu. Any exception thrown while checking the path is printed
                // and the tap is ignored.
                try {
                    File file = new File(item.getPath());
                    if (!file.isDirectory()) {
                        showFileMenu(view, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(FileItem item) {
                // Only regular files are opened, and openFile hands them to an external audio
                // player.
                fileMenuPopup.dismiss();
                sortPopup.dismiss();
                AnalyticsHelper.logEvent(MusicsActivity.this, "image_click");
                Log.e("sdfadfeef", item + "                 " + musicFiles.size());
                File file = new File(item.getPath());
                hideKeyboard(MusicsActivity.this);
                if (!file.isDirectory()) {
                    openFile(new File(item.getPath()));
                }

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemLongClick(FileItem item, View view) {
                // Swaps the back and search icons for cancel and move. The adapter keeps the
                // selection mode itself, and clearSelection reads it back.
                binding.imgBackFile.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                fileMenuPopup.dismiss();
                sortPopup.dismiss();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemSelected(FileItem item) {
                fileMenuPopup.dismiss();
                sortPopup.dismiss();
                hideKeyboard(MusicsActivity.this);
                // The item is toggled first, so the following branch sees the new state. Selecting
                // adds a SelectedFile, and deselecting drops the entry whose path matches.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    SelectedFile selectedFile = new SelectedFile(item.getPath(), item.getName());
                    selectedItems.add(selectedFile);
                } else {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).getPath().equals(item.getPath())) {
                            selectedItems.remove(i);
                        }
                    }
                }
                // The compress button follows the count: 0 gives the gray default label, 1 gives
                // the single-file text, and for example 3 fills "3" into compress_some_file.
                if (selectedItems.isEmpty()) {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(MusicsActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltZip.setText(R.string.compress_normal);
                } else if (selectedItems.size() == 1) {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(MusicsActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_one_files));
                } else {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(MusicsActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedItems.size())));
                }
            }
        });
        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query is lowercased with Locale.ROOT and trimmed before filtering,
                // so " Rock " filters by "rock". Spaces alone trim to "", which every name
                // contains, so the full list stays visible. Clearing the field restores the
                // snapshot and hides the empty-state views.
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    String newString = binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim();

                    filterMusic(newString);
                    binding.icClearText.setVisibility(View.VISIBLE);
                } else {
                    binding.icClearText.setVisibility(View.GONE);
                    musicFiles.clear();
                    musicFiles.addAll(allMusicFiles);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.sortType.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Tapping the sort chip toggles the sort popup.
        binding.sortType.setOnClickListener(this::showSortMenu);
    }

    /**
     * Dismiss listener of fileMenuPopup.
     */
    private void resetFileMenuFlag() {
        fileMenuShowing = false;
    }

    /**
     * Listeners are rebound on every call so the actions target the file whose more button was
     * tapped. A tap while the menu is open dismisses it instead.
     */
    public void showFileMenu(View anchorView, FileItem item) {
        // This File is what the three menu actions close over, so each action targets the file
        // whose button was tapped.
        File file1 = new File(item.getPath());
        fileMenuBinding.tvRename.setOnClickListener(v -> showRenameDialog(file1, v));
        fileMenuBinding.tvMoveToSafe.setOnClickListener(v -> showMoveDialog(file1, v));
        fileMenuBinding.tvInfo.setOnClickListener(v -> showFileDetails(file1, v));
        if (!fileMenuShowing) {
            fileMenuPopup.showAsDropDown(anchorView);
            fileMenuShowing = true;
        } else {
            fileMenuPopup.dismiss();
        }
    }

    /**
     * The info dialog is shown first, then the menu under it is closed.
     */
    private void showFileDetails(File file, View view1) {
        FileInfoDialog dialog = new FileInfoDialog(this, file);
        dialog.show();
        fileMenuPopup.dismiss();
    }

    /**
     * Closes the menu before the dialog opens. The dialog's callback passes only the edited base
     * name to renameFile.
     */
    private void showRenameDialog(File file1, View v) {
        fileMenuPopup.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");
        // Removes the trailing ".ext" from the name. "track.mp3" gives "track", the only part the
        // dialog lets the user edit.
        String nameWithoutExtension = FileExtensions.getNameWithoutExtension(file1);
        RenameDialog dialog = new RenameDialog(this, nameWithoutExtension, (newName) -> {
            renameFile(file1, newName);
        });
        dialog.show();
    }

    /**
     * Keeps the original extension and folder. Renaming "track.mp3" to "song" targets "song.mp3"
     * next to it. On success the whole storage tree is scanned again rather than just this one
     * item being updated.
     */
    private void renameFile(File file1, String newName) {
        String type = FileExtensions.getExtension(file1);
        String newFileName = newName + "." + type;
        File newFile = new File(file1.getParent(), newFileName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file1, newFile)) {
            return;
        }
        new MusicLoaderTask().execute(storageDir.getAbsolutePath());
    }

    /**
     * Passes a count of 1 to the dialog. The move runs only from the dialog's confirm callback.
     */
    private void showMoveDialog(File file1, View v) {
        ConfirmMoveDialog dialog = new ConfirmMoveDialog(this, 1, () -> {
            moveFileToSafe(file1);
        });
        dialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void moveFileToSafe(File file1) {
        AnalyticsHelper.logEvent(this, "file_move_in_safe");
        FileMover.moveToSafe(file1, this);
        fileMenuPopup.dismiss();
        new MusicLoaderTask().execute(storageDir.getAbsolutePath());
    }

    @SuppressLint("NonConstantResourceId")
    private void onBackClick(View view) {
        onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    private void onCompressClick(View view) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();

        if (!selectedItems.isEmpty()) {
            AnalyticsHelper.logEvent(this, "music_compress_click");
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
                long time = System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime;
                long saveTime = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start");
                if (time > (saveTime * 1000L)) {
                    if (RemoteConfigHelper.interstitialAd != null) {
                        AdManager.getInstance().showInterstitialAd(MusicsActivity.this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                startCompression();
                                // The shown ad is cleared from the shared slot so
                                // loadInterstitialAd will fetch a new one.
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

            } else startCompression();
            // Saved as soon as compression is requested, even while an ad is still on screen. A
            // stored 1 becomes 2.
            AppPrefs.putIntPref(this, "COMPRESS_COUNT", ++compressCount);
        } else {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads only when the shared static slot is empty, so repeated calls from this or other
     * screens do not stack loads. The loaded ad is stored in RemoteConfigHelper for any screen to
     * show.
     */
    private void loadInterstitialAd() {
        if (AdsChecker.isAdsEnabled(this)
                && NetworkUtils.isNetworkAvailable(this)
                && RemoteConfigHelper.interstitialAd == null
                && ADSIdAPI.listIDAdsInterAll.size() > 0
                && RemoteFillPrefs.getFillFlag(this, "inter_compress")
        ) {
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
     * Requires a non-empty selectedItems, since it reads entry 0. onCompressClick makes sure of
     * this before calling.
     */
    private void startCompression() {

        String[] paths = new String[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            paths[i] = String.valueOf(selectedItems.get(i).getPath());
        }
        String nameDelete = "/" + selectedItems.get(0).getName();
        // Cuts the trailing "/name" to get the folder. "/storage/x/Music/a.mp3" with name "a.mp3"
        // gives "/storage/x/Music".
        String pathSave = selectedItems.get(0).getPath().substring(0, selectedItems.get(0).getPath().lastIndexOf(nameDelete));
        Log.e("pathSave", pathSave + "     s");
        NewArchiveActivity newArchiveActivity = new NewArchiveActivity();
        // ArchiveTask shows a spinner, runs prepareArchive in the background, then opens the
        // archive screen through archiveLauncher.
        new ArchiveTask(this, newArchiveActivity).execute();
    }


    public void openFile(File file) {
        if (file.exists()) {
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            String mimeType = myMime.getMimeTypeFromExtension(ArchiveDetector.getExtension(file.getName()).toLowerCase());
            try {

                AnalyticsHelper.logEvent(this, "music_view");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "audio/*");
                // Tells the app-open manager to turn off its app-resume handling for this activity
                // before the player opens.
                AppOpenManager.getInstance().disableAppResumeWithActivity(MusicsActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("errorOPenFile", e.getMessage());
                Toast.makeText(this, getText(R.string.aucun_app_pour_fichier), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.file_dont_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The three entries each set sortOrder and sort the list. The dismiss listener clears
     * sortPopupShowing however the popup is closed.
     */
    private void setupSortPopup() {
        PopupMenuSortBinding sortBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);

        sortPopup = new PopupWindow(sortBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(false);
        sortBinding.tvFilterTime.setOnClickListener(this::sortByTime);
        sortBinding.tvFilterName.setOnClickListener(this::sortByName);
        sortBinding.tvFilterSize.setOnClickListener(this::sortBySize);
        sortPopup.setOnDismissListener(this::resetSortFlag);
    }

    /**
     * Closes the file menu first, then opens or closes the sort popup depending on
     * sortPopupShowing.
     */
    private void showSortMenu(View anchorView) {
        fileMenuPopup.dismiss();
        if (!sortPopupShowing) {
            sortPopup.showAsDropDown(anchorView);
            sortPopupShowing = true;
        } else if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }


    private void resetSortFlag() {
        sortPopupShowing = false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void sortByTime(View view) {
        // The label is set before sorting because compareBySortOrder reads sortOrder on each
        // comparison.
        sortOrder = getString(R.string.time);
        sortMusicList();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void sortByName(View view) {
        sortOrder = getString(R.string.name);
        sortMusicList();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void sortBySize(View view) {
        sortOrder = getString(R.string.size);
        sortMusicList();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortOrder));
        sortPopup.dismiss();
    }

    /**
     * Sorts the list currently shown in place. During a search only the filtered items are
     * reordered, and allMusicFiles keeps its earlier order.
     */
    private void sortMusicList() {

        Collections.sort(musicFiles, (item1, item2) -> compareBySortOrder(item1, item2));
        adapter.notifyDataSetChanged();
    }

    /**
     * Time reads lastModified from disk for each comparison and puts the newest first; a missing
     * file reads as 0 and goes last. Name uses case-sensitive String.compareTo, so "Zed" comes
     * before "abc". Size puts the largest first. Any other label returns 0, and because
     * Collections.sort is stable, the order stays as it is.
     */
    private int compareBySortOrder(FileItem item1, FileItem item2) {

        if (sortOrder.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        } else if (sortOrder.equals(getString(R.string.name))) {
            return item1.getName().compareTo(item2.getName());
        } else if (sortOrder.equals(getString(R.string.size))) {
            return Long.compare(item2.getSize(), item1.getSize());
        }
        return 0;
    }

    /**
     * Moves every selected file, leaves selection mode, then reloads so the moved files disappear.
     */
    private void moveSelectedToSafe() {
        for (SelectedFile selectedFile : selectedItems) {
            FileMover.moveToSafe(new File(selectedFile.getPath()), this);
        }
        fileMenuPopup.dismiss();
        clearSelection(null);
        new MusicLoaderTask().execute(storageDir.getAbsolutePath());
    }

    /**
     * Does nothing with an empty selection. The confirm dialog is told how many files will move.
     */
    private void onMoveClick(View view) {
        sortPopup.dismiss();
        fileMenuPopup.dismiss();
        if (!selectedItems.isEmpty()) {
            ConfirmMoveDialog dialog = new ConfirmMoveDialog(this, selectedItems.size(), this::moveSelectedToSafe);
            dialog.show();
        }
    }

    /**
     * Acts only while the adapter is in selection mode. selectedItems is cleared just before the
     * button update, so the button always returns to its gray default label.
     */
    private void clearSelection(View v) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            for (FileItem item : musicFiles) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            binding.imgBackFile.setVisibility(View.VISIBLE);
            binding.imgSearchFile.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.ivMoveToSafe.setVisibility(View.GONE);
            selectedItems.clear();
            if (selectedItems.isEmpty()) {
                binding.fltZip.setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_corner_8dp_cccccc));
                binding.fltZip.setText(R.string.compress_normal);
            } else if (selectedItems.size() == 1) {
                binding.fltZip.setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
                binding.fltZip.setText(getString(R.string.compress_one_files));
            } else {
                binding.fltZip.setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_corner_8dp_0066ff));
                binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedItems.size())));
            }
        }
    }


    private void dismissPopupsOnMenu(View v) {
        sortPopup.dismiss();
        fileMenuPopup.dismiss();

    }

    private void dismissPopups(View v) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
    }

    /**
     * Setting empty text fires afterTextChanged, which restores the full list.
     */
    private void clearSearchText(View v) {
        binding.edtSearchFile.setText("");
    }

    /**
     * Closes popups first. Search opens only when files are listed.
     */
    private void openSearch(View v) {
        sortPopup.dismiss();
        fileMenuPopup.dismiss();
        // Search opens only when something is listed. The snapshot is taken here, and each reload
        // refreshes it.
        if (!musicFiles.isEmpty()) {
            AnalyticsHelper.logEvent(this, "music_search_click");
            allMusicFiles.clear();
            allMusicFiles.addAll(musicFiles);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Always starts again from allMusicFiles, so both narrowing ("ro") and widening ("r") work.
     * The name is lowercased before matching, but the path is compared as stored. So the query
     * "music" matches a path containing "/music/" but not "/Music/".
     */
    @SuppressLint("NotifyDataSetChanged")
    private void filterMusic(String newText) {
        musicFiles.clear();
        musicFiles.addAll(allMusicFiles);
        ArrayList<FileItem> filteredFiles = new ArrayList<>();
        filteredFiles.clear();
        for (int i = 0; i < musicFiles.size(); i++) {
            if (musicFiles.get(i).getName().toLowerCase(Locale.ROOT).contains(newText) ||
                    musicFiles.get(i).getPath().contains(newText)) {
                filteredFiles.add(musicFiles.get(i));
            }
        }
        musicFiles.clear();
        musicFiles.addAll(filteredFiles);
        adapter.notifyDataSetChanged();
        // An empty result hides the sort chip and shows the empty-state views. Any match reverses
        // this.
        if (musicFiles.isEmpty()) {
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
     * Clearing the text first restores the full list through the watcher, then the normal top bar
     * comes back.
     */
    @SuppressLint("NonConstantResourceId")
    private void closeSearch(View view) {
        fileMenuPopup.dismiss();
        sortPopup.dismiss();
        hideKeyboard(this);
        binding.edtSearchFile.setText("");
        binding.rlSearchFile.setVisibility(View.GONE);
        binding.topBarDetail.setVisibility(View.VISIBLE);
    }

    /**
     * When nothing has focus, a new View is used so there is still a view to ask for a window
     * token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does not call super. It always opens the main screen and closes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }

    /**
     * Both actions close this screen and open the matching result list. Any other action is
     * ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "action_extra":
                    finish();
                    startActivity(new Intent(MusicsActivity.this, ExtracktedActivity.class));
                    break;
                case "action_compress":
                    finish();
                    startActivity(new Intent(MusicsActivity.this, CompressActivity.class));
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initViews.
        unregisterReceiver(actionReceiver);
    }

    /**
     * Depth-first walk over dir and all its subfolders. A directory whose listFiles returns null
     * adds nothing. Results follow the order of listFiles, and each match becomes a FileItem
     * through FileItemFactory. It runs on MusicLoaderTask's background thread.
     */
    public ArrayList<FileItem> findMusicFiles(File dir) {
        ArrayList<FileItem> files = new ArrayList<>();

        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file != null) {
                    if (file.isDirectory()) {
                        files.addAll(findMusicFiles(file));
                    } else {
                        // Every branch adds the same way, so the first matching suffix adds the
                        // file once and the others are skipped.
                        if (file.getName().endsWith(audioExtensions[0])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[1])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[2])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[3])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[4])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[5])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[6])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(audioExtensions[7])) {
                            files.add(FileItemFactory.fromPath(file.getPath()));
                        }

                    }
                }
            }
        }
        return files;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background prepareArchive
     * call. The spinner is created in onPreExecute, which onPostExecute needs before it can
     * dismiss it.
     */
    class ArchiveTask extends AsyncTask<String, ProgressDialog, Boolean> {
        private Context context;
        private NewArchiveActivity archiveActivity;
        private ProgressDialog progressDialog;

        public ArchiveTask(Context context, NewArchiveActivity archiveActivity) {
            this.context = context;
            this.archiveActivity = archiveActivity;
        }

        @Override
        public Boolean doInBackground(String... params) {
            archiveActivity.prepareArchive();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // Same folder derivation as startCompression: the first selected file's path minus
            // "/name".
            String nameDelete = "/" + selectedItems.get(0).getName();
            String pathSave = selectedItems.get(0).getPath().substring(0, selectedItems.get(0).getPath().lastIndexOf(nameDelete));
            Intent intent = new Intent(MusicsActivity.this, NewArchiveActivity.class);
            // The archive screen receives the selection under "Elements" and the destination
            // folder under "ElementPath". Its result comes back to refreshBanner.
            intent.putExtra("Elements", selectedItems);
            intent.putExtra("ElementPath", pathSave);
            archiveLauncher.launch(intent);

        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class MusicLoaderTask extends AsyncTask<String, String, String> {
        private ArrayList<FileItem> found;

        @Override
        public String doInBackground(String... params) {
            // Collected off the main thread; the adapter's list is filled in onPostExecute.
            found = findMusicFiles(storageDir);
            return null;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onPostExecute(String result) {
            // Adds to the list that onPreExecute emptied.
            musicFiles.addAll(found);
            binding.loadingContainer.setVisibility(View.GONE);
            long date1 = 0, date2 = 0;
            // Pairwise swap pass putting the newest getDate first. getDate must hold a numeric
            // string for Long.parseLong. For example, dates [5, 9, 7] become [9, 5, 7] and then
            // [9, 7, 5].
            for (int i = 0; i < musicFiles.size(); i++) {
                for (int j = i + 1; j < musicFiles.size(); j++) {
                    date1 = Long.parseLong(musicFiles.get(i).getDate());
                    date2 = Long.parseLong(musicFiles.get(j).getDate());

                    if (date1 < date2) {
                        FileItem newFile;

                        newFile = musicFiles.get(i);
                        musicFiles.set(i, musicFiles.get(j));
                        musicFiles.set(j, newFile);
                    }
                }
            }
            if (musicFiles.isEmpty()) {
                binding.sortType.setVisibility(View.GONE);
                binding.tvEmptyFile.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.sortType.setVisibility(View.VISIBLE);
            }
            // Applies the chosen sort order on top of the date pass, so with Time selected,
            // lastModified from disk decides the final order.
            sortMusicList();
            // An open search starts again from the reloaded files.
            allMusicFiles.clear();
            allMusicFiles.addAll(musicFiles);
        }

        @Override
        public void onPreExecute() {
            musicFiles.clear();
            adapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    @Override
    public void initListeners() {

    }

}
