/*
 * Inflates the move-out dialog's layout and binds its four required text views: two buttons, a
 * label and a message. The inflate overloads produce the root and pass it to bind, which checks
 * each id in order and builds the instance only when all are present. A missing id ends in an
 * exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class MoveOutFileDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnRename;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView message;

    private MoveOutFileDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnRename, @NonNull TextView label, @NonNull TextView message) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnRename = btnRename;
        this.label = label;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoveOutFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoveOutFileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the returned view is the dialog
        // root. Attaching with true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_move_out_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoveOutFileDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it pointing at the first absent
        // view.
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

            // The view found under textView8 is stored as label, and the one under tv2 is stored
            // as message.
            id = R.id.textView8;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new MoveOutFileDialogBinding((ConstraintLayout) rootView, btnCancel, btnRename,
                    label, message);
        }
        // For example, a layout with btn_cancel but no btn_rename leaves id at R.id.btn_rename,
        // and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
