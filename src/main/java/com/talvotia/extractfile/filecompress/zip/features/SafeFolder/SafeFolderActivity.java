/*
 * Shows the files kept in a private "Safe" folder under the app's files directory as a sortable,
 * searchable list, and lets the user open, rename, inspect or move files back out. initViews
 * creates the folder, builds the adapter and both popups, and starts LoadFilesTask, which walks
 * the folder tree off the main thread and hands the flattened file list to the adapter. The shown
 * list lives in items, allItems holds a snapshot that search filters from and restores, and
 * selectedItem keeps the paths picked for a batch move out. Each rename or move reloads through a
 * new LoadFilesTask, and onStop sends the user to the PIN screen unless they left with back.
 */
package com.talvotia.extractfile.filecompress.zip.features.SafeFolder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.binding.OptionMenuSafeFileBinding;
import app.binding.PopupMenuSortBinding;
import app.binding.SafeFolderBinding;
import app.dialog.ConfirmDialog;
import app.dialog.FileInfoDialog;
import app.dialog.RenameDialog;
import app.util.AnalyticsHelper;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.images.ImagesActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.PinLockActivity;
import com.talvotia.extractfile.filecompress.zip.features.videos.VideosActivity;

import adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import model.ArchiveType;
import model.FileItem;
import model.FileItemFactory;

import selection.SelectedFile;

import archive.ArchiveDetector;

import files.FileExtensions;

public class SafeFolderActivity extends BaseActivity<SafeFolderBinding> {
    /**
     * safeDir is the root of the safe and currentDir is the folder every reload scans; only
     * initViews assigns currentDir, and it sets it to safeDir.
     */
    File safeDir, currentDir;
    /**
     * openFile tests these tables entry by entry at fixed indexes, so an entry added to any of
     * them is ignored until openFile checks that index too.
     */
    private static final String[] IMAGE_EXTENSIONS = {"bmp", "eps", "jpg", "pict", "png", "psd", "gif"};

    private static final String[] DOCUMENT_EXTENSIONS = {
            "ppt", "pptx", "doc", "docx", "msg", "txt", "wpd", "xls", "xlsx", "odf", "odt", "rtf", "pdf"
    };

    private static final String[] AUDIO_EXTENSIONS = {"mp3", "aac", "au", "mid", "ra", "snd", "wma", "wav"};

    private static final String[] APK_EXTENSIONS = {"apk"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "avi", "mpg", "mov", "wmv"};

