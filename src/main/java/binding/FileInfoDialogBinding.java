/*
 * Inflates dialog_file_info and holds typed references to its seven child views, failing at once
 * if any is absent. Both inflate methods lead into bind, which looks each view up by ID in turn
 * and builds the binding only after all are found; otherwise it throws with the missing ID's name.
 * The root view must be a LinearLayout, since bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

/**
 * Binding for R.layout.dialog_file_info, the file details dialog.
 */
public final class FileInfoDialogBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView path;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView typeLabel;

    private FileInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
            @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView path,
            @NonNull TextView size, @NonNull TextView title, @NonNull TextView typeLabel) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.date = date;
        this.icon = icon;
        this.path = path;
        this.size = size;
        this.title = title;
        this.typeLabel = typeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; attaching is done by hand right after.
        View root = inflater.inflate(R.layout.dialog_file_info, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last ID tried, so the thrown message names the first missing view.
        missingId: {
            id = R.id.btn_file_info_close;
            // findChildViewById searches only below rootView and returns null when the ID is
            // absent.
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.tv_file_info_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.iv_file_info_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_file_info_path;
            TextView path = ViewBindings.findChildViewById(rootView, id);
            if (path == null) {
                break missingId;
            }

            id = R.id.tv_file_info_size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.tv_file_info_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_file_info_type;
            TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
            if (typeLabel == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires the layout's root to be
            // a LinearLayout.
            return new FileInfoDialogBinding((LinearLayout) rootView, closeButton, date, icon, path,
                    size, title, typeLabel);
        }
        // Turns the numeric ID into its resource name, package:id/name, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
