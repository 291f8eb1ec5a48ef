/*
 * Binds the activity_safe_folder layout to twenty-two typed child fields plus its root. inflate
 * builds the tree and calls bind. bind fetches each child by id in a fixed order and leaves the
 * labeled block at the first miss, throwing with that id's resource name. Only when all twenty-two
 * lookups succeed does it call the private constructor. The constructor's parameters are named
 * after the layout ids but stored under differently named public fields, so the field-to-id
 * mapping lives in its assignments.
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

public final class SafeFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.constraintLayout2.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The EditText found under R.id.edt_search_file.
   */
  @NonNull
  public final EditText edtSearch;

  /**
   * An ImageView, taken from R.id.emty_view as spelled.
   */
  @NonNull
  public final ImageView llEmptyShowNoData;

  /**
   * Filled from R.id.ic_clear_text.
   */
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView imageView2;

  /**
   * Filled from R.id.img_back_file.
   */
  @NonNull
  public final ImageView btBack;

  /**
   * Filled from R.id.img_cancel_search.
   */
  @NonNull
  public final ImageView btCloseSearch;

  /**
   * Filled from R.id.img_search_file.
   */
  @NonNull
  public final ImageView btSearch;

  /**
   * Must be a ConstraintLayout under R.id.include, or the typed assignment in bind throws.
   */
  @NonNull
  public final ConstraintLayout include;

  /**
   * Filled from R.id.iv_move_to_safe.
   */
  @NonNull
  public final ImageView btMoveOut;

  @NonNull
  public final ProgressBar loading;

  /**
   * A RelativeLayout from R.id.loading_container, distinct from the ProgressBar held in loading.
   */
  @NonNull
  public final RelativeLayout llLoadingFile;

  /**
   * Filled from R.id.lv_file.
   */
  @NonNull
  public final RecyclerView rclListSafeFile;

  /**
   * Typed as ConstraintLayout even though its id is R.id.relativeLayout2; the layout must use that
   * class there.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * This one is a RelativeLayout, from R.id.relativeLayout4.
   */
  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * A ConstraintLayout from R.id.rl_search_file.
   */
  @NonNull
  public final ConstraintLayout ctlSearch;

  /**
   * A LinearLayout from R.id.sort_type.
   */
  @NonNull
  public final LinearLayout llSortSafe;

  /**
   * A ConstraintLayout from R.id.top_bar_detail.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * A TextView, not an image, from R.id.tv_cancel.
   */
  @NonNull
  public final TextView btCancel;

  /**
   * Filled from R.id.tv_empty_file.
   */
  @NonNull
  public final TextView tvEmpty;

  /**
   * Filled from R.id.tv_sort_type.
   */
  @NonNull
  public final TextView tvSortLabel;

  @NonNull
  public final TextView tvTag;

  /**
   * The argument order must match the call at the end of bind. Six ImageView parameters sit in a
   * row, so swapping two of them still compiles and silently binds the wrong view to a field.
   */
  private SafeFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText edtSearchFile,
      @NonNull ImageView emtyView, @NonNull ImageView icClearText, @NonNull ImageView imageView2,
      @NonNull ImageView imgBackFile, @NonNull ImageView imgCancelSearch,
      @NonNull ImageView imgSearchFile, @NonNull ConstraintLayout include,
      @NonNull ImageView ivMoveToSafe, @NonNull ProgressBar loading,
      @NonNull RelativeLayout loadingContainer, @NonNull RecyclerView lvFile,
      @NonNull ConstraintLayout relativeLayout2, @NonNull RelativeLayout relativeLayout4,
      @NonNull ConstraintLayout rlSearchFile, @NonNull LinearLayout sortType,
      @NonNull ConstraintLayout topBarDetail, @NonNull TextView tvCancel,
      @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.edtSearch = edtSearchFile;
    this.llEmptyShowNoData = emtyView;
    this.btnClear = icClearText;
    this.imageView2 = imageView2;
    this.btBack = imgBackFile;
    this.btCloseSearch = imgCancelSearch;
    this.btSearch = imgSearchFile;
    this.include = include;
    this.btMoveOut = ivMoveToSafe;
    this.loading = loading;
    this.llLoadingFile = loadingContainer;
    this.rclListSafeFile = lvFile;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout4 = relativeLayout4;
    this.ctlSearch = rlSearchFile;
    this.llSortSafe = sortType;
    this.llTitle = topBarDetail;
    this.btCancel = tvCancel;
    this.tvEmpty = tvEmptyFile;
    this.tvSortLabel = tvSortType;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; the attach step is handled separately below,
    // so bind always gets the root view.
    View root = inflater.inflate(R.layout.activity_safe_folder, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one to report.
    int id;
    missingId: {
      // Example: if constraintLayout2 and edt_search_file are present but emty_view is absent, id
      // holds R.id.emty_view when the block is left, and the remaining nineteen lookups never run.
      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edt_search_file;
      EditText edtSearchFile = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchFile == null) {
        break missingId;
      }

      id = R.id.emty_view;
      ImageView emtyView = ViewBindings.findChildViewById(rootView, id);
      if (emtyView == null) {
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
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.iv_move_to_safe;
      ImageView ivMoveToSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveToSafe == null) {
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

      // The positional arguments follow the lookup order, which is also the constructor's
      // parameter order. The cast requires the layout root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new SafeFolderBinding((ConstraintLayout) rootView, contentLayout, edtSearchFile,
          emtyView, icClearText, imageView2, imgBackFile, imgCancelSearch, imgSearchFile, include,
          ivMoveToSafe, loading, loadingContainer, lvFile, relativeLayout2, relativeLayout4,
          rlSearchFile, sortType, topBarDetail, tvCancel, tvEmptyFile, tvSortType, tvTag);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null;
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
