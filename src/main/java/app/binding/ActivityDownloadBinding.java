/*
 * Gives typed references to the 26 named views of the activity_download layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass it to bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up each id in turn and builds
 * the binding through the private constructor only when all of them resolve. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Holds no state beyond the final view references set at construction, so the binding lives only
 * as long as the view tree it was built from is in use.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capital first letter is copied from the id RelativeLayout1. It is a different view from
   * relativeLayout, which has its own id.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText edtSearchFile;

  @NonNull
  public final TextView fltUnZip;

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
   * Bound to the id include and typed as a ConstraintLayout, so the view with that id must be one
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout includeLayout;

  @NonNull
  public final ImageView ivMoveToSafe;

  @NonNull
  public final ConstraintLayout listContainer;

  /**
   * A plain ListView, unlike the RecyclerView used for file lists in the document screen's
   * binding.
   */
  @NonNull
  public final ListView listViewImportFichier;

  @NonNull
  public final ProgressBar progressBarSpace;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ConstraintLayout rlSearchFile;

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
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText edtSearchFile, @NonNull TextView fltUnZip, @NonNull TextView fltZip,
      @NonNull ImageView icClearText, @NonNull ImageView imageView2, @NonNull ImageView imgBackFile,
      @NonNull ImageView imgCancelSearch, @NonNull ImageView imgSearchFile,
      @NonNull ConstraintLayout includeLayout, @NonNull ImageView ivMoveToSafe,
      @NonNull ConstraintLayout listContainer, @NonNull ListView listViewImportFichier,
      @NonNull ProgressBar progressBarSpace, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout4, @NonNull ConstraintLayout rlSearchFile,
      @NonNull LinearLayout sortType, @NonNull TextView textViewCheminRepCourant,
      @NonNull TextView textViewFreeSpace, @NonNull ConstraintLayout topBarDetail,
      @NonNull TextView tvCancel, @NonNull TextView tvPathFileMain, @NonNull TextView tvSortType,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.coordinatorLayout = coordinatorLayout;
    this.edtSearchFile = edtSearchFile;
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
    this.listViewImportFichier = listViewImportFichier;
    this.progressBarSpace = progressBarSpace;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rlSearchFile = rlSearchFile;
    this.sortType = sortType;
    this.textViewCheminRepCourant = textViewCheminRepCourant;
    this.textViewFreeSpace = textViewFreeSpace;
    this.topBarDetail = topBarDetail;
    this.tvCancel = tvCancel;
    this.tvPathFileMain = tvPathFileMain;
    this.tvSortType = tvSortType;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes have no container to resolve against
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always asks the inflater not to attach, because attaching would make it return the parent
    // instead of the inflated root. A non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps over the return to the throw, with id left holding the
    // id whose lookup failed.
    missingId: {
      // The checks run in the same order as the fields, and the first failure ends the search; if
      // fltUnZip and tvTag are both missing, for example, only flt_un_zip is named in the message.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.edt_search_file;
      EditText edtSearchFile = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchFile == null) {
        break missingId;
      }

      id = R.id.flt_un_zip;
      TextView fltUnZip = ViewBindings.findChildViewById(rootView, id);
      if (fltUnZip == null) {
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

      // The id and the field share the same mixed-case name, so renaming one without the other
      // breaks the lookup at build time.
      id = R.id.listViewImportFichier;
      ListView listViewImportFichier = ViewBindings.findChildViewById(rootView, id);
      if (listViewImportFichier == null) {
        break missingId;
      }

      id = R.id.progressBarSpace;
      ProgressBar progressBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpace == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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

      id = R.id.textViewCheminRepCourant;
      TextView textViewCheminRepCourant = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheminRepCourant == null) {
        break missingId;
      }

      id = R.id.textViewFreeSpace;
      TextView textViewFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeSpace == null) {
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

      id = R.id.tv_path_file_main;
      TextView tvPathFileMain = ViewBindings.findChildViewById(rootView, id);
      if (tvPathFileMain == null) {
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

      // Reached only when all 26 views were found. The root cast throws ClassCastException when
      // the given view is not a LinearLayout.
      return new ActivityDownloadBinding((LinearLayout) rootView, RelativeLayout1, coordinatorLayout,
          edtSearchFile, fltUnZip, fltZip, icClearText, imageView2, imgBackFile, imgCancelSearch,
          imgSearchFile, includeLayout, ivMoveToSafe, listContainer, listViewImportFichier,
          progressBarSpace, relativeLayout, relativeLayout4, rlSearchFile, sortType,
          textViewCheminRepCourant, textViewFreeSpace, topBarDetail, tvCancel, tvPathFileMain,
          tvSortType, tvTag);
    }
    // Resolves the failed id to its package:id/entry name, for example one ending in
    // id/tv_path_file_main, so the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a layout without one of these views breaks at once, not on first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
