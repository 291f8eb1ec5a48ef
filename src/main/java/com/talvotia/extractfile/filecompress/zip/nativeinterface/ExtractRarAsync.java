/*
 * Holds the context an extraction task runs in, plus the archive path and output folder that its
 * subclass records while it works.
 */
package com.talvotia.extractfile.filecompress.zip.nativeinterface;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the extraction tasks: the subclass extracts in doInBackground and records the archive
 * it read and the folder it wrote to in archivePath and outputFolder.
 */
public abstract class ExtractRarAsync extends AsyncTask<String, Void, Integer> {
    protected Context context;
    protected String archivePath;
    protected String outputFolder;

    public ExtractRarAsync(Context context) {
        this.context = context;
    }
}
