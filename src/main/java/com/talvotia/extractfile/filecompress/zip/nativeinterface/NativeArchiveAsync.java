/*
 * Builds a list of ArchiveEntry objects from per-entry callbacks. When the background work ends,
 * it opens ArchiveChildActivity with that list as JSON and with the selected archive. Every field
 * callback writes to currentEntry, so a subclass must call onEntryStart before an entry's fields
 * and onEntryEnd after them.
 */
package com.talvotia.extractfile.filecompress.zip.nativeinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talvotia.extractfile.filecompress.zip.dialog.ArchiveChildActivity;

import java.util.ArrayList;

import selection.SelectedFile;

/**
 * Lists an archive in the background. Subclasses read the archive and report each entry through
 * the callbacks, from onEntryStart to onEntryEnd; the list is then shown in ArchiveChildActivity.
 */
public abstract class NativeArchiveAsync extends AsyncTask<String, Void, Integer> {
    Activity activity;
    Context context;
    SelectedFile systemElement;
    ArrayList<ArchiveEntry> fileEntries = new ArrayList<>();
    private ArchiveEntry currentEntry;

    public NativeArchiveAsync(Activity activity, Context context, SelectedFile systemElement, String archivePath) {
        this.activity = activity;
        this.context = context;
        this.systemElement = systemElement;
    }

    public void onEntryStart() {
        // A fresh entry on each start, so flags from the previous entry do not carry over.
        currentEntry = new ArchiveEntry();
    }

    public void onFileName(String fileName) {
        currentEntry.name = fileName;
    }

    public void onFileSize(String fileSize) {
        currentEntry.size = fileSize;
    }

    public void onCompressedEntry() {
        currentEntry.compressed = true;
    }

    public void onEncryptedEntry() {
        currentEntry.encrypted = true;
    }

    public void onEntryEnd() {
        // Adds the object itself, so a field callback after onEntryEnd with no new onEntryStart
        // would change the entry that is already in the list.
        fileEntries.add(currentEntry);
    }

    @Override
    protected void onPostExecute(Integer result) {
        Intent intent = new Intent(context, ArchiveChildActivity.class);
        // Gson turns the list into a JSON array of objects keyed by field name.
        intent.putExtra("child_file", new Gson().toJson(fileEntries));
        intent.putExtra("child_system_element", systemElement);
        context.startActivity(intent);
    }
}
