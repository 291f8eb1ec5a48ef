/*
 * Holds typed references to the views of the activity_apk layout so callers can reach them without
 * repeated ID lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each of the 23 required child views by ID in a fixed order and passes them, with
 * the root, to the private constructor. A missing child stops binding with a NullPointerException
 * naming that ID, so a binding that is returned has every field set.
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

/**
 * Instances are immutable and, in the shown code, only bind creates them, so every public field
 * stays non-null for the binding's lifetime.
 */
public final class ActivityApkBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edtSearchFile;

    /**
     * Bound from the view whose ID is emty_view, so search the layout by that ID, not by this
     * field name.
     */
    @NonNull
    public final ImageView emptyView;

    /**
     * Bound from the view with ID flt_zip.
     */
    @NonNull
    public final TextView filterZipText;

    @NonNull
    public final ImageView clearTextIcon;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView backFileImage;

    @NonNull
    public final ImageView cancelSearchImage;

    @NonNull
    public final ImageView searchFileImage;

    /**
     * Bound from the view with ID include and typed as ConstraintLayout, so that view must be a
     * ConstraintLayout or bind fails with a cast error.
     */
    @NonNull
    public final ConstraintLayout includeLayout;

    @NonNull
    public final ImageView moveToSafeIcon;

    @NonNull
    public final ConstraintLayout listContainer;

    /**
     * Bound from the view with ID loading.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RelativeLayout loadingContainer;

    /**
     * Bound from the view with ID lv_file; the layout must declare a RecyclerView there for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final RecyclerView fileList;

    /**
     * Typed as ConstraintLayout although its ID is relativeLayout2, so the layout must use a
     * ConstraintLayout at that ID.
     */
    @NonNull
    public final ConstraintLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final ConstraintLayout searchFileLayout;

    @NonNull
    public final LinearLayout sortType;

    @NonNull
    public final ConstraintLayout topBarDetail;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView emptyFileText;

    @NonNull
    public final TextView sortTypeText;

    @NonNull
    public final TextView tagText;

    /**
     * Stores views that bind has already found and checks none of them itself, which is why it
     * stays private and bind is the only caller.
     */
    private ActivityApkBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearchFile,
            @NonNull ImageView emptyView, @NonNull TextView filterZipText,
            @NonNull ImageView clearTextIcon, @NonNull ImageView imageView2,
            @NonNull ImageView backFileImage, @NonNull ImageView cancelSearchImage,
            @NonNull ImageView searchFileImage, @NonNull ConstraintLayout includeLayout,
            @NonNull ImageView moveToSafeIcon, @NonNull ConstraintLayout listContainer,
            @NonNull ProgressBar loadingProgress, @NonNull RelativeLayout loadingContainer,
            @NonNull RecyclerView fileList, @NonNull ConstraintLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout searchFileLayout,
            @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
            @NonNull TextView cancelText, @NonNull TextView emptyFileText,
            @NonNull TextView sortTypeText, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.edtSearchFile = edtSearchFile;
        this.emptyView = emptyView;
        this.filterZipText = filterZipText;
        this.clearTextIcon = clearTextIcon;
        this.imageView2 = imageView2;
        this.backFileImage = backFileImage;
        this.cancelSearchImage = cancelSearchImage;
        this.searchFileImage = searchFileImage;
        this.includeLayout = includeLayout;
        this.moveToSafeIcon = moveToSafeIcon;
        this.listContainer = listContainer;
        this.loadingProgress = loadingProgress;
        this.loadingContainer = loadingContainer;
        this.fileList = fileList;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout4 = relativeLayout4;
        this.searchFileLayout = searchFileLayout;
        this.sortType = sortType;
        this.topBarDetail = topBarDetail;
        this.cancelText = cancelText;
        this.emptyFileText = emptyFileText;
        this.sortTypeText = sortTypeText;
        this.tagText = tagText;
    }

    /**
     * Returns the view given to bind, which after inflate is the root of the freshly inflated
     * layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent is passed only so the root's layout params
        // are generated for that parent, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_apk, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing the root is already inside the
        // parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityApkBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // id is set before each lookup, so a null result that breaks out of the block leaves id
        // naming the view that failed. For example, if edt_search_file is found but emty_view is
        // not, the exception names emty_view and no later view is looked up.
        missingId: {
            id = R.id.edt_search_file;
            // findChildViewById is generic and its result is assigned to the declared type, so a
            // view that exists under this ID with an incompatible class throws ClassCastException
            // here instead of being reported as missing.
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
            TextView filterZipText = ViewBindings.findChildViewById(rootView, id);
            if (filterZipText == null) {
                break missingId;
            }

            id = R.id.ic_clear_text;
            ImageView clearTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearTextIcon == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.img_back_file;
            ImageView backFileImage = ViewBindings.findChildViewById(rootView, id);
            if (backFileImage == null) {
                break missingId;
            }

            id = R.id.img_cancel_search;
            ImageView cancelSearchImage = ViewBindings.findChildViewById(rootView, id);
            if (cancelSearchImage == null) {
                break missingId;
            }

            id = R.id.img_search_file;
            ImageView searchFileImage = ViewBindings.findChildViewById(rootView, id);
            if (searchFileImage == null) {
                break missingId;
            }

            id = R.id.include;
            ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeLayout == null) {
                break missingId;
            }

            id = R.id.iv_move_to_safe;
            ImageView moveToSafeIcon = ViewBindings.findChildViewById(rootView, id);
            if (moveToSafeIcon == null) {
                break missingId;
            }

            id = R.id.list_container;
            ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loading_container;
            RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.lv_file;
            RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
            if (fileList == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout4;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.rl_search_file;
            ConstraintLayout searchFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchFileLayout == null) {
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
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_empty_file;
            TextView emptyFileText = ViewBindings.findChildViewById(rootView, id);
            if (emptyFileText == null) {
                break missingId;
            }

            id = R.id.tv_sort_type;
            TextView sortTypeText = ViewBindings.findChildViewById(rootView, id);
            if (sortTypeText == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded; the root cast can still throw
            // ClassCastException, after every child was found, if rootView is not a
            // ConstraintLayout.
            return new ActivityApkBinding((ConstraintLayout) rootView, edtSearchFile, emptyView,
                    filterZipText, clearTextIcon, imageView2, backFileImage, cancelSearchImage,
                    searchFileImage, includeLayout, moveToSafeIcon, listContainer, loadingProgress,
                    loadingContainer, fileList, relativeLayout2, relativeLayout4, searchFileLayout,
                    sortType, topBarDetail, cancelText, emptyFileText, sortTypeText, tagText);
        }
        // Only reached through a break, so id holds the first missing view's ID; getResourceName
        // turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
