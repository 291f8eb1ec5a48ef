/*
 * Inflates the About screen's layout and keeps typed references to its seven required child views
 * in public final fields, so callers never look them up again. Both inflate overloads end in bind,
 * which resolves every view by id in a fixed order and only then calls the private constructor, so
 * no instance exists with a field unset. If the layout lacks any of these ids, bind throws instead
 * of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class AboutActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvVersion;

    private AboutActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
            @NonNull FrameLayout bannerContainer, @NonNull TextView tvAppName,
            @NonNull TextView tvPrivacy, @NonNull TextView tvVersion) {
        this.root = rootView;
        this.btnBack = btnBack;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.bannerContainer = bannerContainer;
        this.tvAppName = tvAppName;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the call returns the layout root rather than the
        // parent, and bind needs that root. attachToParent true therefore requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out leaves id naming the first
        // view that was not found, and later ids are never checked.
        missingId: {
            id = R.id.btn_back_about;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.imageView16;
            ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.include;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new AboutActivityBinding((ConstraintLayout) rootView, btnBack, ivIcon1, ivIcon2,
                    bannerContainer, tvAppName, tvPrivacy, tvVersion);
        }
        // For example, if btn_back_about is found but imageView15 is not, id still holds
        // R.id.imageView15, and the message ends with its full resource name in
        // package:id/imageView15 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
