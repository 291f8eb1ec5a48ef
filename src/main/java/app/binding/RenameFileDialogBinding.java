/*
 * Inflates the rename dialog's layout and binds its cancel and rename buttons, the text input and
 * the label. Its bind checks the ids btn_cancel, btn_rename and textView8, as the move-out dialog
 * binding does, plus edt_rename. It fails with an exception naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class RenameFileDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnRename;

    @NonNull
    public final EditText edtRename;

    @NonNull
    public final TextView label;

    private RenameFileDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnRename, @NonNull EditText edtRename, @NonNull TextView label) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnRename = btnRename;
        this.edtRename = edtRename;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attachToParent is handled by the
        // addView below. A true flag therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_rename_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenameFileDialogBinding bind(@NonNull View rootView) {
        int id;
        // The ids are searched in the order written, and id is set before each search so that a
        // break reports the right one.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_rename;
            TextView btnRename = ViewBindings.findChildViewById(rootView, id);
            if (btnRename == null) {
                break missingId;
            }

            id = R.id.edt_rename;
            // The implicit cast makes the edt_rename view an EditText; any other class under that
            // id throws ClassCastException instead of the missing-view error.
            EditText edtRename = ViewBindings.findChildViewById(rootView, id);
            if (edtRename == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new RenameFileDialogBinding((ConstraintLayout) rootView, btnCancel, btnRename,
                    edtRename, label);
        }
        // For example, if btn_cancel and btn_rename are present but edt_rename is absent, id stays
        // R.id.edt_rename, and its full name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
