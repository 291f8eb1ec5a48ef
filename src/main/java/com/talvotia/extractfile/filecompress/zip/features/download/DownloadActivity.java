/*
 * Gives the shared folder browser the ActivityDownloadBinding layout and the public Download
 * folder as its root, and adds a search bar that filters the current folder as the user types.
 * Typing sets the inherited keyword and calls showFiles, so the filter runs over entries already
 * loaded, without listing the folder again.
 */
package com.talvotia.extractfile.filecompress.zip.features.download;

import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvotia.extractfile.filecompress.zip.features.allfolder.FolderBrowserActivity;

import java.io.File;
import java.util.Locale;

import app.binding.ActivityDownloadBinding;

/**
 * Download: browses the public Download folder, and searches the current folder by name.
 */
public class DownloadActivity extends FolderBrowserActivity<ActivityDownloadBinding> {

    @Override
    @NonNull
    public ActivityDownloadBinding inflateBinding() {
        return ActivityDownloadBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected File getRootFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public void initData() {
        // super.initData wires the shared buttons first; the search handlers are added on top of
        // them.
        super.initData();
        binding.imgSearchFile.setOnClickListener(v -> showSearch(true));
        binding.imgCancelSearch.setOnClickListener(v -> showSearch(false));
        binding.icClearText.setOnClickListener(v -> binding.edtSearchFile.setText(""));
        binding.edtSearchFile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased with Locale.ROOT and trimmed to match how showFiles lowers names,
                // e.g. " Doc " becomes "doc".
                keyword = s.toString().toLowerCase(Locale.ROOT).trim();
                // The clear icon shows only while there is text to clear.
                binding.icClearText.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                showFiles();
            }
        });
    }

    /** Closing the search clears the text, which shows the whole folder again. */
    private void showSearch(boolean open) {
        if (!open) {
            // setText triggers afterTextChanged, which resets keyword and shows the full list
            // again.
            binding.edtSearchFile.setText("");
        }
        binding.rlSearchFile.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.topBarDetail.setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