    private FileListAdapter adapter;
    /**
     * The list handed to FileListAdapter. It is only ever changed in place with clear, add, set
     * and addAll and is never reassigned, and each change is followed by a notifyDataSetChanged
     * call.
     */
    private ArrayList<FileItem> items = new ArrayList<>();
    /**
     * Full result of the last load (or of the list when search opened); filterItems and the
     * empty-search branch of the text watcher rebuild items from it.
     */
    private ArrayList<FileItem> allItems = new ArrayList<>();
    private String searchKey = "";
    /**
     * Paths picked in selection mode. onItemSelected adds and removes them, a reload or a cancel
     * clears them, and onMoveOutClick uses them for the batch move.
     */
    public ArrayList<SelectedFile> selectedItem = new ArrayList<>();
    /**
     * Holds the localized label of the chosen sort rather than a key, and compareItems picks its
     * order by comparing this label with getString values, so the two must come from the same
     * strings.
     */
    String selectedSort = "Time";
    PopupWindow popMenuSort;
    OptionMenuSafeFileBinding optionMenuFileManageBinding;
    /**
     * These flags let one button both open and close its popup; each popup's dismiss listener
     * resets its flag however the popup closes.
     */
    boolean sortPopupShowing = false, fileMenuShowing = false;
    /**
     * Set by onBackPressed so that onStop does not start the PIN screen, and reset in onResume so
     * any other way of leaving does.
     */
    boolean isBack = false;

    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(ContextCompat.getDrawable(this, ThemeManager.isDarkMode(this) ? R.drawable.bg_safe_dark : R.drawable.bg_safe_light));
        // This resolves to a "Safe" folder inside the app's files directory. It is created on
        // first use.
        safeDir = new File(this.getFilesDir(), "/Safe");
        if (!safeDir.exists()) {
            safeDir.mkdirs();
        }
        // Files that an earlier version kept in the cache directory are moved into the safe.
        File[] cached = new File(this.getCacheDir(), "/Safe").listFiles();
        // listFiles returns null when the cache folder does not exist or cannot be read, and in
        // that case nothing is moved.
        if (cached != null) {
            for (File file : cached) {
                FileMover.moveToSafe(file, this);
            }
        }
        // doInBackground reads currentDir rather than its argument, so it has to be set before the
        // first LoadFilesTask below.
        currentDir = safeDir;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new FileListAdapter(this, items);
        binding.rclListSafeFile.setLayoutManager(linearLayoutManager);
        binding.rclListSafeFile.setAdapter(adapter);
        // Replaces the literal default with the localized label so that compareItems, which
        // matches against getString values, recognizes the initial time sort.
        selectedSort = getString(R.string.time);
        binding.tvSortLabel.setText(getString(R.string.sort_by_s, selectedSort));
        createSortPopup();
        // The file menu view and popup are built once and reused; showFileMenu rebinds their click
        // actions to the tapped file each time.
        optionMenuFileManageBinding = OptionMenuSafeFileBinding.inflate(LayoutInflater.from(this), null, false);
        fileMenuPopup = new PopupWindow(optionMenuFileManageBinding.getRoot(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fileMenuPopup.setOnDismissListener(() -> onFileMenuDismissed());
        // The first load. The path argument is passed but doInBackground scans currentDir itself.
        new LoadFilesTask().execute(currentDir.getAbsolutePath());

        // The banner loads only when ads are enabled, the network is up, the remote "banner_all"
        // flag is set and at least one banner id is known; otherwise the banner container is
        // hidden.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
    }

    PopupWindow fileMenuPopup;

    /**
     * Rebinds rename, move out and info to this item's file, then toggles the shared popup. If the
     * popup is already open a tap only closes it, although its actions now point at the newly
     * tapped file.
     */
    public void showFileMenu(View view, FileItem item) {
        File file = new File(item.getPath());
        optionMenuFileManageBinding.tvRename.setOnClickListener(v -> showRenameDialog(file, v));
        optionMenuFileManageBinding.tvMoveToSafe.setOnClickListener(v -> showMoveOutDialog(file, v));
        optionMenuFileManageBinding.tvInfo.setOnClickListener(v -> showFileInfo(file, v));
        if (!fileMenuShowing) {
            fileMenuPopup.showAsDropDown(view);
            fileMenuShowing = true;
        } else {
            fileMenuPopup.dismiss();
        }
    }

    private void onFileMenuDismissed() {
        fileMenuShowing = false;
    }

    private void showRenameDialog(File file, View v) {
        fileMenuPopup.dismiss();
        AnalyticsHelper.logEvent(this, "file_rename");

        // The dialog edits only the base name; renameFile adds the original extension back.
        String name = FileExtensions.getNameWithoutExtension(file);
        new RenameDialog(this, name, newName -> {
            renameFile(file, newName);
        }).show();
    }

    private void renameFile(File file, String newName) {
        // The extension is kept and the file stays in its folder: if getExtension returns "pdf",
        // typing "final" produces "final.pdf" next to the old file.
        String newFileName = newName + "." + FileExtensions.getExtension(file);
        File newFile = new File(file.getParent(), newFileName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        // The list is reloaded only after a rename that succeeded.
        new LoadFilesTask().execute(currentDir.getAbsolutePath());
    }

    private void showMoveOutDialog(File file, View v) {
        // Passes a count of 1, the same dialog the batch move out uses with selectedItem.size().
        new ConfirmDialog(this, 1, () -> moveOutOfSafe(file)).show();
    }

    private void moveOutOfSafe(File file) {
        AnalyticsHelper.logEvent(this, "safe_move_out_item");
        // After FileMover.moveToDownloads the file is gone from the safe, and the reload below
        // drops it from the list.
        FileMover.moveToDownloads(file);
        fileMenuPopup.dismiss();
        new LoadFilesTask().execute(currentDir.getAbsolutePath());
    }

    private void showFileInfo(File file, View v) {
        Dialog dialog = new FileInfoDialog(this, file);
        AnalyticsHelper.logEvent(this, "safe_view_item");
        dialog.show();
        fileMenuPopup.dismiss();
    }

    @SuppressLint("StaticFieldLeak")
    class LoadFilesTask extends AsyncTask<String, String, String> {
        /**
         * Written by doInBackground and read by onPostExecute, which the AsyncTask contract runs
         * after the background step ends.
         */
        private ArrayList<FileItem> found;

        @Override
        public void onPreExecute() {
            // Empties the shown list at once, so the list stays blank behind the loading view
            // until onPostExecute fills it.
            items.clear();
            adapter.notifyDataSetChanged();
            binding.llLoadingFile.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // Collected off the main thread; the adapter's list is filled in onPostExecute.
            found = collectFiles(currentDir);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            items.addAll(found);
            // Selections from before the reload are dropped, and selection mode is left further
            // below.
            selectedItem.clear();
            binding.llLoadingFile.setVisibility(View.GONE);
            try {
                // Pairwise swaps put larger getDate values first: dates 300, 100, 200 become 300,
                // 200, 100 (i=1 swaps 100 and 200). A date that does not parse throws, which stops
                // the pass where it is, and the exception is ignored.
                for (int i = 0; i < items.size(); i++) {
                    for (int j = i + 1; j < items.size(); j++) {
                        if (Long.parseLong(items.get(i).getDate()) < Long.parseLong(items.get(j).getDate())) {
                            FileItem temp = items.get(i);
                            items.set(i, items.get(j));
                            items.set(j, temp);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Orders the list by the current sort mode. Collections.sort is stable, so items the
            // mode ranks equal keep the date order set above.
            sortItems();
            // An open search starts again from the reloaded files.
            allItems.clear();
            allItems.addAll(items);
            AnalyticsHelper.logEvent(SafeFolderActivity.this, "safe_view_list");
            // Only the empty case changes the empty-state views here; a non-empty load shows the
            // sort bar.
            if (items.isEmpty()) {
                binding.llSortSafe.setVisibility(View.GONE);
                binding.llEmptyShowNoData.setVisibility(View.VISIBLE);
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.llSortSafe.setVisibility(View.VISIBLE);
            }
            // Leaving selection mode after a reload restores the toolbar the same way
            // onCancelSelection does.
            if (adapter.isSelectionMode()) {
                adapter.setSelectionMode(false);
                adapter.notifyDataSetChanged();
                binding.btBack.setVisibility(View.VISIBLE);
                binding.btSearch.setVisibility(View.VISIBLE);
                binding.btCancel.setVisibility(View.GONE);
                binding.btMoveOut.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A tap on the root view closes both popups.
     */
    private void onOverlayClick(View view) {
        fileMenuPopup.dismiss();
        popMenuSort.dismiss();
    }

    private void onCancelSelection(View view) {
        fileMenuPopup.dismiss();
        popMenuSort.dismiss();
        // Besides leaving the adapter's selection mode, the flag on every shown item and the
        // selectedItem list are cleared so no checkmark or stale path carries over.
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            selectedItem.clear();
            for (FileItem item : items) {
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            binding.btBack.setVisibility(View.VISIBLE);
            binding.btSearch.setVisibility(View.VISIBLE);
            binding.btCancel.setVisibility(View.GONE);
            binding.btMoveOut.setVisibility(View.GONE);
        }
    }

    private void moveSelectedOut() {
        // Each selected path is moved on its own, and one reload follows for the whole batch,
        // which also clears the selection and exits selection mode.
        for (SelectedFile sf : selectedItem) {
            FileMover.moveToDownloads(new File(sf.getPath()));
        }
        fileMenuPopup.dismiss();
        AnalyticsHelper.logEvent(this, "safe_move_out_item");
        new LoadFilesTask().execute(currentDir.getAbsolutePath());
    }

    private void onMoveOutClick(View view) {
        // With nothing selected, no dialog opens.
        if (!selectedItem.isEmpty()) {
            new ConfirmDialog(this, selectedItem.size(), this::moveSelectedOut).show();
        }
    }

    private void onSearchCloseClick(View view) {
        hideKeyboard(this, view);
        // Clearing the text runs the watcher's empty branch, which puts every item from allItems
        // back before the search bar is hidden.
        binding.edtSearch.setText("");
        binding.ctlSearch.setVisibility(View.GONE);
        binding.llTitle.setVisibility(View.VISIBLE);
        fileMenuPopup.dismiss();
        popMenuSort.dismiss();
    }

    private void clearSearch(View view) {
        // The text watcher reacts to this as it does to a user who deletes the text, restoring the
        // full list.
        binding.edtSearch.setText("");
    }

    private void onSearchClick(View view) {
        // Search opens only when there is something to search. The snapshot is taken here, and
        // each reload refreshes it.
        if (!items.isEmpty()) {
            fileMenuPopup.dismiss();
            popMenuSort.dismiss();
            AnalyticsHelper.logEvent(this, "image_search_click");
            allItems.clear();
            allItems.addAll(items);
            binding.llTitle.setVisibility(View.GONE);
            binding.ctlSearch.setVisibility(View.VISIBLE);
            binding.edtSearch.requestFocus();
            // The soft keyboard is requested after the field takes focus, so typing goes straight
            // into the search box.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onSortClick(View view) {
        fileMenuPopup.dismiss();
        // This toggles the sort popup. The dismiss listener clears sortPopupShowing whichever way
        // it closes.
        if (!sortPopupShowing) {
            // The popup hangs from the tapped sort bar, and the flag is set so the next tap closes
            // it.
            popMenuSort.showAsDropDown(view);
            sortPopupShowing = true;
        } else if (popMenuSort != null) {
            popMenuSort.dismiss();
        }
    }

    private void createSortPopup() {
        PopupMenuSortBinding popMenuSortBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        popMenuSort = new PopupWindow(popMenuSortBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup do not close it; a sort choice, another tap on the sort bar,
        // or a root tap through onOverlayClick closes it.
        popMenuSort.setOutsideTouchable(false);
        popMenuSortBinding.tvFilterTime.setOnClickListener(this::onSortByTimeClick);
        popMenuSortBinding.tvFilterName.setOnClickListener(this::onSortByNameClick);
        popMenuSortBinding.tvFilterSize.setOnClickListener(this::onSortBySizeClick);
        popMenuSort.setOnDismissListener(() -> onSortPopupDismissed());
    }

    private void onSortByTimeClick(View view) {
        // The assignment inside the argument updates selectedSort before sortItems reads it, and
        // the analytics event gets the same label. The name and size handlers below follow the
        // same pattern.
        AnalyticsHelper.logEventWithParam(this, "safe_sort", "sort_type", selectedSort = getString(R.string.time));
        sortItems();
        binding.tvSortLabel.setText(getString(R.string.sort_by_s, selectedSort));
        popMenuSort.dismiss();
    }

    private void onSortByNameClick(View view) {
        AnalyticsHelper.logEventWithParam(this, "safe_sort", "sort_type", selectedSort = getString(R.string.name));
        sortItems();
        binding.tvSortLabel.setText(getString(R.string.sort_by_s, selectedSort));
        popMenuSort.dismiss();
    }

    private void onSortBySizeClick(View view) {
        AnalyticsHelper.logEventWithParam(this, "safe_sort", "sort_type", selectedSort = getString(R.string.size));
        sortItems();
        binding.tvSortLabel.setText(getString(R.string.sort_by_s, selectedSort));
        popMenuSort.dismiss();
    }

    private void onSortPopupDismissed() {
        sortPopupShowing = false;
    }

    /**
     * Sorts only the shown items. allItems keeps its order until the next reload or the next time
     * search opens, so clearing a search restores that order.
     */
    private void sortItems() {
        Collections.sort(items, this::compareItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Time puts the newer lastModified first and reads the file system on every comparison; name
     * uses String.compareTo, which is case-sensitive, so "Zeta" comes before "alpha"; size puts
     * the larger first, so sizes 10 and 20 give 1 and 20 leads. A label that matches none of the
     * three gives 0 and leaves the order as it was.
     */
    private int compareItems(FileItem item1, FileItem item2) {
        if (selectedSort.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        } else if (selectedSort.equals(getString(R.string.name))) {
            return item1.getName().compareTo(item2.getName());
        } else if (selectedSort.equals(getString(R.string.size))) {
            return item1.getSize() > item2.getSize() ? -1 : (item1.getSize() < item2.getSize() ? 1 : 0);
        }
        return 0;
    }

    private void filterItems(String query) {
        // Each query starts again from allItems, so typing "rep" after "re", or going back to "r",
        // both give the right matches instead of narrowing an already filtered list.
        items.clear();
        items.addAll(allItems);
        ArrayList<FileItem> filteredList = new ArrayList<>();
        filteredList.clear();
        for (int i = 0; i < items.size(); i++) {
            // The caller has already lowercased and trimmed the query. Only names are searched:
            // every path shares the safe folder's own path.
            if (items.get(i).getName().toLowerCase(Locale.ROOT).contains(query)) {
                filteredList.add(items.get(i));
            }
        }
        items.clear();
        items.addAll(filteredList);
        adapter.notifyDataSetChanged();
        // Unlike a reload, filtering also hides the empty-state views again when the query matches
        // something.
        if (items.isEmpty()) {
            binding.llSortSafe.setVisibility(View.GONE);
            binding.llEmptyShowNoData.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmptyShowNoData.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.GONE);
            binding.llSortSafe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        binding.btBack.setOnClickListener(this::onBackClick);
        binding.getRoot().setOnClickListener(this::onOverlayClick);
        binding.btCancel.setOnClickListener(this::onCancelSelection);
        binding.btMoveOut.setOnClickListener(this::onMoveOutClick);
        binding.btCloseSearch.setOnClickListener(this::onSearchCloseClick);
        binding.btnClear.setOnClickListener(this::clearSearch);
        binding.btSearch.setOnClickListener(this::onSearchClick);

        // The adapter built in initViews must already exist here, because the click, long-click,
        // menu and selection callbacks are attached to it.
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemClick(FileItem item) {
                if (ArchiveDetector.getArchiveType(item.getPath()) == ArchiveType.rar ||
                        ArchiveDetector.getArchiveType(item.getPath()) == ArchiveType.zip ||
                        ArchiveDetector.getArchiveType(item.getPath()) == ArchiveType.sevenZip) {
                } else {
                    openFile(new File(item.getPath()));
                }
            }

            @Override
            public void onItemLongClick(FileItem item, View view) {
                // Only the toolbar is switched here, trading back and search for cancel and move
                // out; this listener does not set the adapter's selection mode.
                binding.btBack.setVisibility(View.GONE);
                binding.btSearch.setVisibility(View.GONE);
                binding.btCancel.setVisibility(View.VISIBLE);
                binding.btMoveOut.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMoreClick(FileItem item, View view) {
                // Directories get no file menu.
                if (!item.isDirectory()) {
                    showFileMenu(view, item);
                }
            }

            @Override
            public void onItemSelected(FileItem item) {
                // The item's own flag is flipped first, then selectedItem gets a new entry or
                // loses the entries with the same path, so both stay in step.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                if (item.isSelected()) {
                    SelectedFile selectedFile = new SelectedFile(item.getPath(), item.getName());
                    selectedItem.add(selectedFile);
                } else {
                    for (int i = 0; i < selectedItem.size(); i++) {
                        if (selectedItem.get(i).getPath().equals(item.getPath())) {
                            selectedItem.remove(i);
                        }
                    }
                }
            }
        });

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty box filters by the lowercased, trimmed text. Text made only of
                // spaces trims to "", which every name contains, so all items are shown. An empty
                // box restores allItems and hides the empty-state views.
                if (!binding.edtSearch.getText().toString().isEmpty()) {
                    filterItems(binding.edtSearch.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.btnClear.setVisibility(View.VISIBLE);
                } else {
                    binding.btnClear.setVisibility(View.GONE);
                    items.clear();
                    items.addAll(allItems);
                    binding.llEmptyShowNoData.setVisibility(View.GONE);
                    binding.tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.llSortSafe.setOnClickListener(this::onSortClick);
    }

    @Override
    public void onBackPressed() {
        // isBack is set before finish, and onStop for this activity comes after that, so it sees
        // true and skips the PIN screen.
        super.onBackPressed();
        isBack = true;
        // Back always opens MainScreenActivity explicitly rather than relying on what was
        // underneath.
        Intent i = new Intent(this, MainScreenActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so a later stop, such as pressing home, asks for the PIN again.
        isBack = false;
        AppOpenManager.getInstance().disableAppResumeWithActivity(SafeFolderActivity.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the safe other than by going back asks for the PIN again
        if (!isBack && !isChangingConfigurations()) {
            // A configuration change such as rotation also stops the activity, and
            // isChangingConfigurations keeps that from bringing up the PIN screen.
            Intent intent = new Intent(this, PinLockActivity.class);
            intent.putExtra("IS_START_FROM_RESUME", true);
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    public SafeFolderBinding inflateBinding() {
        return SafeFolderBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initListeners() {

    }

    /**
     * Picks an action by extension, compared without case: images and videos open with
     * ACTION_VIEW, APK files are refused with a toast, documents go to ACTION_EDIT, and audio
     * opens with ACTION_VIEW in a new task. Any other extension does nothing, and an exception
     * such as no app for the intent ends in the catch below.
     */
    public void openFile(File f) {
        if (!f.exists()) {
            Toast.makeText(this, getString(R.string.file_dont_exist), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            String extension = FileExtensions.getExtension(f);
            if (extension != null && (extension.equalsIgnoreCase(IMAGE_EXTENSIONS[0]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[1]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[2]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[3]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[4]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[5]) || extension.equalsIgnoreCase(IMAGE_EXTENSIONS[6]))) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The files live in the app's private folder, so they are shared as content URIs
                // from the FileProvider with the authority package name plus ".provider", and the
                // read grant lets the receiving app open them.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                AppOpenManager.getInstance().disableAppResumeWithActivity(ImagesActivity.class);
                startActivity(intent);
            } else if (extension != null && (extension.equalsIgnoreCase(VIDEO_EXTENSIONS[0]) || extension.equalsIgnoreCase(VIDEO_EXTENSIONS[1]) || extension.equalsIgnoreCase(VIDEO_EXTENSIONS[2]) || extension.equalsIgnoreCase(VIDEO_EXTENSIONS[3]) || extension.equalsIgnoreCase(VIDEO_EXTENSIONS[4]))) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "video/*");
                AppOpenManager.getInstance().disableAppResumeWithActivity(VideosActivity.class);
                startActivity(intent);
            } else if (extension != null && extension.equalsIgnoreCase(APK_EXTENSIONS[0])) {
                Toast.makeText(this, getString(R.string.can_not_install_apk), Toast.LENGTH_LONG).show();
            } else {
                if (extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[0]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[1]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[2]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[3]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[4]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[5]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[6]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[7]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[8]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[9]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[10]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[11]) || extension.equalsIgnoreCase(DOCUMENT_EXTENSIONS[12])) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", f), "plain/text");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else if (extension.equalsIgnoreCase(AUDIO_EXTENSIONS[0]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[1]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[2]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[3]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[4]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[5]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[6]) || extension.equalsIgnoreCase(AUDIO_EXTENSIONS[7])) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "audio/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Reaching here shows the toast that no app can open the file.
            Log.e("errorOPenFile", e.getMessage());
            Toast.makeText(this, getText(R.string.aucun_app_pour_fichier), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks the tree depth first and returns only regular files: a nested "a/b/c.txt" appears as
     * one flat entry and folders never appear themselves. If listFiles returns null, for a missing
     * or unreadable folder, the result is an empty list.
     */
    public ArrayList<FileItem> collectFiles(File dir) {
        ArrayList<FileItem> files = new ArrayList<>();
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                if (file != null) {
                    if (file.isDirectory()) {
                        files.addAll(collectFiles(file));
                    } else {
                        files.add(FileItemFactory.fromPath(file.getPath()));
                    }
                }
            }
        }
        return files;
    }
}
