package com.talvotia.extractfile.filecompress.zip.nativeinterface;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import selection.SelectedFile;

public class List7zipAsync extends NativeArchiveAsync {
    static {
        System.loadLibrary("zip");
    }

    private native void listeArchive(String path);

    public List7zipAsync(Activity activity, Context context, SelectedFile file) {
        super(activity, context, file, "");
    }

    @Override
    public void onFileName(String fileName) {
        super.onFileName(fileName);
    }

    @Override
    public void onFileSize(String fileSize) {
        super.onFileSize(fileSize);
    }

    @Override
    public void onEntryStart() {
        super.onEntryStart();
    }

    @Override
    public Integer doInBackground(String... paths) {
        if (paths.length == 1) {
            try {
                String path = paths[0];
                Log.i(ExtractRarAsync.class.getName(), "List : " + path);
                listeArchive(path);
            } catch (Exception e) {
                return 0;
            }
        }

        return 1;
    }

    @Override
    public void onEntryEnd() {
        super.onEntryEnd();
    }

    @Override
    public void onCompressedEntry() {
        super.onCompressedEntry();
    }

    @Override
    public void onEncryptedEntry() {
        super.onEncryptedEntry();
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }
}
