/*
 * Binds the views of the activity_videos layout to typed final fields, so callers reach each view
 * without their own id lookups. Both inflate overloads inflate the layout and pass the resulting
 * root to bind. bind looks up twenty-three child views in a fixed order and then either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 * Callers may also call bind directly on a view tree they inflated themselves. Once built, the
 * binding does not change, because every field is final and set once in the constructor.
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

public final class ActivityVideosBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the id its name follows, with the type bind casts
   * that lookup to.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText edtSearchFile;

  @NonNull
  public final ImageView emtyView;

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
   * Held as a ConstraintLayout because bind casts the view with id include to that type; any other
   * type under that id fails in bind.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ImageView ivMoveToSafe;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout loadingContainer;

  /**
   * Only the reference is stored here; nothing in this class sets an adapter or a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView lvFile;

  /**
   * The type comes from bind's cast, not from the name: relativeLayout2 is a ConstraintLayout,
   * while relativeLayout4 below is a RelativeLayout.
   */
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
   * Private, so instances come only from bind, which passes a view only after checking it is
   * non-null; the argument order here must match the order bind passes them, or views land in the
   * wrong fields.
   */
  private ActivityVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText edtSearchFile,
      @NonNull ImageView emtyView, @NonNull TextView fltZip, @NonNull ImageView icClearText,
      @NonNull ImageView imageView2, @NonNull ImageView imgBackFile,
      @NonNull ImageView imgCancelSearch, @NonNull ImageView imgSearchFile,
      @NonNull ConstraintLayout include, @NonNull ImageView ivMoveToSafe,
      @NonNull ProgressBar loading, @NonNull RelativeLayout loadingContainer,
      @NonNull RecyclerView lvFile, @NonNull ConstraintLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
      @NonNull LinearLayout sortType, @NonNull ConstraintLayout topBarDetail,
      @NonNull TextView tvCancel, @NonNull TextView tvEmptyFile, @NonNull TextView tvSortType,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.edtSearchFile = edtSearchFile;
    this.emtyView = emtyView;
    this.fltZip = fltZip;
    this.icClearText = icClearText;
    this.imageView2 = imageView2;
    this.imgBackFile = imgBackFile;
    this.imgCancelSearch = imgCancelSearch;
    this.imgSearchFile = imgSearchFile;
    this.include = include;
    this.ivMoveToSafe = ivMoveToSafe;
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
   * Returns the same view that bind received, so after inflate(inflater) the caller still has to
   * place it in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater cannot resolve the root's XML layout parameters
   * against a parent, and nothing is attached.
   */
  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters for the inflated root unless attachToParent asks for it
   * to be added.
   */
  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_videos, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing id throws while the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Fails fast: the first view that cannot be found stops the lookups, and no partial binding is
   * ever returned.
   */
  @NonNull
  public static ActivityVideosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any missing view breaks out of this block to the throw below, skipping the constructor; the
    // label shares its name with the String declared later, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.constraintLayout2;
      // Assigning the generic result to a typed local makes the compiler insert a cast, so a view
      // of another type under this id throws ClassCastException here instead of reaching the
      // missing-id error.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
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

      // Reached only when all twenty-three lookups returned non-null; rootView itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityVideosBinding((ConstraintLayout) rootView, constraintLayout2,
          edtSearchFile, emtyView, fltZip, icClearText, imageView2, imgBackFile, imgCancelSearch,
          imgSearchFile, include, ivMoveToSafe, loading, loadingContainer, lvFile, relativeLayout2,
          relativeLayout4, rlSearchFile, sortType, topBarDetail, tvCancel, tvEmptyFile, tvSortType,
          tvTag);
    }
    // Example: if constraintLayout2 and edt_search_file are found but emty_view is not, id still
    // holds R.id.emty_view, so the message ends with its full resource name, of the form
    // package:id/emty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
