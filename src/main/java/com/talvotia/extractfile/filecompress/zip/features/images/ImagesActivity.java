/*
 * Lists the image files found under external storage and lets the user sort, search, open, rename,
 * move them into the safe, or pick several to compress. LoadImagesTask walks the storage tree
 * recursively and fills the shared images list, which the adapter shows directly, so every sort,
 * filter or selection change edits that list in place and then notifies the adapter. allImages
 * keeps the unfiltered copy that search works from. Selection is tracked twice: the selected flag
 * on each FileItem drives the rows, and selectedItems holds the path and name pairs handed to the
 * archive screen. A compress tap may first show an interstitial, then runs CompressTask, which
 * opens the archive screen through archiveLauncher; an OK result rebuilds the banner.
 */
package com.talvotia.extractfile.filecompress.zip.features.images;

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

import app.base.BaseActivity;
import app.binding.ActivityImagesBinding;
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

import adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import callback.AdCallback;

import model.FileItem;
import model.FileItemFactory;

import selection.SelectedFile;

import archive.ArchiveDetector;

import files.FileExtensions;

/**
 * Screen built on BaseActivity, which gets its binding from inflateBinding. initData uses
 * imageAdapter, sortPopup and fileOptionsPopup, which initViews creates, so initData must run
 * after initViews.
 */
public class ImagesActivity extends BaseActivity<ActivityImagesBinding> {

    /**
     * listImages checks these suffixes with String.endsWith on the file name. The check is
     * case-sensitive, so "photo.png" is listed but "IMG.JPG" is not.
     */
    private static final String[] IMAGE_EXTENSIONS = {"bmp", "eps", "jpg", "pict", "png", "psd", "gif"};

    /**
     * Built over the same images list that every handler edits, so each change to that list is
     * followed by a notify call.
     */
    private FileListAdapter imageAdapter;
    /**
     * External storage root, set in initViews. The first scan and every rescan start from it.
     */
    File storageRoot;

    /**
     * Time, Name and Size menu built by setupSortPopup. sortPopupShowing records whether it is
     * open.
     */
    PopupWindow sortPopup;
    /**
     * Layout of the per-file menu (Rename, Move to safe, Info). showFileOptions rebinds its click
     * handlers to the tapped file each time.
     */
    OptionMenuFileBinding fileOptionsBinding;

    PopupWindow fileOptionsPopup;
    /**
     * Running count of compress taps. It is read from the COMPRESS_COUNT preference with a default
     * of 1 and written back after each tap.
     */
    int compressCount;

