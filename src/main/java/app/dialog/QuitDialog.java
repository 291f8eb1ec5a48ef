/*
 * Shows a quit confirmation; the quit button calls QuitListener.onQuit and then dismisses, while
 * the cancel button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvotia.extractfile.filecompress.zip.R;

public class QuitDialog extends Dialog {

    public QuitDialog(@NonNull Context context, QuitListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface QuitListener {
        void onQuit();
    }

    QuitListener listener;

    TextView quitButton, cancelButton;

    private void onQuitClicked(View view) {
        listener.onQuit();
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_app);
        // Back closes the dialog without calling onQuit, the same as the cancel button.
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both views are looked up after setContentView, since findViewById searches that layout;
        // a missing id leaves the field null and the listener setup below throws.
        quitButton = findViewById(R.id.btn_quit_app);
        cancelButton = findViewById(R.id.btn_cancel_app);
        quitButton.setOnClickListener(this::onQuitClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }
}
