/*
 * Binds the views of the activity_musics layout to typed, final fields. Either inflate overload
 * builds the layout and passes its root to bind, which finds each required child in field order.
 * Binding stops at the first id that has no view and reports that id in a NullPointerException. A
 * returned binding therefore has all its fields set, and the constructor only stores what bind
 * found.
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

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, since the constructor is private. It keeps no state beyond the
 * references to views in the tree that getRoot returns.
 */
public final class MusicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearchFile;

  /**
   * This ImageView field is filled from the id emty_view, not from an id named empty_view.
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
   * Filled from the id include, which in this layout must resolve to a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout includeBar;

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
   * Only bind calls this, after every lookup has returned a view, so each field is non-null from
   * construction.
   */
  private MusicsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearchFile,
      @NonNull ImageView emptyView, @NonNull TextView fltZip, @NonNull ImageView icClearText,
      @NonNull ImageView imageView2, @NonNull ImageView imgBackFile,
      @NonNull ImageView imgCancelSearch, @NonNull ImageView imgSearchFile,
      @NonNull ConstraintLayout includeBar, @NonNull ImageView ivMoveToSafe,
      @NonNull ConstraintLayout listContainer, @NonNull ProgressBar loading,
      @NonNull RelativeLayout loadingContainer, @NonNull RecyclerView lvFile,
      @NonNull ConstraintLayout relativeLayout2, @NonNull RelativeLayout relativeLayout4,
      @NonNull ConstraintLayout rlSearchFile, @NonNull LinearLayout sortType,
      @NonNull ConstraintLayout topBarDetail, @NonNull TextView tvCancel,
      @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.edtSearchFile = edtSearchFile;
    this.emptyView = emptyView;
    this.fltZip = fltZip;
    this.icClearText = icClearText;
    this.imageView2 = imageView2;
    this.imgBackFile = imgBackFile;
    this.imgCancelSearch = imgCancelSearch;
    this.imgSearchFile = imgSearchFile;
    this.includeBar = includeBar;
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
   * Returns the root that bind received, stored as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the caller must
   * place the root where it is needed.
   */
  @NonNull
  public static MusicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static MusicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, and
    // bind casts that root to ConstraintLayout. When parent is given, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_musics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws, and by then root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding all required ids, not only
   * on one inflated by this class.
   */
  @NonNull
  public static MusicsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // break missingId skips the return and jumps to the throw, with id set to the lookup that
    // found nothing.
    missingId: {
      id = R.id.edt_search_file;
      // No explicit cast is written here. The generic result of findChildViewById takes the
      // declared type, and Java checks that type at this assignment. So a view of another type
      // with this id throws ClassCastException rather than giving null.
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
      ConstraintLayout includeBar = ViewBindings.findChildViewById(rootView, id);
      if (includeBar == null) {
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

      // As with every lookup, a missing loading view stops binding here and leaves later ids such
      // as lv_file unchecked.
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

      // Runs only after all lookups succeed. The rootView cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MusicsBinding((ConstraintLayout) rootView, edtSearchFile, emptyView, fltZip,
          icClearText, imageView2, imgBackFile, imgCancelSearch, imgSearchFile, includeBar,
          ivMoveToSafe, listContainer, loading, loadingContainer, lvFile, relativeLayout2,
          relativeLayout4, rlSearchFile, sortType, topBarDetail, tvCancel, tvEmptyFile, tvSortType,
          tvTag);
    }
    // Reached only through a break. For a missing tv_tag, id is R.id.tv_tag, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
