/*
 * Gives the shared folder browser the ImportFichierBinding layout and the external storage
 * directory as its root, so browsing starts there and back at that folder closes the screen.
 */
package com.talvotia.extractfile.filecompress.zip.features.allfolder;

import android.os.Environment;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import java.io.File;

import app.binding.ImportFichierBinding;

/**
 * All folders: browses external storage from its root.
 */
public class BrowseSdcardScreenActivity extends FolderBrowserActivity<ImportFichierBinding> {

    @Override
    @NonNull
    public ImportFichierBinding inflateBinding() {
        return ImportFichierBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected File getRootFolder() {
        return Environment.getExternalStorageDirectory();
    }
}
