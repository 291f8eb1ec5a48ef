/*
 * Shows a centered, full-width dialog whose message includes the file count, and calls onConfirm
 * only from the confirm button before closing.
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

import com.talvotia.extractfile.filecompress.zip.R;

import app.binding.MoveOutFileDialogBinding;

/**
 * Confirms moving files out of the safe folder. The listener hears only about a confirm; cancel
 * just dismisses.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Filled into the confirm_move_out_message string as its format argument.
     */
    int fileCount;
    ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, int fileCount, ConfirmListener listener) {
        super(context);
        this.fileCount = fileCount;
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    MoveOutFileDialogBinding binding;

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The listener runs before dismiss, so it acts while the dialog is still showing.
        listener.onConfirm();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MoveOutFileDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The window is stretched to full width and made transparent so the layout's own
        // background and corners show.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.message.setText(getContext().getString(R.string.confirm_move_out_message, fileCount));

        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        // btnRename is the confirm action in this layout.
        binding.btnRename.setOnClickListener(this::onConfirmClicked);
    }
}
