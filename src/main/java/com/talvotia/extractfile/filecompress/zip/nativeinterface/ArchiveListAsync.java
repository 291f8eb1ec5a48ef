package com.talvotia.extractfile.filecompress.zip.nativeinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.talvotia.extractfile.filecompress.zip.dialog.ArchiveChildActivity;
import com.talvotia.extractfile.filecompress.zip.features.compress.CompressActivity;

import java.util.List;

import selection.SelectedFile;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ArchiveListAsync extends NativeArchiveAsync {
    String mode;

    public ArchiveListAsync(Activity activity, Context context, SelectedFile file, String mode) {
        super(activity, context, file, "");
        this.mode = mode;
        this.activity = activity;
    }

    private void listEntries(String archivePath) {
        try {
            ZipFile archive = new ZipFile(archivePath);
            List<FileHeader> entries = archive.getFileHeaders();

            for (int i = 0; i < entries.size(); ++i) {
                FileHeader entry = entries.get(i);
                onEntryStart();
                onFileName(entry.getFileName());
                onFileSize(String.valueOf(entry.getUncompressedSize()));

                if (entry.getEncryptionMethod() != EncryptionMethod.NONE)
                    onCompressedEntry();

                if (entry.isEncrypted())
                    onEncryptedEntry();

                onEntryEnd();
            }
        } catch (ZipException archiveException) {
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
        CompressActivity.bannerReloadNeeded = Boolean.TRUE;
    }

}
