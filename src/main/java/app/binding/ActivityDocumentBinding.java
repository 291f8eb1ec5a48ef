/*
 * Gives typed, ready-made references to the views of the activity_document layout, so callers do
 * not look up ids themselves. Callers get an instance through inflate, which builds the layout and
 * may add it to a parent, or through bind on a view that is already inflated. Both paths end in
 * bind, which resolves each id in a fixed order and calls the private constructor only once every
 * view is found. A missing view stops with a NullPointerException that names its id, and the root
 * view must be a ConstraintLayout.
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
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same view objects. Calling bind again on the same root gives a new binding over those same
 * views, not new views.
 */
public final class ActivityDocumentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearchFile;

  /**
   * Bound to the id emty_view, whose spelling differs from the field name, so a search of the
   * layout for this view must use emty_view.
   */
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

  /**
   * Bound to the id include and typed as a ConstraintLayout, so whatever carries that id in the
   * layout must be one.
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

  private ActivityDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearchFile, @NonNull ImageView emptyView, @NonNull TextView fltZip,
      @NonNull ImageView icClearText, @NonNull ImageView imageView2,
      @NonNull ImageView imgBackFile, @NonNull ImageView imgCancelSearch,
      @NonNull ImageView imgSearchFile, @NonNull ConstraintLayout includeLayout,
      @NonNull ImageView ivMoveToSafe, @NonNull ConstraintLayout listContainer,
      @NonNull ProgressBar loading, @NonNull RelativeLayout loadingContainer,
      @NonNull RecyclerView lvFile, @NonNull ConstraintLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
      @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
      @NonNull TextView tvCancel, @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.edtSearchFile = edtSearchFile;
    this.emptyView = emptyView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from, and the
    // root's layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, because with true it would return the parent
    // rather than the new root that bind needs. A parent that is given still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    // Attaching is done by hand here, so passing true requires a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break below leaves this block, skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in field order, so the first missing view in that order is the one reported;
      // if both tv_cancel and tv_tag are absent, for example, the message names tv_cancel.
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
      ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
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

      // Reached only when all 23 lookups succeeded. The cast of the root throws ClassCastException
      // if the given view is not a ConstraintLayout, even when every child was found.
      return new ActivityDocumentBinding((ConstraintLayout) rootView, edtSearchFile, emptyView,
          fltZip, icClearText, imageView2, imgBackFile, imgCancelSearch, imgSearchFile,
          includeLayout, ivMoveToSafe, listContainer, loading, loadingContainer, lvFile,
          relativeLayout2, relativeLayout4, rlSearchFile, sortType, topBarDetail, tvCancel,
          tvEmptyFile, tvSortType, tvTag);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message shows a readable name ending in something like id/lv_file instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view breaks when the binding is made, not
    // later when one of its fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
