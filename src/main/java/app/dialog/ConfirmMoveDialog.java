/*
 * Asks the user to confirm moving a given number of files, with the count placed into the message;
 * confirming calls ConfirmListener.onConfirm and then dismisses, while cancelling only dismisses.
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

import app.binding.DialogConfirmMoveFileBinding;

public class ConfirmMoveDialog extends Dialog {


    int fileCount;
    ConfirmListener listener;

    public ConfirmMoveDialog(@NonNull Context context, int fileCount, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.fileCount = fileCount;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    DialogConfirmMoveFileBinding binding;

    /**
     * Closes without calling the listener.
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The listener runs before dismiss, while the dialog is still showing.
        listener.onConfirm();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConfirmMoveFileBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // fileCount fills the format argument of the string resource, so the text is built once
        // when the dialog is created; changing fileCount afterwards does not update it.
        binding.tv2.setText(getContext().getString(R.string.are_you_sure_want_to_move_xx_files_to_the_safe_folder, fileCount));

        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        // btnRename is the confirm action in this layout.
        binding.btnRename.setOnClickListener(this::onConfirmClicked);
    }
}
