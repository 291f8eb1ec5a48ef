/*
 * Inflates the pass-created dialog's layout and binds its icon and title views after checking that
 * both ids exist. inflate hands the root to bind, which throws, naming the id, if either view is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class PassCreatedDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private PassCreatedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.root = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PassCreatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassCreatedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so this call returns the dialog's root. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_pass_created, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassCreatedDialogBinding bind(@NonNull View rootView) {
        int id;
        // The icon is looked up first, so if both views are absent, only imageView3 is reported.
        missingId: {
            id = R.id.imageView3;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // even though both children were found.
            return new PassCreatedDialogBinding((ConstraintLayout) rootView, icon, title);
        }
        // id holds whichever lookup failed last, which is the first one missing, so the message
        // names exactly one resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
