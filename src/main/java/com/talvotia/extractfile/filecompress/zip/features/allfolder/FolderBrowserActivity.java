/*
 * Lists a folder's entries in a ListView, lets the user check files, and passes the checked files
 * to compress, extract or move-to-safe. initViews looks up the views, builds the adapter over
 * files, sets time as the sort order and opens the root that the subclass returns; initData then
 * wires the clicks. openFolder refills allFiles and clears the selection. showFiles filters
 * allFiles by keyword into files and sorts them, and showSelection restyles the action buttons.
 * selectedFiles is what the next screen receives, and a broadcast from a finished job closes this
 * screen.
 */
package com.talvotia.extractfile.filecompress.zip.features.allfolder;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.ExtractDirActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.NewArchiveActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;
import com.talvotia.extractfile.filecompress.zip.features.extracted.ExtracktedActivity;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.base.BaseActivity;
import app.binding.PopupMenuSortBinding;
import app.dialog.ConfirmMoveDialog;
import app.util.FileMover;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;
import archive.ArchiveDetector;
import files.FileSizeUtils;
import model.FileItem;
import model.FileItemFactory;
import selection.SelectedFile;

/**
 * The folder browser behind All folders and Download. Both layouts (import_fichier and
 * activity_download) carry the same view ids, so the shared views are looked up by id here; a
 * subclass gives the binding and the root folder. A tap on a folder opens it, a tap on a file
 * toggles its selection, back goes up and leaves at the root.
 */
public abstract class FolderBrowserActivity<B extends ViewBinding> extends BaseActivity<B> {

    /**
     * Where back stops: set once in initViews from getRootFolder and compared in onBackPressed.
     */
    File rootFolder;
    /**
     * The folder now listed; compress and extract use its path as the folder they work in, and
     * move-to-safe lists it again afterwards.
     */
    File currentFolder;
    /** Every entry of currentFolder; files holds those shown (matching keyword, sorted). */
    ArrayList<FileItem> allFiles = new ArrayList<>();
    /**
     * Backing list of the adapter: it is cleared and refilled in place, never replaced, so the
     * adapter keeps reading the same list object.
     */
    ArrayList<FileItem> files = new ArrayList<>();
    /**
     * Path and name of each checked file, in tap order; kept in step with the items' selected
     * flags: added on select, removed by path on unselect, cleared on every openFolder.
     */
    public ArrayList<SelectedFile> selectedFiles = new ArrayList<>();
    /**
     * Lower-case filter text; the empty string matches every name, because every string contains
     * it. DownloadActivity sets it from its search box.
     */
    protected String keyword = "";
    /**
     * Label text of the chosen order, compared against the string resources in compareItems;
     * anything other than name or size sorts by date.
     */
    String sortBy;
    ArrayAdapter<FileItem> adapter;
    PopupWindow sortPopup;
    ListView listView;
    TextView tvPath;
    TextView tvFolderName;
    TextView tvFreeSpace;
    TextView tvSortType;
    TextView tvCancel;
    ImageView ivMoveToSafe;
    ProgressBar progressSpace;