    /**
     * Backing list of the adapter. It holds the scanned images, or only the matches while a search
     * query is typed.
     */
    private ArrayList<FileItem> images = new ArrayList<>();
    /**
     * Snapshot of the full list, taken when the search bar opens and refreshed by each scan.
     * filterImages always starts from it, so a query can both narrow and widen the results, and an
     * empty query restores it.
     */
    private ArrayList<FileItem> allImages = new ArrayList<>();
    private String searchQuery = "";
    /**
     * Paths and names of the checked rows. Compression takes the parent folder from the first
     * entry and passes the whole list to the archive screen.
     */
    public ArrayList<SelectedFile> selectedItems = new ArrayList<>();
    /**
     * compareItems matches this value against the localized R.string.time, name and size labels,
     * and tvSortType shows it to the user.
     */
    String sortBy = "Time";
    /**
     * Both flags are reset by their popup's dismiss listener, so the next tap on the anchor knows
     * whether to open or close the popup.
     */
    boolean sortPopupShowing = false;
    boolean fileOptionsShowing = false;
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. Results go to onArchiveResult.
     */
    ActivityResultLauncher<Intent> archiveLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onArchiveResult);
    /**
     * When true, onResume rebuilds the banner. initViews sets it and onStop clears it, so a resume
     * that follows a plain trip to the background does not reload the ad.
     */
    boolean bannerPending = true;

    private void onFileOptionsDismiss() {
        fileOptionsShowing = false;
    }

    /**
     * Only an OK result rebuilds the banner. The container is emptied and a fresh banner layout is
     * inflated into it. The ad then loads only if ads are enabled, the network is up, the
     * banner_all fill flag is on and at least one banner id exists; in every other case the
     * container is hidden.
     */
    private void onArchiveResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            binding.include.removeAllViews();
            RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(ImagesActivity.this)
                    .inflate(R.layout.layout_banner, null, false);
            binding.include.addView(bannerLayout);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
                if (RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                    AdManager.getInstance().loadBanner(ImagesActivity.this, ADSIdAPI.listIDAdsBanner);
                    binding.include.setVisibility(View.VISIBLE);
                }else {
                    binding.include.setVisibility(View.GONE);
                }
            }else {
                binding.include.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The three sort handlers differ only in the label they store. compareItems reads that label,
     * and the popup closes afterwards.
     */
    private void sortByTime(View view) {
        sortBy = getString(R.string.time);
        sortImages();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void sortByName(View view) {
        sortBy = getString(R.string.name);
        sortImages();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    private void sortBySize(View view) {
        sortBy = getString(R.string.size);
        sortImages();
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
    }

    /**
     * Keeps the flag false however the popup closed, including dismissals made by other handlers.
     */
    private void onSortPopupDismiss() {
        sortPopupShowing = false;
    }

    /**
     * The old extension is appended again, so only the base name is edited. For example, "cat.png"
     * renamed to "dog" becomes "dog.png". A full rescan follows, unless another file already has
     * the name.
     */
    private void renameFile(File file, String newName) {
        // The extension is taken from the current file, so typing one yourself adds a second: with
        // a png file, entering "dog.png" gives "dog.png.png".
        String extension = FileExtensions.getExtension(file);
        String finalName = newName + "." + extension;
        // Same parent directory, so a rename never moves the file to another folder.
        File newFile = new File(file.getParent(), finalName);
        // A name that another file already has is refused, so that file is not replaced.
        if (!FileMover.rename(this, file, newFile)) {
            return;
        }
        // Rescans the whole storage root instead of patching the single entry in the list.
        new LoadImagesTask().execute(storageRoot.getAbsolutePath());
    }

    /**
     * The options popup closes first. The dialog is given the name without its extension, and
     * renameFile runs only from the dialog's callback.
     */
    private void showRenameDialog(File fileObj, View v) {
        fileOptionsPopup.dismiss();
        AnalyticsHelper.logEvent(this,"file_rename");
        String currentName = FileExtensions.getNameWithoutExtension(fileObj);

        RenameDialog dialog = new RenameDialog(this, currentName, newName -> {
            renameFile(fileObj, newName);
        });

        dialog.show();
    }

    /**
     * Moves the file through FileMover, then rescans storage to refresh the list.
     */
    private void moveToSafe(File fileObj) {
        AnalyticsHelper.logEvent(this,"file_move_in_safe");
        FileMover.moveToSafe(fileObj, this);
        fileOptionsPopup.dismiss();
        new LoadImagesTask().execute(storageRoot.getAbsolutePath());
    }

    private void showMoveToSafeDialog(File fileObj, View v) {
        // Passes a count of 1 here. The batch path passes selectedItems.size() instead.
        ConfirmMoveDialog dialog = new ConfirmMoveDialog(this, 1, () -> {
            moveToSafe(fileObj);
        });

        dialog.show();
    }

    private void showFileInfo(File fileObj, View v) {
        FileInfoDialog dialog = new FileInfoDialog(this, fileObj);
        dialog.show();
        fileOptionsPopup.dismiss();
    }

    /**
     * Comparator for sortImages. Time puts the newest first by lastModified on disk: with item1 at
     * 100 and item2 at 200, Long.compare(200, 100) is 1, so item2 comes first. Name sorts
     * ascending and is case-sensitive, so "Zoo" comes before "apple". Size puts the largest first.
     * Any other label returns 0, and the sort then keeps the existing order.
     */
    private int compareItems(FileItem item1, FileItem item2) {
        if (sortBy.equals(getString(R.string.time))) {
            File file1 = new File(item1.getPath());
            File file2 = new File(item2.getPath());
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
        if (sortBy.equals(getString(R.string.name))) {
            return item1.getName().compareTo(item2.getName());
        }
        return sortBy.equals(getString(R.string.size)) ? Long.compare(item2.getSize(), item1.getSize()) : 0;
    }
    /**
     * Needs at least one selected file, otherwise it shows a toast. An interstitial is considered
     * only when connected, an interstitial id exists and the inter_compress flag is on. It is
     * skipped within interval_interstitial_from_start seconds of the last remote config fetch:
     * with an interval of 30, the limit is 30000 ms, so a tap 20 s after the fetch compresses at
     * once.
     */
    private void onCompressClick(View view) {
        fileOptionsPopup.dismiss();
        sortPopup.dismiss();
        if (!selectedItems.isEmpty()) {
            AnalyticsHelper.logEvent(this,"image_compress_click");
            if (isNetworkConnected(this) && !ADSIdAPI.listIDAdsInterAll.isEmpty() && RemoteFillPrefs.getFillFlag(this, "inter_compress")) {
                long timeSinceAppStart = System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime;
                long intervalMillis = RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                if (timeSinceAppStart <= intervalMillis) {

                    startCompression();
                } else if (RemoteConfigHelper.interstitialAd != null) {

                    // startCompression runs from both the closed and the failed-to-show callbacks,
                    // so compression happens even when the ad cannot show. The used ad is then
                    // cleared and a new one requested.
                    AdManager.getInstance().showInterstitialAd(ImagesActivity.this, RemoteConfigHelper.interstitialAd, new AdCallback() {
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
            }else {
                startCompression();
            }

            // Counted as soon as compression is requested, even while the ad is still on screen
            // and startCompression has not yet run.
            compressCount++;
            AppPrefs.putIntPref(this, "COMPRESS_COUNT", compressCount);
        } else {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Closes the options popup, then toggles the sort popup. If the flag says it is closed, it
     * opens; otherwise it is dismissed, and its listener resets the flag.
     */
    private void showSortPopup(View anchorView) {
        fileOptionsPopup.dismiss();
        if (!sortPopupShowing) {
            sortPopup.showAsDropDown(anchorView);
            sortPopupShowing = true;
        } else if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    /**
     * Tapping the background or the list container closes both popups.
     */
    private void onRootClick(View view) {
        fileOptionsPopup.dismiss();
        sortPopup.dismiss();
    }

    private void onOverlayClick(View view) {
        sortPopup.dismiss();
        fileOptionsPopup.dismiss();
    }

    /**
     * Leaves selection mode: clears the flag on each item in images, empties selectedItems,
     * restores the back and search icons, and resets the compress button to its grey look.
     */
    private void clearSelection(View view) {
        fileOptionsPopup.dismiss();
        sortPopup.dismiss();
        imageAdapter.setSelectionMode(false);

        for (FileItem item : images) {
            item.setSelected(false);
        }

        imageAdapter.notifyDataSetChanged();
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

    /**
     * Moves each selected path, then clears the selection before rescanning.
     */
    private void moveSelectedToSafe() {
        for (SelectedFile item : selectedItems) {
            FileMover.moveToSafe(new File(item.getPath()), this);
        }
        fileOptionsPopup.dismiss();
        clearSelection(null);
        new LoadImagesTask().execute(storageRoot.getAbsolutePath());
    }

    /**
     * Does nothing when nothing is selected. The dialog receives the number of selected files.
     */
    private void confirmMoveSelected(View view) {
        sortPopup.dismiss();
        fileOptionsPopup.dismiss();
        if (!selectedItems.isEmpty()) {
            ConfirmMoveDialog dialog = new ConfirmMoveDialog(this, selectedItems.size(), () -> {
                moveSelectedToSafe();
            });
            dialog.show();
        }
    }

    /**
     * Clearing the text fires afterTextChanged with an empty query, which restores the full list
     * from allImages before the bar is hidden.
     */
    private void closeSearch(View view) {
        hideKeyboard(this);
        binding.edtSearchFile.setText("");
        binding.rlSearchFile.setVisibility(View.GONE);
        binding.topBarDetail.setVisibility(View.VISIBLE);
        fileOptionsPopup.dismiss();
        sortPopup.dismiss();
    }

    /**
     * Restores the full list through the same afterTextChanged path, but the search bar stays
     * open.
     */
    private void clearSearchText(View view) {
        binding.edtSearchFile.setText("");
    }

    /**
     * Opens only when there are images. It copies images into allImages so that filtering starts
     * from the full set. SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private void openSearchBar(View view) {
        sortPopup.dismiss();
        fileOptionsPopup.dismiss();
        if (!images.isEmpty()) {
            AnalyticsHelper.logEvent(this,"image_search_click");
            allImages.clear();
            allImages.addAll(images);
            binding.topBarDetail.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.VISIBLE);
            binding.edtSearchFile.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(binding.edtSearchFile, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Preloads one interstitial into RemoteConfigHelper's static field. It is skipped while an ad
     * is already held, so repeated calls do not stack requests.
     */
    private void loadInterstitialAd() {
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
            if (RemoteConfigHelper.interstitialAd == null && ADSIdAPI.listIDAdsInterAll.size() > 0 && RemoteFillPrefs.getFillFlag(this,"inter_compress")) {
                AdManager.getInstance().loadInterstitialAd(this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
                    @Override
                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        super.onInterstitialLoaded(interstitialAd);
                        RemoteConfigHelper.interstitialAd = interstitialAd;
                    }

                });
            }
        }
    }

    /**
     * doInBackground scans storageRoot on a worker thread. onPreExecute first empties images on
     * the main thread, so the list stays blank behind the loading view until onPostExecute fills
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadImagesTask extends AsyncTask<String, String, String> {
        /**
         * Carries the scan result from the worker thread to onPostExecute on the main thread.
         */
        private ArrayList<FileItem> found;

        @Override
        public String doInBackground(String... params) {
            // Collected off the main thread; the adapter's list is filled in onPostExecute.
            found = listImages(storageRoot);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Appends to the list; onPreExecute has already cleared it.
            images.addAll(found);
            binding.loadingContainer.setVisibility(View.GONE);
            // If any date fails to parse as a long, the exception ends this pass early and leaves
            // the order partly swapped. sortImages then reorders by the current sortBy.
            try {
                // Newest first by the item's numeric date value
                for (int i = 0; i < images.size(); i++) {
                    for (int j = i + 1; j < images.size(); j++) {
                        if (Long.parseLong(images.get(i).getDate()) < Long.parseLong(images.get(j).getDate())) {
                            FileItem temp = images.get(i);
                            images.set(i, images.get(j));
                            images.set(j, temp);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Applies the chosen sort after the date pass. If the label is not matched,
            // compareItems returns 0 and the stable sort keeps the date order.
            sortImages();
            // An open search starts again from the reloaded files.
            allImages.clear();
            allImages.addAll(images);

            // This method only shows the empty-state views. filterImages and the empty-query
            // branch hide them again.
            if (images.isEmpty()) {
                binding.tvEmptyFile.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            imageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the worker starts, so the adapter is told the list is
            // empty before the scan fills it.
            images.clear();
            imageAdapter.notifyDataSetChanged();
            binding.loadingContainer.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Requires a non-empty selectedItems, which onCompressClick checks. The folder is the first
     * path with its trailing "/name" removed: "/sdcard/DCIM/a.png" with the name "a.png" gives
     * "/sdcard/DCIM".
     */
    private void startCompression() {
        String[] selectedPaths = new String[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedPaths[i] = String.valueOf(selectedItems.get(i).getPath());
        }

        String zipPath = "/" + selectedItems.get(0).getName();
        String path = selectedItems.get(0).getPath().substring(0, selectedItems.get(0).getPath().lastIndexOf(zipPath));
        Log.e("pathSave", path + "     s");
        NewArchiveActivity newArchiveActivity = new NewArchiveActivity();
        new CompressTask(ImagesActivity.this, newArchiveActivity).execute();
    }

    /**
     * Shows a spinner while prepareArchive runs off the main thread. It then opens
     * NewArchiveActivity through archiveLauncher with the selected files under "Elements" and
     * their folder under "ElementPath".
     */
    class CompressTask extends AsyncTask<String, ProgressDialog, Boolean> {

        private Context context;
        private ProgressDialog progressDialog;
        private NewArchiveActivity archiveActivity;

        public CompressTask(Context context, NewArchiveActivity archiveActivity) {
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
            // progressDialog exists here because AsyncTask runs onPreExecute on the main thread
            // before the background work starts.
            progressDialog.dismiss();
            String zipPath = "/" + selectedItems.get(0).getName();
            String parentPath = selectedItems.get(0).getPath().substring(0, selectedItems.get(0).getPath().lastIndexOf(zipPath));

            Intent intent = new Intent(ImagesActivity.this, NewArchiveActivity.class);
            // The list goes through the Serializable overload of putExtra, so each SelectedFile
            // must also serialize when the intent is sent.
            intent.putExtra("Elements", selectedItems);
            intent.putExtra("ElementPath", parentPath);

            archiveLauncher.launch(intent);
            bannerPending = true;
        }

        @Override
        public void onPreExecute() {
            // Built with the context passed to the constructor, which is this activity, so the
            // dialog has a window to attach to.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }
    }

    /**
     * Thiết lập PopupWindow sort để hiển thị danh sách tùy chọn sắp xếp.
     * Các dòng chạm của TextView sẽ đóng popup và gọi action tương ứng.
     */
    private void setupSortPopup() {
        PopupMenuSortBinding popupBinding = PopupMenuSortBinding.inflate(
                LayoutInflater.from(this),
                null,
                false
        );

        // khởi tạo popup và bind vào layout vừa inflate
        sortPopup = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not dismiss it. It closes when the user picks an option, taps the
        // anchor again, or taps the root or list container.
        sortPopup.setOutsideTouchable(false);

        popupBinding.tvFilterTime.setOnClickListener(v -> {
            sortByTime(v);
        });
        popupBinding.tvFilterName.setOnClickListener(v -> {
            sortByName(v);
        });
        popupBinding.tvFilterSize.setOnClickListener(v -> {
            sortBySize(v);
        });

        // Resets sortPopupShowing however the popup closes.
        sortPopup.setOnDismissListener(() -> onSortPopupDismiss());
    }

    /**
     * Sorts images in place. Collections.sort is stable, so items that compare equal keep their
     * previous order.
     */
    private void sortImages() {
        Collections.sort(images, (item1, item2) -> compareItems(item1, item2));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Always rebuilds from allImages, so the result depends on the snapshot, not on the previous
     * query. An item matches when the query is a substring of its lower-cased name or full path,
     * so "dcim" matches every file under a DCIM folder. The caller lower-cases and trims the
     * query.
     */
    private void filterImages(String query) {
        images.clear();
        images.addAll(allImages);
        ArrayList<FileItem> filteredResults = new ArrayList<>();
        filteredResults.clear();

        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getName().toLowerCase(Locale.ROOT).contains(query)
                    || images.get(i).getPath().toLowerCase(Locale.ROOT).contains(query)) {

                filteredResults.add(images.get(i));
            }
        }

        images.clear();
        images.addAll(filteredResults);
        imageAdapter.notifyDataSetChanged();
        // The sort control is hidden while nothing matches and shown again when something does.
        if (images.isEmpty()) {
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
     * When nothing has focus, it falls back to a new View that is not attached to any window, so
     * its window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) currentFocus = new View(activity);
        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public void initViews() {
        // Order matters here. The adapter must exist before the scan's onPreExecute and sortImages
        // notify it, and both popups must exist before any handler wired in initData dismisses
        // them.
        bannerPending = true;
        ThemeManager.applySavedTheme(this);
        binding.getRoot().setBackground(ContextCompat.getDrawable(this, ThemeManager.isDarkMode(this) ? R.drawable.bg_img_dark : R.drawable.bg_img_light));
        // The default of 1 applies until the first compress tap writes the preference.
        compressCount = AppPrefs.getIntPref(this, "COMPRESS_COUNT", 1);
        storageRoot = Environment.getExternalStorageDirectory();

        // Thiết lập adapter cho RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is handed the same images list that the scan, sort, filter and selection
        // code edit.
        imageAdapter = new FileListAdapter(this, images);
        binding.lvFile.setLayoutManager(linearLayoutManager);
        binding.lvFile.setAdapter(imageAdapter);

        // Replaces the field default with the localized label that compareItems checks.
        sortBy = getString(R.string.time);
        binding.tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        setupSortPopup();
        selectedItems.clear();
        images.clear();

        // Load danh sách ảnh từ thư mục gốc
        new LoadImagesTask().execute(storageRoot.getAbsolutePath());
        imageAdapter.notifyDataSetChanged();

        // Đăng ký BroadcastReceiver để xử lý hành động "extra" và "compress"
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action_extra");
        actionFilter.addAction("action_compress");
        // Unregistered in onDestroy.
        registerReceiver(actionReceiver, actionFilter);

        // Preloads an interstitial so a later compress tap can show it right away.
        loadInterstitialAd();
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
            if (RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(ImagesActivity.this, ADSIdAPI.listIDAdsBanner);
                binding.include.setVisibility(View.VISIBLE);
            }else {
                binding.include.setVisibility(View.GONE);
            }
        }else {
            binding.include.setVisibility(View.GONE);
        }

        // Sorts the list as it stands now, before the scan has filled it. The scan sorts again
        // when it finishes.
        sortImages();
        fileOptionsBinding = OptionMenuFileBinding.inflate(
                LayoutInflater.from(this),
                null,
                false
        );

        // Shared options popup. showFileOptions rebinds its content for each file.
        fileOptionsPopup = new PopupWindow(fileOptionsBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fileOptionsPopup.setOnDismissListener(() -> onFileOptionsDismiss());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        binding.getRoot().setOnClickListener(v -> onRootClick(v));
        binding.listContainer.setOnClickListener(v -> onOverlayClick(v));
        binding.tvCancel.setOnClickListener(v -> clearSelection(v));
        binding.ivMoveToSafe.setOnClickListener(v -> confirmMoveSelected(v));
        binding.imgCancelSearch.setOnClickListener(v -> closeSearch(v));
        binding.icClearText.setOnClickListener(v -> clearSearchText(v));
        binding.imgSearchFile.setOnClickListener(v -> openSearchBar(v));
        binding.fltZip.setOnClickListener(v -> onCompressClick(v));
        binding.imgBackFile.setOnClickListener(v -> onBackClick(v));

        // Rows call back here for taps, long presses, selection toggles and the more button.
        imageAdapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemClick(FileItem clickedItem) {
                sortPopup.dismiss();
                fileOptionsPopup.dismiss();

                AnalyticsHelper.logEvent(ImagesActivity.this,"image_click");

                Log.e("sdfadfeef", clickedItem + "                 " + images.size());
                File clickedFile = new File(clickedItem.getPath());

                hideKeyboard(ImagesActivity.this);
                // Taps on directories are ignored; only files are opened.
                if (!clickedFile.isDirectory()) {
                    openFile(new File(clickedItem.getPath()));
                }
            }

            @Override
            public void onItemLongClick(FileItem item, View anchorView) {
                // A long press swaps the back and search icons for the cancel and move-to-safe
                // controls.
                binding.imgBackFile.setVisibility(View.GONE);
                binding.imgSearchFile.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.ivMoveToSafe.setVisibility(View.VISIBLE);
                fileOptionsPopup.dismiss();
                sortPopup.dismiss();
            }

            @Override
            public void onItemSelected(FileItem selectedItem) {
                sortPopup.dismiss();
                fileOptionsPopup.dismiss();
                hideKeyboard(ImagesActivity.this);
                // The flag is toggled first, so the branch below reads the new state. A newly
                // checked item adds a SelectedFile; an unchecked one removes entries with the same
                // path.
                selectedItem.setSelected(!selectedItem.isSelected());
                imageAdapter.notifyDataSetChanged();

                if (selectedItem.isSelected()) {
                    SelectedFile selectedFile = new SelectedFile(selectedItem.getPath(), selectedItem.getName());
                    selectedItems.add(selectedFile);
                } else {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).getPath().equals(selectedItem.getPath())) {
                            selectedItems.remove(i);
                        }
                    }
                }

                // The button follows the count: grey with the default text for zero, the one-file
                // text for one, and otherwise the count inside the text, so 3 selected puts "3"
                // into compress_some_file.
                if (selectedItems.isEmpty()) {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(ImagesActivity.this, R.drawable.bg_corner_8dp_cccccc));
                    binding.fltZip.setText(R.string.compress_normal);
                } else if (selectedItems.size() == 1) {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(ImagesActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_one_files));
                } else {
                    binding.fltZip.setBackground(AppCompatResources.getDrawable(ImagesActivity.this, R.drawable.bg_corner_8dp_0066ff));
                    binding.fltZip.setText(getString(R.string.compress_some_file, String.valueOf(selectedItems.size())));
                }
            }

            @Override
            public void onMoreClick(FileItem optionItem, View anchorView) {
                hideKeyboard(ImagesActivity.this);

                // Any exception while showing the popup is printed instead of being passed on.
                try {
                    sortPopup.dismiss();
                    if (!new File(optionItem.getPath()).isDirectory()) {
                        showFileOptions(anchorView, optionItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Listener cho ô tìm kiếm để lọc danh sách khi nội dung thay đổi
        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Reads the field rather than s. Text that is not empty is lower-cased and trimmed, so
            // "  PNG " searches for "png". A query of only spaces trims to "", which every name
            // contains, so all items stay listed.
            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.edtSearchFile.getText().toString().isEmpty()) {
                    filterImages(binding.edtSearchFile.getText().toString().toLowerCase(Locale.ROOT).trim());
                    binding.icClearText.setVisibility(View.VISIBLE);
                } else {
                    binding.icClearText.setVisibility(View.GONE);
                    // An empty box restores the full snapshot and hides any empty-state views that
                    // filtering showed.
                    images.clear();
                    images.addAll(allImages);
                    binding.tvEmptyFile.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.sortType.setVisibility(View.VISIBLE);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.sortType.setOnClickListener(v -> showSortPopup(v));
    }

    /**
     * Handlers are reassigned on each call so the shared popup acts on the file just tapped.
     * Tapping while the popup is open only closes it.
     */
    public void showFileOptions(View anchorView, FileItem data) {
        File fileObj = new File(data.getPath());
        fileOptionsBinding.tvRename.setOnClickListener(v -> showRenameDialog(fileObj, v));
        fileOptionsBinding.tvMoveToSafe.setOnClickListener(v -> showMoveToSafeDialog(fileObj, v));
        fileOptionsBinding.tvInfo.setOnClickListener(v -> showFileInfo(fileObj, v));

        if (!fileOptionsShowing) {
            fileOptionsPopup.showAsDropDown(anchorView);
            fileOptionsShowing = true;
        } else {
            fileOptionsPopup.dismiss();
        }
    }

    /**
     * Depth-first recursive walk. listFiles returns null for a directory it cannot read, and such
     * a directory is skipped. Directories are not filtered by name, so hidden folders are searched
     * too.
     */
    public ArrayList<FileItem> listImages(File imagesPath) {
        ArrayList<FileItem> imageList = new ArrayList<>();
        File[] files = imagesPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        imageList.addAll(listImages(file));
                    } else {
                        // The first matching suffix wins. Every branch adds the item the same way,
                        // so the order of checks does not change the result.
                        if (file.getName().endsWith(IMAGE_EXTENSIONS[0])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[1])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[2])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[3])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[4])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[5])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        } else if (file.getName().endsWith(IMAGE_EXTENSIONS[6])) {
                            imageList.add(FileItemFactory.fromPath(file.getPath()));
                        }
                    }
                }
            }
        }
        return imageList;
    }

    // BroadcastReceiver để xử lý các hành động từ các Activity khác
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_extra":
                    // Xử lý hành động mở ExtracktedActivity
                    finish();
                    startActivity(new Intent(ImagesActivity.this, ExtracktedActivity.class));
                    break;

                case "action_compress":
                    // Xử lý hành động mở CompressActivity
                    finish();
                    startActivity(new Intent(ImagesActivity.this, CompressActivity.class));
                    break;

                case "action_done":
                    // Hành động đơn giản: đóng activity hiện tại
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    @NonNull
    public ActivityImagesBinding inflateBinding() {
        // Supplies the view binding that BaseActivity exposes as binding.
        return ActivityImagesBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen and closes this one, instead of returning to whatever screen
        // came before.
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(actionReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the banner on the first resume after initViews. Resumes that follow onStop skip
        // it unless bannerPending has been set again.
        if (bannerPending) {
            binding.include.removeAllViews();
            RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.layout_banner, null, false);
            binding.include.addView(bannerLayout);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
                if (RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                    AdManager.getInstance().loadBanner(ImagesActivity.this, ADSIdAPI.listIDAdsBanner);
                    binding.include.setVisibility(View.VISIBLE);
                }else {
                    binding.include.setVisibility(View.GONE);
                }
            }else {
                binding.include.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here keeps the next onResume from reloading the banner.
        bannerPending = false;
    }

    public void openFile(File file) {
        if (file.exists()) {
            // Checks that the file still exists first, since it may have been moved or deleted
            // after the scan.
            String extension = ArchiveDetector.getExtension(file.getName()).toLowerCase();
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            try {
                AnalyticsHelper.logEvent(ImagesActivity.this,"image_view");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths, and
                // startActivity throws when no app can view the image; the catch turns both into
                // the toast.
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "image/*");
                AppOpenManager.getInstance().disableAppResumeWithActivity(ImagesActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("errorOPenFile", e.getMessage());
                Toast.makeText(this, getText(R.string.aucun_app_pour_fichier), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.file_dont_exist), Toast.LENGTH_SHORT).show();
        }
    }

}
