package com.talvotia.extractfile.filecompress.zip.nativeinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.talvotia.extractfile.filecompress.zip.dialog.ArchiveChildActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;

import java.util.List;

import app.model.SelectedFile;

import pd.j_2;

import qd.e_2;

public class ArchiveListAsync extends NativeArchiveAsync {
    String archivePath;

    public ArchiveListAsync(Activity activity, Context context, SelectedFile file, String archivePath) {
        super(activity, context, file, "");
        this.archivePath = archivePath;
        this.activity = activity;
    }

    private void listEntries(String archivePath) {
        try {
            hd.a_2 archive = new hd.a_2(archivePath);
            List<j_2> entries = archive.n();

            for (int i = 0; i < entries.size(); ++i) {
                j_2 entry = entries.get(i);
                onEntryStart();
                onFileName(entry.j());
                onFileSize(String.valueOf(entry.n()));

                if (entry.g() != e_2.NONE)
                    onCompressedEntry();

                if (entry.r())
                    onEncryptedEntry();

                onEntryEnd();
            }
        } catch (ld.a_2 archiveException) {
            archiveException.printStackTrace();
        } catch (Exception e) {
        }

    }

    @Override
    public Integer doInBackground(String... paths) {
        if (paths.length == 1) {
            String path = paths[0];
            Log.i(ExtractRarAsync.class.getName(), "List : " + path);
            listEntries(path);
        }

        return 1;
    }

    @Override
    public void onPostExecute(Integer result) {
        Intent intent = new Intent(context, ArchiveChildActivity.class);
        intent.putExtra("child_file", new Gson().toJson(fileEntries));
        intent.putExtra("child_system_element", systemElement);
        context.startActivity(intent);
        CompressActivity.archiveChildOpened = Boolean.TRUE;
    }

}
