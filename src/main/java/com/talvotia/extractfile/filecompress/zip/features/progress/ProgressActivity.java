/*
 * Shows progress while a zip archive is built or extracted with zip4j, then opens a finish screen.
 * initViews reads the intent: with IS_COMPRESS it rebuilds a CompressInfo from JSON and runs
 * CompressTask, otherwise it runs ExtractTask on the chosen archive. Each worker starts a zip4j
 * operation on its own thread and polls its ProgressMonitor, posting the percentage to the UI
 * through setProgressValue. The outcome goes through finishOnUi and scheduleFinish, which waits
 * 3.5 seconds before showFinishScreen broadcasts the password result and launches FinishActivity.
 * The shared flags active and cancelled, set by lifecycle callbacks, the back key and the stop
 * button, end polling and suppress the finish screen.
 */
package com.talvotia.extractfile.filecompress.zip.features.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.binding.UncompressDiagBinding;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.dialog.ArchiveChildActivity;
import com.talvotia.extractfile.filecompress.zip.dialog.FinishActivity;
import com.talvotia.extractfile.filecompress.zip.nativeinterface.ExtractRarAsync;

import compress.CompressInfo;

import selection.SelectedFile;

import ma.FileScanner;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ProgressActivity extends BaseActivity<UncompressDiagBinding>  implements View.OnClickListener {
    CompressInfo compressInfo;
    boolean isCompress = false;
    /**
     * Set by the back key and the stop button. The polling loops read it on the worker thread and
     * tell zip4j to cancel its task.
     */
    private boolean cancelled;

    /**
     * True while the activity is resumed. onPause, onDestroy, the back key and the stop button
     * clear it. Result reporting, onExtractionFinished and showFinishScreen only run while it is
     * true.
     */
    boolean active = true;
    private ProgressBar progressBar;
    private FileScanner historyDb;
    private TextView percentText;
    private ImageView stopButton;
    private String title = "";
    /**
     * Set true by onExtractionFinished.
     */
    public boolean finished = false;

    // Keeps only the requested entries (given with a leading character) that exist in the archive.
    private String[] filterEntries(String[] files, List<FileHeader> fileEntries) {
        List<String> found = new ArrayList();

            // An exception, such as substring on an empty entry string, ends the scan early. Only
            // the entries matched before it are returned.
            try {
                for (String entry : files) {
                    // Only the comparison drops the first character: "/a.txt" is matched against
                    // getFileName() as "a.txt", but the kept value is still "/a.txt".
                    String entryName = entry.substring(1, entry.length());
                    // Each requested entry is checked against the headers one by one, and the
                    // first match ends the search, so the cost is entries times headers.
                    int i = 0;
                    while (true) {
                        if (i >= fileEntries.size()) {
                            break;
                        } else if (fileEntries.get(i).getFileName().equals(entryName)) {
                            found.add(entry);
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

        return found.toArray(new String[0]);
    }

    /**
     * Blocks the calling worker thread until zip4j leaves BUSY, so it must not run on the UI
     * thread. The archive path joins folder and name with "/", e.g. /sdcard/out and a.zip give
     * /sdcard/out/a.zip.
     */
    private void compressArchive(final CompressInfo compress) {
        String archivePath = compress.getOutputFolder() + "/" + compress.getArchiveName();
        try {
            ZipFile archive;
            // A null password and an empty password both open the file without a password. Only a
            // non-empty password is handed to zip4j.
            if (compress.getPassword() == null) {
                archive = new ZipFile(archivePath);
            } else if (compress.getPassword().toCharArray().length == 0) {
                archive = new ZipFile(archivePath);
            } else {
                archive = new ZipFile(archivePath, compress.getPassword().toCharArray());
            }
            // In this mode zip4j works on its own thread and returns at once, which is why the
            // ProgressMonitor is polled below.
            archive.setRunInThread(true);
            // The boolean chooses split mode from isSplitArchive. The last argument is the part
            // size, 1048576000 bytes, which is 1000 × 1048576, i.e. 1000 MiB.
            if (!compress.isSplitArchive()) {
                archive.createSplitZipFile(compress.getFiles(), compress.getZipParameters(), false, 1048576000L);
            } else {
                archive.createSplitZipFile(compress.getFiles(), compress.getZipParameters(), true, 1048576000L);
            }
            ProgressMonitor operation = archive.getProgressMonitor();
            // Every 500 ms the current percentage is posted to the UI thread. On cancel the zip4j
            // task is told to stop, and the thrown exception sends control to the catch, which
            // deletes the partial archive.
            while (operation.getState() == ProgressMonitor.State.BUSY) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressActivity.this.onCompressUpdate(operation);
                    }
                });
                Thread.sleep(500);
                if (cancelled) {
                    operation.setCancelAllTasks(true);
                    throw new Exception("Cancel task");
                }
            }
            // Results are reported only while the activity is active. An ERROR result also deletes
            // the partial archive at archivePath.
            if (this.active) {
                if (operation.getResult() == ProgressMonitor.Result.ERROR) {
                    removeFile(archivePath);
                    finishOnUi(false);
                } else {
                    finishOnUi(true);
                }
            }
        } catch (ZipException e) {
            // Any zip4j failure deletes whatever partial archive exists before reporting false.
            removeFile(archivePath);
            if (active) {
                finishOnUi(false);
            }
        } catch (Exception e) {
            removeFile(archivePath);
            if (active) {
                finishOnUi(false);
            }
        }
    }

    /**
     * Deletes the file only if it exists. Exceptions are swallowed so that cleanup cannot
     * interrupt the caller's own error handling.
     */
    private void removeFile(String file) {
        try {
            File deleteFile = new File(file);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs compressArchive off the UI thread. Only the first CompressInfo is used, and the
     * returned 1 is not examined.
     */
    class CompressTask extends AsyncTask<CompressInfo, ProgressDialog, Integer> {
        CompressTask() {
        }

        @Override
        protected Integer doInBackground(CompressInfo... compressParams) {
            if (compressParams.length > 0) {
                ProgressActivity.this.compressArchive(compressParams[0]);
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (active) {
                // The empty path marks the UI finished without adding anything to the history
                // database.
                onExtractionFinished("");
            }
        }
    }


    @Override
    public void initViews() {
        this.historyDb = new FileScanner(this);
        this.progressBar = findViewById(R.id.progressBarUncompress);
        this.progressBar.setMax(100);
        Intent intent = getIntent();
        this.title = intent.getStringExtra("Title");
        setTitle(this.title);
        this.percentText = findViewById(R.id.textViewPourcent);
        this.stopButton = findViewById(R.id.butStopOk);
        this.stopButton.setOnClickListener(this);

        // IS_COMPRESS picks between the two flows. For compression, both the settings and the file
        // list arrive as JSON strings.
        this.isCompress = getIntent().getBooleanExtra("IS_COMPRESS", false);
        if (this.isCompress) {
            String compressInfoJson = getIntent().getStringExtra("listZipFileInfos");
            String filesJson = getIntent().getStringExtra("listFichier");
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<File> files = new ArrayList();
            ArrayList<String> fileList = new Gson().fromJson(filesJson, type);
            this.compressInfo = new Gson().fromJson(compressInfoJson, CompressInfo.class);
            // Null paths in the decoded list are skipped, so the File list can be shorter than the
            // JSON list.
            for (String path : fileList) {
                if (path != null) {
                    files.add(new File(path));
                }
            }
            this.compressInfo.setFiles(files);
            new CompressTask().execute(this.compressInfo);
        } else {
            // The extract flow passes exactly three parameters, so ExtractTask takes its
            // whole-archive branch.
            SelectedFile archive = (SelectedFile) getIntent().getSerializableExtra("File_System_Element");
            String targetFolder = getIntent().getStringExtra("Create_Target_Folder");
            String passwordExtract = getIntent().getStringExtra("passwordExtract");
            ExtractTask extractTask = new ExtractTask(this);
            extractTask.execute(archive.getPath(), targetFolder, passwordExtract);
        }
        // The banner loads only when ads are enabled, the network is up, the remote "banner_all"
        // flag is set and at least one banner id exists. Otherwise its container is hidden.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.includeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.includeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bar to 100 % and the title to the finished string. filePath is then stored in the
     * history database unless it is empty or already listed.
     */
    public void onExtractionFinished(String filePath) {
        setProgressValue(100);
        setTitle(getString(R.string.finish));
        this.finished = true;
        Log.e("filePathFinish", "" + filePath);
        if (!filePath.equals("")) {
            ArrayList<String> paths = this.historyDb.getPaths();
            boolean known = false;
            // The loop does not stop at a match. All it decides is whether filePath appears
            // anywhere in the stored paths.
            for (int i = 0; i < paths.size(); i++) {
                if (paths.get(i).equals(filePath)) {
                    known = true;
                }
            }
            if (!known) {
                // insertPath returning -1 is logged as a failed insert. Any other value counts as
                // success.
                if (this.historyDb.insertPath(filePath) != -1) {
                    Log.e("checkInsert", "insert finish");
                } else {
                    Log.e("checkInsert", "insert false");
                }
            }
        }

    }

    public void sendBroadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Dispatches on the parameter count. Exactly three means extract the whole archive. More than
     * three means the parameters from index 3 on are entry names. Fewer than three does nothing.
     */
    class ExtractTask extends ExtractRarAsync {
        public ExtractTask(Context context) {
            super(context);
        }

        @Override
        public Integer doInBackground(String... params) {
            try {
                if (params.length == 3) {
                    String path = params[0];
                    this.archivePath = path;
                    String folder = params[1];
                    this.outputFolder = folder;
                    extractArchive(path, folder, params[2]);
                } else if (params.length > 3) {
                    String path = params[0];
                    this.archivePath = path;
                    String folder = params[1];
                    this.outputFolder = folder;
                    // With params path, folder, password, "/a", "/b", length is 5 − 3 = 2 and
                    // files becomes {"/a", "/b"}.
                    int length = params.length - 3;
                    String[] files = new String[length];
                    int i = 0;
                    for (int i2 = 3; i2 < params.length; i2++) {
                        files[i] = params[i2];
                        i++;
                    }
                    extractSelected(path, folder, files, length);
                }
            } catch (Exception ignored) {
            }
            // Exceptions from either branch are swallowed, and 0 is returned in every case.
            return 0;
        }

        @Override
        public void onPostExecute(Integer result) {
            try {
                if (active) {
                    // The output folder, not the archive path, is what gets recorded in history.
                    onExtractionFinished(outputFolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The base class's onPostExecute runs even when the activity is no longer active.
            super.onPostExecute(result);
        }
    }

    private void extractArchive(String filename, String outdir, String pass) {
        try {
            ZipFile archive = new ZipFile(filename);
            archive.setRunInThread(true);
            // The password is set only when the archive is encrypted and a password was passed.
            if (archive.isEncrypted() && pass != null) {
                archive.setPassword(pass.toCharArray());
            }
            // A cancel that arrived before extraction starts returns without reporting a result,
            // so no finish screen follows.
            if (archive.isRunInThread() && cancelled) {
                return;
            }
            archive.extractAll(outdir);
            ProgressMonitor operation = archive.getProgressMonitor();
            // Polls every 500 ms. After a cancel request the loop keeps polling until zip4j leaves
            // BUSY, and the result is then reported as usual.
            while (operation.getState() == ProgressMonitor.State.BUSY) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressActivity.this.onExtractUpdate(operation);
                    }
                });
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (cancelled) {
                    operation.setCancelAllTasks(true);
                }
            }
            if (this.active) {
                // Any ERROR (a wrong password, a damaged entry, a failed write) reports false.
                if (operation.getResult() == ProgressMonitor.Result.ERROR) {
                    finishOnUi(false);
                } else {
                    finishOnUi(true);
                }
            }
        } catch (ZipException e) {
            if (this.active) {
                finishOnUi(false);
            }
        }
    }

    private void extractSelected(String filename, String outdir, String[] entries, int count) {
        try {
            ZipFile archive = new ZipFile(filename);
            // Entries not found in the archive's headers are dropped before extraction. The first
            // character is stripped again before extractFile.
            String[] files = filterEntries(entries, archive.getFileHeaders());
            archive.setRunInThread(true);
            int length = files.length;
            // Each matched entry is extracted in turn with the same output folder. Its monitor is
            // watched until it leaves BUSY, and a result is reported for that entry.
            for (int i = 0; i < length; i++) {
                String entry = files[i];
                String entryName = entry.substring(1, entry.length());
                archive.extractFile(entryName, outdir);
                ProgressMonitor operation = archive.getProgressMonitor();
                while (operation.getState() == ProgressMonitor.State.BUSY) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ProgressActivity.this.onSelectedUpdate(operation);
                        }
                    });
                    if (cancelled) {
                        operation.setCancelAllTasks(true);
                    }
                }
                if (this.active) {
                    if (operation.getResult() == ProgressMonitor.Result.ERROR) {
                        finishOnUi(false);
                    } else {
                        finishOnUi(true);
                    }
                }
            }
        } catch (ZipException e) {
            if (this.active) {
                finishOnUi(false);
            }
        }
    }

    /**
     * All three update callbacks run on the UI thread via runOnUiThread. Each forwards zip4j's
     * percent done to setProgressValue.
     */
    private void onCompressUpdate(ProgressMonitor operation) {
        updateProgress(operation.getPercentDone());
    }

    private void onExtractUpdate(ProgressMonitor operation) {
        setProgressValue(operation.getPercentDone());
    }

    private void onSelectedUpdate(ProgressMonitor operation) {
        setProgressValue(operation.getPercentDone());
    }

    private void updateProgress(final int progress) {
        setProgressValue(progress);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts. When
     * FinishActivity returns RESULT_OK, this activity passes RESULT_OK on to its caller and
     * closes. Other result codes leave it open.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onResultReceived(result);
            }
    );

    private void onResultReceived(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            setResult(android.app.Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * Broadcasts ACTION_PASSWORD_CORRECT or ACTION_PASSWORD_WRONG depending on the result, then
     * launches FinishActivity. IS_COMPRESS_finish comes from the title, e.g. a title containing
     * "Zip" gives true.
     */
    private void showFinishScreen(boolean result) {
        if (this.active) {
            if (result) {
                sendBroadcastAction("ACTION_PASSWORD_CORRECT");
            } else {
                sendBroadcastAction("ACTION_PASSWORD_WRONG");
            }
            Intent intent = new Intent(ProgressActivity.this, FinishActivity.class);
            intent.putExtra("IS_CORRECT", result);
            intent.putExtra("IS_COMPRESS_finish", title.contains("Zip"));
            resultLauncher.launch(intent);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, which is why finishOnUi posts this to
     * the UI thread first. showFinishScreen checks active again after the 3500 ms delay, so
     * leaving the screen during the wait skips the finish screen.
     */
    private void scheduleFinish(final boolean result) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showFinishScreen(result);
            }
        }, 3500);
    }


    /**
     * Called from worker threads. It hops to the UI thread before the delayed finish is scheduled.
     */
    private void finishOnUi(final boolean result) {
        runOnUiThread(new Runnable() {
            public void run() {
                ProgressActivity.this.scheduleFinish(result);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public UncompressDiagBinding inflateBinding() {
        return UncompressDiagBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Marks the screen inactive and cancelled, so the worker stops its zip4j task and no finish
     * screen is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        active = false;
        cancelled = true;
    }

    /**
     * Looks up the bar again on every call and writes the text as the number plus " %", e.g. 42
     * gives "42 %". Any exception is ignored.
     */
    public void setProgressValue(int progress) {
        try {
            this.progressBar = findViewById(R.id.progressBarUncompress);
            this.progressBar.setProgress(progress);
            this.percentText.setText(progress + " %");
        } catch (Exception ignored) {
        }
    }

    /**
     * The stop button cancels the running task, sets ArchiveChildActivity.bannerPending and closes
     * this screen.
     */
    @Override
    public void onClick(View v) {
        active = false;
        cancelled = true;
        ArchiveChildActivity.bannerPending = Boolean.TRUE;

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }

    /**
     * A result that arrives while paused is not reported. onResume sets active back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

}
