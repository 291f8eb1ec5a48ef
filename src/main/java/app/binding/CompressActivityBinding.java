/*
 * Ties the views of the activity_compress layout to typed fields, so callers reach them without
 * repeated lookups. A caller either passes an already inflated root to bind, or calls inflate,
 * which builds the tree from the layout, optionally adds it to a parent and then hands the root to
 * bind. bind checks every required child in one fixed order. It then returns a fully populated
 * binding whose fields never change, or throws NullPointerException naming the first id it could
 * not find. After that the binding only holds references to the live views, and getRoot returns
 * the outermost ConstraintLayout.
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

public final class CompressActivityBinding implements ViewBinding {
    /**
     * Holds the view that bind received, cast to ConstraintLayout. It stays private and is exposed
     * only through getRoot, the one method the ViewBinding interface asks for.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Each public field from here on is final and is set once by the constructor. Because bind
     * refuses to build the object when a lookup fails, none of them is null, so code holding a
     * binding can use them without null checks.
     */
    @NonNull
    public final EditText edtSearchFile;
    @NonNull
    public final ImageView emtyView;
    @NonNull
    public final TextView fltUnZip;
    @NonNull
    public final ImageView fltZip;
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
    /**
     * Refers to the view with id include, which bind requires to be a ConstraintLayout; the field
     * name differs from the id.
     */
    @NonNull
    public final ConstraintLayout includeLayout;
    @NonNull
    public final ImageView ivMoveToSafe;

    @NonNull
    public final ConstraintLayout listContainer;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final ConstraintLayout loadingContainer;
    /**
     * Only the RecyclerView reference is stored; nothing in this class sets an adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView lvFile;
    /**
     * loading is a ProgressBar and loadingContainer a ConstraintLayout; both are stored exactly as
     * found, and this class sets no visibility on either.
     */
    @NonNull
    public final ConstraintLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final ConstraintLayout rlSearchFile;
    /**
     * sortType is a LinearLayout, separate from the TextView tvSortType; bind finds them under the
     * distinct ids sort_type and tv_sort_type.
     */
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
     * Private, so instances come only through bind, which checks every view first. Parameters,
     * fields and the arguments at the single call in bind share one order. Adding a view means
     * changing all three together, otherwise two neighbouring views of the same type could be
     * swapped without any error.
     */
    private CompressActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EditText edtSearchFile,
            @NonNull ImageView emtyView, @NonNull TextView fltUnZip,
            @NonNull ImageView fltZip, @NonNull ImageView icClearText,
            @NonNull ImageView imageView2, @NonNull ImageView imgBackFile,
            @NonNull ImageView imgCancelSearch, @NonNull ImageView imgSearchFile,
            @NonNull ConstraintLayout includeLayout, @NonNull ImageView ivMoveToSafe,
            @NonNull ConstraintLayout listContainer, @NonNull ProgressBar loading,
            @NonNull ConstraintLayout loadingContainer, @NonNull RecyclerView lvFile,
            @NonNull ConstraintLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
            @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
            @NonNull TextView tvCancel, @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType,
            @NonNull TextView tvTag) {
        // These assignments store references, not copies. Changing text or visibility through a
        // field changes the view on screen, and the binding keeps those views reachable for as
        // long as it lives.
        this.rootLayout = rootLayout;
        this.edtSearchFile = edtSearchFile;
        this.emtyView = emtyView;
        this.fltUnZip = fltUnZip;
        this.fltZip = fltZip;
        this.icClearText = icClearText;
        this.imageView2 = imageView2;
        this.imgBackFile = imgBackFile;
        this.imgCancelSearch = imgCancelSearch;
        this.imgSearchFile = imgSearchFile;
        this.includeLayout = includeLayout;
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

    /**
     * Finds the 24 required children one after another, each guarded by its own null check, so the
     * nesting deepens by one level per view. Only when every lookup succeeds does control reach
     * the constructor call. The first null leaves all enclosing blocks and goes straight to the
     * throw at the end, and later ids are never looked up.
     */
    @NonNull
    public static CompressActivityBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.edt_search_file;
        // Each cast trusts that the view carrying this id has the named type. If the layout gives
        // the id to another kind of view, a ClassCastException is thrown here instead of the
        // missing-view error.
        EditText edtSearchFile = (EditText) ViewBindings.findChildViewById(view, R.id.edt_search_file);
        if (edtSearchFile != null) {
            id = R.id.emty_view;
            ImageView emtyView = (ImageView) ViewBindings.findChildViewById(view, R.id.emty_view);
            if (emtyView != null) {
                // Worked case: if edt_search_file and emty_view are found but flt_un_zip is
                // absent, id holds R.id.flt_un_zip when the lookup on the next line returns null,
                // and that is the name reported.
                id = R.id.flt_un_zip;
                // flt_un_zip is cast to TextView while flt_zip below is cast to ImageView, so the
                // two similarly named views must keep these different types in the layout.
                TextView fltUnZip = (TextView) ViewBindings.findChildViewById(view, R.id.flt_un_zip);
                if (fltUnZip != null) {
                    id = R.id.flt_zip;
                    ImageView fltZip = (ImageView) ViewBindings.findChildViewById(view, R.id.flt_zip);
                    if (fltZip != null) {
                        id = R.id.ic_clear_text;
                        ImageView icClearText = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_clear_text);
                        if (icClearText != null) {
                            id = R.id.imageView2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                            if (imageView2 != null) {
                                id = R.id.img_back_file;
                                ImageView imgBackFile = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back_file);
                                if (imgBackFile != null) {
                                    id = R.id.img_cancel_search;
                                    ImageView imgCancelSearch = (ImageView) ViewBindings.findChildViewById(view, R.id.img_cancel_search);
                                    if (imgCancelSearch != null) {
                                        id = R.id.img_search_file;
                                        ImageView imgSearchFile = (ImageView) ViewBindings.findChildViewById(view, R.id.img_search_file);
                                        if (imgSearchFile != null) {
                                            id = R.id.include;
                                            ConstraintLayout includeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.include);
                                            if (includeLayout != null) {
                                                id = R.id.iv_move_to_safe;
                                                ImageView ivMoveToSafe = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_move_to_safe);
                                                if (ivMoveToSafe != null) {
                                                    id = R.id.list_container;
                                                    ConstraintLayout listContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.list_container);
                                                    if (listContainer != null) {
                                                        id = R.id.loading;
                                                        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                                                        if (loading != null) {
                                                            id = R.id.loading_container;
                                                            ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.loading_container);
                                                            if (loadingContainer != null) {
                                                                id = R.id.lv_file;
                                                                RecyclerView lvFile = (RecyclerView) ViewBindings.findChildViewById(view, R.id.lv_file);
                                                                if (lvFile != null) {
                                                                    // relativeLayout2 is cast to ConstraintLayout and
                                                                    // relativeLayout4 below to RelativeLayout; the cast,
                                                                    // not the field name, decides which class each view
                                                                    // must have.
                                                                    id = R.id.relativeLayout2;
                                                                    ConstraintLayout relativeLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout2);
                                                                    if (relativeLayout2 != null) {

                                                                        id = R.id.relativeLayout4;
                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout4);
                                                                        if (relativeLayout4 != null) {
                                                                            id = R.id.rl_search_file;
                                                                            ConstraintLayout rlSearchFile = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rl_search_file);
                                                                            if (rlSearchFile != null) {
                                                                                id = R.id.sort_type;
                                                                                LinearLayout sortType = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sort_type);
                                                                                if (sortType != null) {
                                                                                    id = R.id.top_bar_detail;
                                                                                    ConstraintLayout topBarDetail = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_bar_detail);
                                                                                    if (topBarDetail != null) {
                                                                                        id = R.id.tv_cancel;
                                                                                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                                                                                        if (tvCancel != null) {
                                                                                            id = R.id.tv_empty_file;
                                                                                            TextView tvEmptyFile = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_file);
                                                                                            if (tvEmptyFile != null) {
                                                                                                id = R.id.tv_sort_type;
                                                                                                TextView tvSortType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sort_type);
                                                                                                if (tvSortType != null) {
                                                                                                    // tv_tag is the last lookup; once it succeeds, the
                                                                                                    // value left in id is never read.
                                                                                                    id = R.id.tv_tag;
                                                                                                    TextView tvTag = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tag);
                                                                                                    if (tvTag != null) {
                                                                                                        // The root passed to bind is cast only at this
                                                                                                        // point, after all children were found. A root that
                                                                                                        // is not a ConstraintLayout fails with
                                                                                                        // ClassCastException even though every child lookup
                                                                                                        // succeeded.
                                                                                                        return new CompressActivityBinding(
                                                                                                                (ConstraintLayout) view,
                                                                                                                edtSearchFile,
                                                                                                                emtyView, fltUnZip,
                                                                                                                fltZip, icClearText,
                                                                                                                imageView2,
                                                                                                                imgBackFile,
                                                                                                                imgCancelSearch,
                                                                                                                imgSearchFile,
                                                                                                                includeLayout,
                                                                                                                ivMoveToSafe,
                                                                                                                listContainer,
                                                                                                                loading,
                                                                                                                loadingContainer,
                                                                                                                lvFile,
                                                                                                                relativeLayout2,
                                                                                                                relativeLayout4,
                                                                                                                rlSearchFile,
                                                                                                                sortType, topBarDetail,
                                                                                                                tvCancel,
                                                                                                                tvEmptyFile,
                                                                                                                tvSortType,
                                                                                                                tvTag);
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name, so the message names the view rather than an integer.
        String resourceName = view.getResources().getResourceName(id);
        // No binding, not even a partial one, is returned when a required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater creates no
     * layout params from the root element's layout_ attributes, so the root's size is settled by
     * the container it is later added to.
     */
    @NonNull
    public static CompressActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to viewGroup, so viewGroup must then be
     * non-null. With attachToParent false, viewGroup only supplies layout parameters and may be
     * null.
     */
    @NonNull
    public static CompressActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. This way the inflater returns
        // the layout root, which bind needs, instead of returning viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_compress, viewGroup, false);
        // The root is attached only on request, after inflation. viewGroup was still passed to
        // inflate above, so the root already got layout params that suit that parent type, and
        // addView then uses them.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs the same way in both branches. When attachToParent is true and a required view
        // is missing, the root has already been added to viewGroup before bind throws.
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout on every call, the view that was given to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
