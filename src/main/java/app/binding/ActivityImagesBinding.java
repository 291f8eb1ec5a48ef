/*
 * Inflates the images screen's layout and binds 24 required child views to public final fields, so
 * one lookup pass serves the whole screen. Either inflate overload produces the root and hands it
 * to bind. bind resolves each id in turn and calls the private constructor only when all of them
 * were found. The first missing id stops the pass with an exception that names it, so callers
 * never receive a binding with null fields. The root and several fields are typed as specific
 * widget classes, so the layout must use those classes under the matching ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ActivityImagesBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind's cast makes it a ConstraintLayout or
     * fails before any instance exists.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Declared as plain View, so any widget class placed under the banner id is accepted without a
     * type check.
     */
    @NonNull
    public final View banner;

    @NonNull
    public final EditText edtSearchFile;

    @NonNull
    public final ImageView emptyView;

    @NonNull
    public final TextView fltZip;

    @NonNull
    public final ImageView icClearText;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imgBackFile;

    @NonNull
    public final ImageView imgCancelSearch;

    @NonNull
    public final ImageView imgSearchFile;

    @NonNull
    public final ConstraintLayout include;

    @NonNull
    public final ImageView ivMoveToSafe;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final RecyclerView lvFile;

    @NonNull
    public final ConstraintLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final ConstraintLayout rlSearchFile;

    @NonNull
    public final LinearLayout sortType;

    @NonNull
    public final ConstraintLayout topBarDetail;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmptyFile;

    @NonNull
    public final TextView tvSortType;

    @NonNull
    public final TextView tvTag;

    /**
     * Private, so instances come only from bind, and it is reached only after every argument was
     * found non-null.
     */
    private ActivityImagesBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
            @NonNull EditText edtSearchFile, @NonNull ImageView emptyView,
            @NonNull TextView fltZip, @NonNull ImageView icClearText, @NonNull ImageView imageView2,
            @NonNull ImageView imgBackFile, @NonNull ImageView imgCancelSearch,
            @NonNull ImageView imgSearchFile, @NonNull ConstraintLayout include,
            @NonNull ImageView ivMoveToSafe, @NonNull ConstraintLayout listContainer,
            @NonNull ProgressBar loading, @NonNull RelativeLayout loadingContainer,
            @NonNull RecyclerView lvFile, @NonNull ConstraintLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
            @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
            @NonNull TextView tvCancel, @NonNull TextView tvEmptyFile,
            @NonNull TextView tvSortType, @NonNull TextView tvTag) {
        this.root = rootView;
        this.banner = banner;
        this.edtSearchFile = edtSearchFile;
        this.emptyView = emptyView;
        this.fltZip = fltZip;
        this.icClearText = icClearText;
        this.imageView2 = imageView2;
        this.imgBackFile = imgBackFile;
        this.imgCancelSearch = imgCancelSearch;
        this.imgSearchFile = imgSearchFile;
        this.include = include;
        this.ivMoveToSafe = ivMoveToSafe;
        this.listContainer = listContainer;
        this.loading = loading;
        this.loadingContainer = loadingContainer;
        this.lvFile = lvFile;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout4 = relativeLayout4;
        this.rlSearchFile = rlSearchFile;
        this.sortType = sortType;
        this.topBarDetail = topBarDetail;
        this.tvCancel = tvCancel;
        this.tvEmptyFile = tvEmptyFile;
        this.tvSortType = tvSortType;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes get no container to be resolved against,
        // and the root is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToParent false even when the caller wants attaching, so this
        // call returns the layout root itself. A true flag then needs a non-null parent, because
        // addView below is called on it.
        View root = inflater.inflate(R.layout.acitivity_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagesBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so the break leaves it naming the first view that
        // was absent. Later ids are never looked up.
        missingId: {
            id = R.id.banner;
            // The lookup searches rootView's descendants for the id. A null result is the only
            // failure signal this block handles.
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.edt_search_file;
            EditText edtSearchFile = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchFile == null) {
                break missingId;
            }

            id = R.id.emty_view;
            ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.flt_zip;
            TextView fltZip = ViewBindings.findChildViewById(rootView, id);
            if (fltZip == null) {
                break missingId;
            }

            id = R.id.ic_clear_text;
            ImageView icClearText = ViewBindings.findChildViewById(rootView, id);
            if (icClearText == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.img_back_file;
            ImageView imgBackFile = ViewBindings.findChildViewById(rootView, id);
            if (imgBackFile == null) {
                break missingId;
            }

            id = R.id.img_cancel_search;
            ImageView imgCancelSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelSearch == null) {
                break missingId;
            }

            id = R.id.img_search_file;
            ImageView imgSearchFile = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchFile == null) {
                break missingId;
            }

            id = R.id.include;
            // The lookup is generic, so assigning its result to a ConstraintLayout adds a cast: a
            // view of another class under this id throws ClassCastException here rather than being
            // reported as missing.
            ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            id = R.id.iv_move_to_safe;
            ImageView ivMoveToSafe = ViewBindings.findChildViewById(rootView, id);
            if (ivMoveToSafe == null) {
                break missingId;
            }

            id = R.id.list_container;
            ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loading_container;
            RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.lv_file;
            RecyclerView lvFile = ViewBindings.findChildViewById(rootView, id);
            if (lvFile == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            // Typed as ConstraintLayout, so the view under this id must be one, whatever the id's
            // wording suggests.
            ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout4;
            // Unlike the entry above, this id must resolve to a RelativeLayout, or the implicit
            // cast fails.
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.rl_search_file;
            ConstraintLayout rlSearchFile = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchFile == null) {
                break missingId;
            }

            id = R.id.sort_type;
            LinearLayout sortType = ViewBindings.findChildViewById(rootView, id);
            if (sortType == null) {
                break missingId;
            }

            id = R.id.top_bar_detail;
            ConstraintLayout topBarDetail = ViewBindings.findChildViewById(rootView, id);
            if (topBarDetail == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_empty_file;
            TextView tvEmptyFile = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyFile == null) {
                break missingId;
            }

            id = R.id.tv_sort_type;
            TextView tvSortType = ViewBindings.findChildViewById(rootView, id);
            if (tvSortType == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Reached only after all 24 lookups returned non-null. The cast of rootView throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityImagesBinding((ConstraintLayout) rootView, banner, edtSearchFile,
                    emptyView, fltZip, icClearText, imageView2, imgBackFile, imgCancelSearch,
                    imgSearchFile, include, ivMoveToSafe, listContainer, loading, loadingContainer,
                    lvFile, relativeLayout2, relativeLayout4, rlSearchFile, sortType, topBarDetail,
                    tvCancel, tvEmptyFile, tvSortType, tvTag);
        }
        // For example, if banner and edt_search_file are found but emty_view is not, id still
        // holds R.id.emty_view, and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
