/*
 * Connects the views of the import_fichier layout, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree, using the given parent only for layout params, adds the root to
 * that parent if asked, and passes the root to bind. bind looks up 21 required children in a fixed
 * order. It either returns a binding with every field set or throws NullPointerException with the
 * resource name of the first id it could not find. getRoot then returns the LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ImportFichierBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout, and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under id RelativeLayout1, with a capital R. That is a different id from
     * relativeLayout, which backs the separate field relativeLayout below, so the two fields refer
     * to different views.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Both fltUnZip and fltZip are TextViews here. In CompressActivityBinding the view with id
     * flt_zip is cast to ImageView, so that id carries a different view class in each layout.
     */
    @NonNull
    public final TextView fltUnZip;
    @NonNull
    public final TextView fltZip;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imgBackFile;
    /**
     * Refers to the view with id include, which must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout includeLayout;
    @NonNull
    public final ImageView ivMoveToSafe;
    @NonNull
    public final ConstraintLayout listContainer;
    /**
     * A ListView, not a RecyclerView; this class stores it without setting an adapter.
     */
    @NonNull
    public final ListView listViewImportFichier;
    /**
     * progressBarSpace is stored as found; this class sets no progress value or visibility on it.
     */
    @NonNull
    public final ProgressBar progressBarSpace;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * sortType is a LinearLayout and tvSortType a TextView, found under the ids sort_type and
     * tv_sort_type.
     */
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final LinearLayout sortType;
    @NonNull
    public final TextView textViewCheminRepCourant;
    @NonNull
    public final TextView textViewFreeSpace;
    @NonNull
    public final ConstraintLayout topBarDetail;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvPathFileMain;
    @NonNull
    public final TextView tvSortType;
    @NonNull
    public final TextView tvTag;

    /**
     * Private, so objects exist only after bind has found all 21 children. Parameters, fields and
     * the arguments in bind follow one order, and several neighbours share a type. A change must
     * keep all three lists aligned, or views of the same class swap without any error.
     */
    private ImportFichierBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeLayout1,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView fltUnZip,
            @NonNull TextView fltZip, @NonNull ImageView imageView2, @NonNull ImageView imgBackFile,
            @NonNull ConstraintLayout includeLayout, @NonNull ImageView ivMoveToSafe,
            @NonNull ConstraintLayout listContainer, @NonNull ListView listViewImportFichier,
            @NonNull ProgressBar progressBarSpace, @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout relativeLayout4, @NonNull LinearLayout sortType,
            @NonNull TextView textViewCheminRepCourant, @NonNull TextView textViewFreeSpace,
            @NonNull ConstraintLayout topBarDetail, @NonNull TextView tvCancel,
            @NonNull TextView tvPathFileMain, @NonNull TextView tvSortType, @NonNull TextView tvTag) {
        // References are stored, not copies, so updates through these fields act directly on the
        // displayed views.
        this.rootView = rootView;
        this.relativeLayout1 = relativeLayout1;
        this.coordinatorLayout = coordinatorLayout;
        this.fltUnZip = fltUnZip;
        this.fltZip = fltZip;
        this.imageView2 = imageView2;
        this.imgBackFile = imgBackFile;
        this.includeLayout = includeLayout;
        this.ivMoveToSafe = ivMoveToSafe;

        this.listContainer = listContainer;

        this.listViewImportFichier = listViewImportFichier;

        this.progressBarSpace = progressBarSpace;
        this.relativeLayout = relativeLayout;

        this.relativeLayout4 = relativeLayout4;
        this.sortType = sortType;

        this.textViewCheminRepCourant = textViewCheminRepCourant;
        this.textViewFreeSpace = textViewFreeSpace;

        this.topBarDetail = topBarDetail;
        this.tvCancel = tvCancel;
        this.tvPathFileMain = tvPathFileMain;

        this.tvSortType = tvSortType;
        this.tvTag = tvTag;
    }

    /**
     * Each lookup sits inside the previous one's null check, giving 21 nested levels. The
     * constructor runs only when all of them succeed. The first null leaves every enclosing block
     * and reaches the throw at the end, and later ids are never searched.
     */
    @NonNull
    public static ImportFichierBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.RelativeLayout1;
        // The cast assumes the view with this id is a RelativeLayout; a view of any other class
        // throws ClassCastException here instead of the missing-view error.
        RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.RelativeLayout1);
        if (relativeLayout1 != null) {
            id = R.id.coordinatorLayout;
            // Worked case: if RelativeLayout1 is found but coordinatorLayout is absent, id already
            // equals R.id.coordinatorLayout when this lookup returns null, so that resource name
            // ends the exception message.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinatorLayout);
            if (coordinatorLayout != null) {
                id = R.id.flt_un_zip;
                TextView fltUnZip = (TextView) ViewBindings.findChildViewById(view, R.id.flt_un_zip);
                if (fltUnZip != null) {
                    id = R.id.flt_zip;
                    TextView fltZip = (TextView) ViewBindings.findChildViewById(view, R.id.flt_zip);
                    if (fltZip != null) {
                        id = R.id.imageView2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                        if (imageView2 != null) {
                            id = R.id.img_back_file;
                            ImageView imgBackFile = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back_file);
                            if (imgBackFile != null) {
                                id = R.id.include;
                                ConstraintLayout includeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.include);
                                if (includeLayout != null) {
                                    id = R.id.iv_move_to_safe;
                                    ImageView ivMoveToSafe = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_move_to_safe);
                                    if (ivMoveToSafe != null) {
                                        id = R.id.list_container;
                                        ConstraintLayout listContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.list_container);
                                        if (listContainer != null) {
                                            id = R.id.listViewImportFichier;
                                            // The cast requires a ListView under this id; a
                                            // RecyclerView or another list class would fail with
                                            // ClassCastException.
                                            ListView listViewImportFichier = (ListView) ViewBindings.findChildViewById(view, R.id.listViewImportFichier);
                                            if (listViewImportFichier != null) {
                                                id = R.id.progressBarSpace;
                                                ProgressBar progressBarSpace = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBarSpace);
                                                if (progressBarSpace != null) {
                                                    id = R.id.relativeLayout;
                                                    // The id relativeLayout starts in lower case and is
                                                    // not the RelativeLayout1 looked up first; both
                                                    // views must be present.
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout);
                                                    if (relativeLayout != null) {
                                                        id = R.id.relativeLayout4;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout4);
                                                        if (relativeLayout4 != null) {
                                                            id = R.id.sort_type;
                                                            LinearLayout sortType = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sort_type);
                                                            if (sortType != null) {
                                                                // textViewCheminRepCourant, textViewFreeSpace and
                                                                // tvPathFileMain are three separate required
                                                                // TextViews, each found under its own id.
                                                                id = R.id.textViewCheminRepCourant;
                                                                TextView textViewCheminRepCourant = (TextView) ViewBindings.findChildViewById(view, R.id.textViewCheminRepCourant);
                                                                if (textViewCheminRepCourant != null) {
                                                                    id = R.id.textViewFreeSpace;
                                                                    TextView textViewFreeSpace = (TextView) ViewBindings.findChildViewById(view, R.id.textViewFreeSpace);
                                                                    if (textViewFreeSpace != null) {
                                                                        id = R.id.top_bar_detail;
                                                                        ConstraintLayout topBarDetail = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_bar_detail);
                                                                        if (topBarDetail != null) {
                                                                            id = R.id.tv_cancel;
                                                                            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                                                                            if (tvCancel != null) {
                                                                                id = R.id.tv_path_file_main;
                                                                                TextView tvPathFileMain = (TextView) ViewBindings.findChildViewById(view, R.id.tv_path_file_main);
                                                                                if (tvPathFileMain != null) {
                                                                                    id = R.id.tv_sort_type;
                                                                                    TextView tvSortType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sort_type);
                                                                                    if (tvSortType != null) {
                                                                                        id = R.id.tv_tag;
                                                                                        // tv_tag is the last lookup; once it succeeds, the
                                                                                        // value in id is no longer used.
                                                                                        TextView tvTag = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tag);
                                                                                        if (tvTag != null) {
                                                                                            // The root is cast to LinearLayout only here, after
                                                                                            // all children were found; a root of another class
                                                                                            // throws ClassCastException at this point.
                                                                                            return new ImportFichierBinding(
                                                                                                    (LinearLayout) view, relativeLayout1, coordinatorLayout, fltUnZip,
                                                                                                    fltZip, imageView2,
                                                                                                    imgBackFile, includeLayout,
                                                                                                    ivMoveToSafe,
                                                                                                    listContainer,
                                                                                                    listViewImportFichier,
                                                                                                    progressBarSpace,
                                                                                                    relativeLayout,
                                                                                                    relativeLayout4, sortType,
                                                                                                    textViewCheminRepCourant,
                                                                                                    textViewFreeSpace,
                                                                                                    topBarDetail, tvCancel,
                                                                                                    tvPathFileMain,
                                                                                                    tvSortType, tvTag);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName maps the numeric id to its full
        // resource name, so the message identifies the view.
        String resourceName = view.getResources().getResourceName(id);
        // No binding, not even a partial one, is returned when a view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent or attachment. With a null parent, LayoutInflater applies no
     * layout params from the root element, so its size is settled by whatever container later
     * receives it.
     */
    @NonNull
    public static ImportFichierBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, the new root is added to viewGroup; in that case viewGroup must
     * be non-null, because addView is then called on it directly.
     */
    @NonNull
    public static ImportFichierBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true, so the inflater
        // returns the layout root for bind rather than viewGroup. When viewGroup is non-null, it
        // only supplies layout params at this step.
        View root = layoutInflater.inflate(R.layout.import_fichier, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs the same way in both branches. If it throws when attachToParent was true, the
        // root is already a child of viewGroup.
        return bind(root);
    }

    /**
     * Always returns the LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
