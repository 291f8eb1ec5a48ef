/*
 * Lets the user browse one archive's entries as folders, tick files and then start extraction. The
 * entries arrive as a flat list of paths inside the archive. showLevel rebuilds levelItems from
 * them for currentPath, which onItemClick and goUp change, and the list adapter draws levelItems,
 * so both see the same order. Ticks live in checkedPaths as full archive paths, so they survive
 * moving between folders. Extract first asks ExtractDirActivity for a target and password, then
 * hands archive, target and password to ProgressActivity. Two static flags carry signals from
 * other screens and are read in onResume.
 */
package com.talvotia.extractfile.filecompress.zip.dialog;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.progress.ProgressActivity;
import com.talvotia.extractfile.filecompress.zip.nativeinterface.ArchiveEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.base.BaseActivity;
import app.binding.ArchiveDialogBinding;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;
import selection.SelectedFile;

/**
 * Shows the entries of one archive ("child_file", the JSON list of entries, and
 * "child_system_element", the archive) one folder level at a time, and extracts the archive
 * through ExtractDirActivity and ProgressActivity.
 */
public class ArchiveChildActivity extends BaseActivity<ArchiveDialogBinding> {
    /** Set by FinishActivity's Back: this screen closes when it comes back into view. */
    public static Boolean isBackFromFinish = Boolean.FALSE;
    /** Set by ProgressActivity's Stop: the banner is loaded again when this screen resumes. */
    public static Boolean bannerPending = Boolean.FALSE;

    /**
     * Parsed from the child_file JSON; each name is a path inside the archive, with "/" between
     * folders.
     */
    private ArrayList<ArchiveEntry> entries;
    private SelectedFile archive;
    /** The folder shown, as a path inside the archive: "" at the top, else ending with "/". */
    private String currentPath = "";
    /**
     * Rows of the folder shown, indexed by list position in both the click handler and
     * EntryAdapter.
     */
    private final ArrayList<LevelItem> levelItems = new ArrayList<>();
    /**
     * Full archive paths, e.g. "docs/a.txt", so the same file name in two folders is ticked
     * separately.
     */
    private final Set<String> checkedPaths = new HashSet<>();
    private final EntryAdapter adapter = new EntryAdapter();

