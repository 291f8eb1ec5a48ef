/*
 * Shows a non-cancelable permission message whose OK button passes the current value of the public
 * allowed flag to PermissionListener.onResult.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvotia.extractfile.filecompress.zip.R;

public class PermissionDialog extends Dialog {

    private PermissionListener listener;

    public PermissionDialog(@NonNull Context context,PermissionListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface PermissionListener {
        void onResult(boolean allowed);
    }

    private View okButton;
    private TextView contentText;
    public boolean allowed=false;
    /**
     * The dialog does not dismiss itself here and back is disabled, so the listener or caller must
     * close it; allowed stays false unless a caller sets it.
     */
    private void onOkClicked(View view) {
        listener.onResult(allowed);
    }
    private void bindViews() {
        okButton = findViewById(R.id.tv_ok);
        contentText=findViewById(R.id.tv_content_per);
    }


    private void setListeners() {
        okButton.setOnClickListener(this::onOkClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity=Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // bindViews must follow setContentView, because findViewById searches the content set
        // there, and setListeners must follow bindViews, or okButton is still null.
        bindViews();
        setListeners();
    }
}
