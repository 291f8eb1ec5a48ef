/*
 * Builds and holds typed references to the views of the activity_extrack layout: a search field, a
 * file list, a loading overlay, an empty state and a sort control. The inflate overloads create
 * the view tree, then pass its root to bind. bind looks up each child by id and fails on the first
 * one it cannot find. Once bind returns, every public field points into that one tree, and getRoot
 * hands back its top view. Callers read the fields directly, so nothing here has to be called in a
 * set order after construction.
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

public final class ActivityExtrackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText edtSearchFile;

  /**
   * Filled from the view with id emty_view, so the field name and the layout id differ.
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
   * Filled from the view with id include and typed as ConstraintLayout, so the view at that id
   * must be one or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout layoutInclude;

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
   * Private, so bind is the only way to get an instance. bind reaches this constructor only after
   * every lookup has returned non-null, so each field is always set.
   */
  private ActivityExtrackBinding(@NonNull ConstraintLayout root,
      @NonNull EditText edtSearchFile, @NonNull ImageView emptyView, @NonNull TextView fltZip,
      @NonNull ImageView icClearText, @NonNull ImageView imageView2,
      @NonNull ImageView imgBackFile, @NonNull ImageView imgCancelSearch,
      @NonNull ImageView imgSearchFile, @NonNull ConstraintLayout layoutInclude,
      @NonNull ImageView ivMoveToSafe, @NonNull ConstraintLayout listContainer,
      @NonNull ProgressBar loading, @NonNull RelativeLayout loadingContainer,
      @NonNull RecyclerView lvFile, @NonNull ConstraintLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
      @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
      @NonNull TextView tvCancel, @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType,
      @NonNull TextView tvTag) {
    this.root = root;
    this.edtSearchFile = edtSearchFile;
    this.emptyView = emptyView;
    this.fltZip = fltZip;
    this.icClearText = icClearText;
    this.imageView2 = imageView2;
    this.imgBackFile = imgBackFile;
    this.imgCancelSearch = imgCancelSearch;
    this.imgSearchFile = imgSearchFile;
    this.layoutInclude = layoutInclude;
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

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere; the caller places it, for example by handing it to setContentView.
   */
  @NonNull
  public static ActivityExtrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params, and the returned view is the layout's own root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_extrack, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even when the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExtrackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for early returns: any lookup that comes back null breaks out to
    // the error code below it, and a full run returns from inside the block.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants. The order of these lookups
      // decides which id is reported when several are missing, because only the first failure is
      // seen.
      id = R.id.edt_search_file;
      EditText edtSearchFile = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchFile == null) {
        break missingId;
      }

      // Example: if edt_search_file is found but emty_view is not, id holds R.id.emty_view when
      // the break runs. The message then names emty_view, and none of the later views are looked
      // up.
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
      ConstraintLayout layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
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

      // The cast happens only after all children are found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityExtrackBinding((ConstraintLayout) rootView, edtSearchFile, emptyView,
          fltZip, icClearText, imageView2, imgBackFile, imgCancelSearch, imgSearchFile,
          layoutInclude, ivMoveToSafe, listContainer, loading, loadingContainer, lvFile,
          relativeLayout2, relativeLayout4, rlSearchFile, sortType, topBarDetail, tvCancel,
          tvEmptyFile, tvSortType, tvTag);
    }
    // Only reachable through a break, so id is the id whose lookup just failed. getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning a partial binding. Callers get either a
    // fully populated object or no object at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
