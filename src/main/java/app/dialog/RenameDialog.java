/*
 * Shows an edit box prefilled with the current name, hands the trimmed, non-empty text to the
 * listener on Rename and then closes; Cancel only closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.RenameFileDialogBinding;

/**
 * Asks for a new name. The caller gets the typed name and does the renaming itself, so it can
 * keep the extension and folder.
 */
public class RenameDialog extends Dialog {

    String currentName;
    OnRenameListener listener;

    public RenameDialog(@NonNull Context context, String currentName, OnRenameListener listener) {
        super(context);
        this.currentName = currentName;
        this.listener = listener;
    }

    public interface OnRenameListener {
        void onRename(String newName);
    }

    RenameFileDialogBinding binding;

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onRenameClicked(View view) {
        // Leading and trailing spaces are dropped, so "  notes " becomes "notes" and a name of
        // only spaces counts as empty.
        String newName = binding.edtRename.getText().toString().trim();
        // An empty name would leave only the extension, so the dialog stays open.
        if (newName.isEmpty()) {
            return;
        }
        // The listener runs before dismiss and receives the trimmed text with nothing added.
        listener.onRename(newName);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RenameFileDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Full width, centered and with a transparent window background, so the layout's own
        // background shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.edtRename.setText(currentName);
        // Puts the cursor after the last character so typing adds to the current name; currentName
        // must not be null here.
        binding.edtRename.setSelection(currentName.length());

        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnRename.setOnClickListener(this::onRenameClicked);
    }
}