    /**
     * Registered as a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> extractLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onExtractResult);

    /** FinishActivity's broadcast after a job: this screen closes and the result list opens. */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // finish comes first so this screen leaves the back stack, then the list for the
            // action opens: action_extra goes to ExtracktedActivity, and the other registered
            // action, action_compress, goes to CompressActivity.
            finish();
            startActivity(new Intent(FolderBrowserActivity.this,
                    "action_extra".equals(intent.getAction()) ? ExtracktedActivity.class : CompressActivity.class));
        }
    };

    /**
     * Folder the browser opens first and the one at which back leaves; called once, in initViews.
     */
    protected abstract File getRootFolder();

    @Override
    public void initViews() {
        ThemeManager.applySavedTheme(this);
        listView = findViewById(R.id.listViewImportFichier);
        tvPath = findViewById(R.id.textViewCheminRepCourant);
        tvFolderName = findViewById(R.id.tv_path_file_main);
        tvFreeSpace = findViewById(R.id.textViewFreeSpace);
        progressSpace = findViewById(R.id.progressBarSpace);
        tvSortType = findViewById(R.id.tv_sort_type);
        tvCancel = findViewById(R.id.tv_cancel);
        ivMoveToSafe = findViewById(R.id.iv_move_to_safe);
        // The adapter wraps files itself, so later clear and add calls on files appear after
        // notifyDataSetChanged.
        adapter = new FolderAdapter(this, files);
        listView.setAdapter(adapter);
        // The default order is by time; the label is stored as text because compareItems compares
        // it with string resources.
        sortBy = getString(R.string.time);
        tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        setupSortPopup();
        // rootFolder must be set before openFolder runs, since onBackPressed compares against it.
        rootFolder = getRootFolder();
        openFolder(rootFolder);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_extra");
        filter.addAction("action_compress");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(actionReceiver, filter);

        // The banner loads only when ads are enabled, the network is up, the remote fill flag
        // banner_all is set and at least one banner id is known; otherwise its container is hidden
        // so it takes no space.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // position indexes files, the filtered and sorted list the adapter shows, not allFiles.
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(files.get(position)));
        // The on-screen back arrow takes the same path as system back: up one folder, or finish at
        // the root.
        findViewById(R.id.img_back_file).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.sort_type).setOnClickListener(this::toggleSortPopup);
        findViewById(R.id.flt_zip).setOnClickListener(this::onCompressClick);
        findViewById(R.id.flt_un_zip).setOnClickListener(this::onExtractClick);
        ivMoveToSafe.setOnClickListener(this::onMoveToSafeClick);
        tvCancel.setOnClickListener(v -> clearSelection());
    }

    @Override
    public void initListeners() {
    }

    /** Lists the folder, shows its path and the free space of its volume, and drops the selection. */
    void openFolder(File folder) {
        currentFolder = folder;
        allFiles.clear();
        // listFiles returns null when the path is not a readable folder; the list then stays empty
        // instead of failing.
        File[] entries = folder.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // Listing order does not matter here because showFiles sorts the entries.
                allFiles.add(FileItemFactory.fromPath(entry.getPath()));
            }
        }
        // The selection is dropped on every folder change, so selectedFiles only holds files from
        // currentFolder, whose path compress and extract use.
        clearSelection();
        showFiles();
        tvPath.setText(folder.getPath());
        tvFolderName.setText(folder.getName());
        // Total and free space belong to the volume that holds the folder, both in bytes.
        long total = folder.getTotalSpace();
        long free = folder.getFreeSpace();
        tvFreeSpace.setText(getString(R.string.browse_free_space,
                FileSizeUtils.formatSize(free, this), FileSizeUtils.formatSize(total, this)));
        // Used share as a percent: total 64 GB and free 16 GB give (64 − 16) × 100 / 64 = 75. A
        // total of 0 gives 0 instead of a division by zero. The multiplication is done in long, so
        // large volumes do not overflow int.
        progressSpace.setProgress(total == 0 ? 0 : (int) ((total - free) * 100 / total));
    }

    /** Shows the entries whose name contains keyword, folders first, in the sortBy order. */
    protected void showFiles() {
        files.clear();
        for (FileItem item : allFiles) {
            // Names are lower-cased with Locale.ROOT, so the match ignores case the same way in
            // every device locale; keyword must already be lower case for this to match.
            if (item.getName().toLowerCase(Locale.ROOT).contains(keyword)) {
                files.add(item);
            }
        }
        // Sorting after filtering keeps files in sortBy order whatever the keyword is.
        Collections.sort(files, this::compareItems);
        adapter.notifyDataSetChanged();
    }

    private int compareItems(FileItem a, FileItem b) {
        // Folders sort before files in every mode.
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        if (sortBy.equals(getString(R.string.name))) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
        if (sortBy.equals(getString(R.string.size))) {
            // b is compared with a, so the largest file comes first.
            return Long.compare(b.getSize(), a.getSize());
        }
        // Dates are held as text containing a number; both are parsed and b is compared with a, so
        // the newest comes first, e.g. 2000 sorts above 1000.
        return Long.compare(Long.parseLong(b.getDate()), Long.parseLong(a.getDate()));
    }

    private void onEntryClick(FileItem item) {
        // Folders are never selected; tapping one always navigates into it.
        if (item.isDirectory()) {
            openFolder(new File(item.getPath()));
            return;
        }
        // The item's flag drives its checkbox and selectedFiles drives the actions, so both change
        // together here.
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            selectedFiles.add(new SelectedFile(item.getPath(), item.getName()));
        } else {
            // Removal matches by path, so every record with that path goes.
            selectedFiles.removeIf(f -> f.getPath().equals(item.getPath()));
        }
        showSelection();
    }

    private void clearSelection() {
        // Iterates allFiles, not files, so entries hidden by the search filter are unmarked too.
        for (FileItem item : allFiles) {
            item.setSelected(false);
        }
        selectedFiles.clear();
        showSelection();
    }

    /** Cancel and move-to-safe show, and Compress and Extract turn blue, while files are selected. */
    private void showSelection() {
        int visibility = selectedFiles.isEmpty() ? View.GONE : View.VISIBLE;
        tvCancel.setVisibility(visibility);
        ivMoveToSafe.setVisibility(visibility);
        // Grey while nothing is selected, blue once a file is; the buttons stay clickable and
        // check the selection themselves.
        int background = selectedFiles.isEmpty() ? R.drawable.bg_corner_8dp_cccccc : R.drawable.bg_corner_8dp_0066ff;
        findViewById(R.id.flt_zip).setBackgroundResource(background);
        findViewById(R.id.flt_un_zip).setBackgroundResource(background);
        // Redraws the rows so the checkboxes follow the selected flags.
        adapter.notifyDataSetChanged();
    }

    private void setupSortPopup() {
        // Inflated with a null parent because the PopupWindow becomes its container.
        PopupMenuSortBinding popupBinding = PopupMenuSortBinding.inflate(LayoutInflater.from(this), null, false);
        sortPopup = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each option passes a string resource id; sortFiles turns it into the label that
        // compareItems expects.
        popupBinding.tvFilterTime.setOnClickListener(v -> sortFiles(R.string.time));
        popupBinding.tvFilterName.setOnClickListener(v -> sortFiles(R.string.name));
        popupBinding.tvFilterSize.setOnClickListener(v -> sortFiles(R.string.size));
    }

    private void toggleSortPopup(View anchor) {
        // The same anchor click both opens and closes the menu.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.showAsDropDown(anchor);
        }
    }

    private void sortFiles(int label) {
        sortBy = getString(label);
        tvSortType.setText(getString(R.string.sort_by_s, sortBy));
        sortPopup.dismiss();
        showFiles();
    }

    private void onMoveToSafeClick(View v) {
        if (!selectedFiles.isEmpty()) {
            // The dialog receives the count and moveSelectedToSafe as the action it runs.
            new ConfirmMoveDialog(this, selectedFiles.size(), this::moveSelectedToSafe).show();
        }
    }

    private void moveSelectedToSafe() {
        // Files are moved one by one; afterwards the folder is listed again, which also clears the
        // selection.
        for (SelectedFile file : selectedFiles) {
            FileMover.moveToSafe(new File(file.getPath()), this);
        }
        openFolder(currentFolder);
    }

    private void onCompressClick(View v) {
        // Compress needs at least one file; several files can go into one archive.
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.au_moins_un_fichier), Toast.LENGTH_SHORT).show();
        } else {
            new CompressTask(new NewArchiveActivity()).execute();
        }
    }

    /**
     * As on the category screens: prepareArchive runs behind a spinner, then NewArchiveActivity
     * opens with the selection and the folder the archive goes to.
     */
    class CompressTask extends AsyncTask<String, Void, Boolean> {
        private final NewArchiveActivity archiveActivity;
        private ProgressDialog progressDialog;

        CompressTask(NewArchiveActivity archiveActivity) {
            this.archiveActivity = archiveActivity;
        }

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before the background work and dismissed in onPostExecute.
            progressDialog = new ProgressDialog(FolderBrowserActivity.this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The result is always true, and onPostExecute does not read it.
            archiveActivity.prepareArchive();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            Intent intent = new Intent(FolderBrowserActivity.this, NewArchiveActivity.class);
            // The whole selection goes under Elements and the current folder under ElementPath,
            // the folder the archive goes to.
            intent.putExtra("Elements", selectedFiles);
            intent.putExtra("ElementPath", currentFolder.getPath());
            startActivity(intent);
        }
    }

    private void onExtractClick(View v) {
        // Extraction works on exactly one file; none, or two or more, shows the only-one-file
        // message.
        if (selectedFiles.size() != 1) {
            Toast.makeText(this, getString(R.string.seulement_un_fichier), Toast.LENGTH_SHORT).show();
        } else if (ArchiveDetector.getArchiveType(selectedFiles.get(0).getPath()) == null) {
            Toast.makeText(this, getString(R.string.cant_open_this_file), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ExtractDirActivity.class);
            // The archive's name and the folder that holds it are passed to the extract dialog.
            intent.putExtra("Folder_name", selectedFiles.get(0).getName());
            intent.putExtra("file_path", currentFolder.getPath());
            // Launched for a result, which comes back to onExtractResult.
            extractLauncher.launch(intent);
        }
    }

    /**
     * ExtractDirActivity returns RESULT_OK without data when it is left with back; only a result
     * with the chosen options starts the extraction, as on the compressed-files screen.
     */
    private void onExtractResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null) {
            return;
        }
        // Default target: extract next to the archive, into currentFolder.
        String target = currentFolder.getPath();
        if (data.getBooleanExtra("isExtractedToFolder", false)) {
            File folder = new File(target, data.getStringExtra("getFolderName"));
            // If the subfolder neither exists nor can be created, target stays currentFolder, so
            // extraction still runs next to the archive.
            if (folder.exists() || folder.mkdir()) {
                target = folder.getPath();
            }
        }
        Intent intent = new Intent(this, ProgressActivity.class);
        intent.putExtra("IS_COMPRESS", false);
        // Index 0 is the single archive that onExtractClick required.
        intent.putExtra("File_System_Element", selectedFiles.get(0));
        intent.putExtra("Create_Target_Folder", target);
        intent.putExtra("Title", getString(R.string.extract));
        // getStringExtra returns null when the dialog sent no password, and that null is passed on
        // as is.
        intent.putExtra("passwordExtract", data.getStringExtra("extrac_password"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // File.equals compares the path names, so reaching the root path by going up also
        // finishes.
        if (currentFolder.equals(rootFolder)) {
            finish();
        } else {
            // Going up lists the parent again, which also drops the selection.
            openFolder(currentFolder.getParentFile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews.
        unregisterReceiver(actionReceiver);
    }

    /** One row of the ListView: icon, name, size and date, and the selection mark for files. */
    static class FolderAdapter extends ArrayAdapter<FileItem> {

        FolderAdapter(Context context, ArrayList<FileItem> items) {
            super(context, R.layout.item_folder, items);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled rows are reused; every field is set below, so nothing from a previous item
            // stays on the row.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_folder, parent, false);
            FileItem item = getItem(position);
            // The date text is a millisecond count, formatted in the device's short date and time
            // style.
            String date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                    .format(Long.parseLong(item.getDate()));
            ((ImageView) row.findViewById(R.id.iv_folder_icon))
                    .setImageResource(item.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file_default);
            ((TextView) row.findViewById(R.id.tv_folder_name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.tv_folder_info)).setText(item.isDirectory() ? date
                    : getContext().getString(R.string.item_file_size_date, FileSizeUtils.formatSize(item.getSize(), getContext()), date));
            CheckBox selected = row.findViewById(R.id.cb_folder_selected);
            // Folders get no checkbox because they cannot be selected.
            selected.setVisibility(item.isDirectory() ? View.GONE : View.VISIBLE);
            selected.setChecked(item.isSelected());
            return row;
        }
    }
}