    private final ActivityResultLauncher<Intent> extractDirLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onExtractDirResult);

    /** One row of the level shown: a file entry or a folder below the current path. */
    private static class LevelItem {
        final String name;
        final boolean folder;
        /**
         * The entry's size text, parsed as a long when drawn; empty for folders, which show no
         * size.
         */
        final String size;

        LevelItem(String name, boolean folder, String size) {
            this.name = name;
            this.folder = folder;
            this.size = size;
        }
    }

    @NonNull
    @Override
    public ArchiveDialogBinding inflateBinding() {
        return ArchiveDialogBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // A flag left set by an earlier instance would otherwise close this screen on its first
        // resume.
        isBackFromFinish = Boolean.FALSE;
        entries = new Gson().fromJson(getIntent().getStringExtra("child_file"),
                new TypeToken<ArrayList<ArchiveEntry>>() {
                }.getType());
        archive = (SelectedFile) getIntent().getSerializableExtra("child_system_element");
        binding.tvParentFile.setText(archive.getName());
        binding.listViewArchive.setAdapter(adapter);
        showLevel();
        loadBanner();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        binding.listViewArchive.setOnItemClickListener((parent, view, position, id) -> onItemClick(levelItems.get(position)));
        binding.butArchiveRetour.setOnClickListener(v -> goUp());
        binding.butCheckAll.setOnClickListener(v -> setAllChecked(true));
        binding.butUnckeckAll.setOnClickListener(v -> setAllChecked(false));
        binding.btnExtrac.setOnClickListener(v -> openExtractDialog());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked before the banner, so a closing screen does not reload its banner.
        if (isBackFromFinish) {
            isBackFromFinish = Boolean.FALSE;
            finish();
            return;
        }
        if (bannerPending) {
            bannerPending = Boolean.FALSE;
            loadBanner();
        }
    }

    @Override
    public void onBackPressed() {
        goUp();
    }

    /**
     * Lists what lies directly under currentPath. A folder shows once, whether the archive holds
     * an entry for it ("dir/") or only entries inside it ("dir/a.txt").
     */
    private void showLevel() {
        levelItems.clear();
        Set<String> folders = new HashSet<>();
        for (ArchiveEntry entry : entries) {
            String name = entry.getName();
            // Skips entries outside the folder and the folder's own entry: with currentPath
            // "docs/", both "docs/" and "other/x" are skipped.
            if (!name.startsWith(currentPath) || name.length() == currentPath.length()) {
                continue;
            }
            String rest = name.substring(currentPath.length());
            int slash = rest.indexOf('/');
            // With no further slash the entry is a file right here: "docs/a.txt" gives file
            // "a.txt". Both "docs/sub/b.txt" and "docs/sub/" give folder "sub", added once because
            // folders.add returns false the second time.
            if (slash == -1) {
                levelItems.add(new LevelItem(rest, false, entry.getSize()));
            } else if (folders.add(rest.substring(0, slash))) {
                levelItems.add(new LevelItem(rest.substring(0, slash), true, ""));
            }
        }
        // Shows the path with a leading slash, e.g. "/docs/", or just "/" at the top.
        binding.textViewArchivePath.setText("/" + currentPath);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(LevelItem item) {
        if (item.folder) {
            // Keeps the ending slash that showLevel's prefix test and goUp rely on.
            currentPath = currentPath + item.name + "/";
            showLevel();
        } else {
            String path = currentPath + item.name;
            // remove returns false when the path was not ticked, so one tap toggles it.
            if (!checkedPaths.remove(path)) {
                checkedPaths.add(path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Goes to the parent folder; at the top of the archive, closes the screen. */
    private void goUp() {
        if (currentPath.isEmpty()) {
            finish();
            return;
        }
        // Drops the ending slash, then cuts after the last slash that remains: "a/b/" becomes
        // "a/b" and then "a/"; "a/" becomes "a" and then "".
        String parent = currentPath.substring(0, currentPath.length() - 1);
        currentPath = parent.contains("/") ? parent.substring(0, parent.lastIndexOf('/') + 1) : "";
        showLevel();
    }

    private void setAllChecked(boolean checked) {
        // Acts only on files in the folder shown; ticks in other folders are left as they are.
        for (LevelItem item : levelItems) {
            if (item.folder) {
                continue;
            }
            if (checked) {
                checkedPaths.add(currentPath + item.name);
            } else {
                checkedPaths.remove(currentPath + item.name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void openExtractDialog() {
        Intent intent = new Intent(this, ExtractDirActivity.class);
        intent.putExtra("Folder_name", archive.getName());
        intent.putExtra("file_path", new File(archive.getPath()).getParent());
        extractDirLauncher.launch(intent);
    }

    /**
     * ExtractDirActivity's Cancel also returns RESULT_OK, but without data: nothing is extracted
     * then.
     */
    private void onExtractDirResult(ActivityResult result) {
        Intent data = result.getData();
        // Anything but RESULT_OK with data attached starts nothing.
        if (result.getResultCode() != RESULT_OK || data == null) {
            return;
        }
        // Extraction goes next to the archive unless a subfolder was asked for.
        String target = new File(archive.getPath()).getParent();
        if (data.getBooleanExtra("isExtractedToFolder", false)) {
            File dir = new File(target, data.getStringExtra("getFolderName"));
            // If the subfolder neither exists nor can be made, the target stays the archive's own
            // folder.
            if (dir.exists() || dir.mkdir()) {
                target = dir.getPath();
            }
        }
        Intent intent = new Intent(this, ProgressActivity.class);
        intent.putExtra("IS_COMPRESS", false);
        intent.putExtra("File_System_Element", archive);
        intent.putExtra("Create_Target_Folder", target);
        intent.putExtra("Title", getString(R.string.extract));
        // getStringExtra gives null when ExtractDirActivity returned no password.
        intent.putExtra("passwordExtract", data.getStringExtra("extrac_password"));
        startActivity(intent);
    }

    private void loadBanner() {
        // Clearing first stops repeated calls, such as the one from onResume, from stacking banner
        // views.
        binding.include.removeAllViews();
        RelativeLayout banner = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
        binding.include.addView(banner);
        // The banner shows only when ads are enabled, a network is up, the remote banner_all flag
        // is set and at least one banner id exists; otherwise the container is hidden.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.include.setVisibility(View.VISIBLE);
        } else {
            binding.include.setVisibility(View.GONE);
        }
    }

    private class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return levelItems.size();
        }

        @Override
        public Object getItem(int position) {
            return levelItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, so every view in it is set again below.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(ArchiveChildActivity.this).inflate(R.layout.item_archive_entry, parent, false);
            LevelItem item = levelItems.get(position);
            ((TextView) row.findViewById(R.id.tv_entry_name)).setText(item.folder ? item.name + "/" : item.name);
            ((TextView) row.findViewById(R.id.tv_entry_size)).setText(item.folder ? "" : Formatter.formatShortFileSize(ArchiveChildActivity.this, Long.parseLong(item.size)));
            CheckBox check = row.findViewById(R.id.cb_entry);
            // INVISIBLE rather than GONE keeps the checkbox's space, so folder and file rows line
            // up.
            check.setVisibility(item.folder ? View.INVISIBLE : View.VISIBLE);
            // Looks up by full path, matching how onItemClick and setAllChecked store ticks.
            check.setChecked(checkedPaths.contains(currentPath + item.name));
            return row;
        }
    }
}
