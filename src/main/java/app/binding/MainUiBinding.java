/*
 * Binds the views of the activity_main_ui layout to typed, final fields so callers can reach each
 * one without doing their own lookups. Either inflate overload builds the layout from the resource
 * and hands its root to bind. bind looks up every required child by id in a fixed order, casts it
 * to its field's type and passes all of them to the private constructor. The first id that finds
 * no view stops the lookups and is reported in a NullPointerException, so a returned binding has
 * every field set. An instance holds no other state and does no work after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each field refers to a view inside the tree whose root getRoot returns.
 */
public final class MainUiBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it receives to ConstraintLayout before storing
   * it here, so a root of any other type fails with ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn14Day;

  @NonNull
  public final TextView btn30Day;

  @NonNull
  public final TextView btn7Day;

  @NonNull
  public final LinearLayout btnAllFolder;

  @NonNull
  public final LinearLayout btnApk;

  @NonNull
  public final ConstraintLayout btnCompressFile;

  @NonNull
  public final LinearLayout btnDocument;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ConstraintLayout btnExtractedFile;

  @NonNull
  public final LinearLayout btnImage;

  @NonNull
  public final LinearLayout btnMusic;

  @NonNull
  public final LinearLayout btnSafeFolder;

  @NonNull
  public final LinearLayout btnVideos;

  /**
   * Distinct from emtyView: this LinearLayout is looked up by the id empty_view, while emtyView is
   * an ImageView looked up by emty_view.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emtyView;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView6;

  /**
   * Holds the view whose id is include, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout includeFrame;

  @NonNull
  public final ImageView ivLogoApp;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout lv1;

  /**
   * Only found and stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvRecent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView topMenu;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView tvCompressCount;

  @NonNull
  public final TextView tvCompressSize;

  @NonNull
  public final TextView tvEmptyFile;

  @NonNull
  public final TextView tvExtractedCount;

  @NonNull
  public final TextView tvExtractedSize;

  @NonNull
  public final TextView tvFilter;

  /**
   * Typed only as View, so a view of any class that carries the id view can fill it.
   */
  @NonNull
  public final View view;

  private MainUiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn14Day,
      @NonNull TextView btn30Day, @NonNull TextView btn7Day, @NonNull LinearLayout btnAllFolder,
      @NonNull LinearLayout btnApk, @NonNull ConstraintLayout btnCompressFile,
      @NonNull LinearLayout btnDocument, @NonNull LinearLayout btnDownload,
      @NonNull ConstraintLayout btnExtractedFile, @NonNull LinearLayout btnImage,
      @NonNull LinearLayout btnMusic, @NonNull LinearLayout btnSafeFolder,
      @NonNull LinearLayout btnVideos, @NonNull LinearLayout emptyView, @NonNull ImageView emtyView,
      @NonNull ConstraintLayout homeContainer, @NonNull ImageView imageView14,
      @NonNull ImageView imageView6, @NonNull FrameLayout includeFrame,
      @NonNull ImageView ivLogoApp, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout lv1, @NonNull RecyclerView rcvRecent, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView19, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView9, @NonNull ImageView topMenu, @NonNull ConstraintLayout topbar,
      @NonNull TextView tvCompressCount, @NonNull TextView tvCompressSize,
      @NonNull TextView tvEmptyFile, @NonNull TextView tvExtractedCount,
      @NonNull TextView tvExtractedSize, @NonNull TextView tvFilter, @NonNull View view) {
    this.rootView = rootView;
    this.btn14Day = btn14Day;
    this.btn30Day = btn30Day;
    this.btn7Day = btn7Day;
    this.btnAllFolder = btnAllFolder;
    this.btnApk = btnApk;
    this.btnCompressFile = btnCompressFile;
    this.btnDocument = btnDocument;
    this.btnDownload = btnDownload;
    this.btnExtractedFile = btnExtractedFile;
    this.btnImage = btnImage;
    this.btnMusic = btnMusic;
    this.btnSafeFolder = btnSafeFolder;
    this.btnVideos = btnVideos;
    this.emptyView = emptyView;
    this.emtyView = emtyView;
    this.homeContainer = homeContainer;
    this.imageView14 = imageView14;
    this.imageView6 = imageView6;
    this.includeFrame = includeFrame;
    this.ivLogoApp = ivLogoApp;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout9 = linearLayout9;
    this.lv1 = lv1;
    this.rcvRecent = rcvRecent;
    this.scrollView = scrollView;
    this.textView19 = textView19;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.topMenu = topMenu;
    this.topbar = topbar;
    this.tvCompressCount = tvCompressCount;
    this.tvCompressSize = tvCompressSize;
    this.tvEmptyFile = tvEmptyFile;
    this.tvExtractedCount = tvExtractedCount;
    this.tvExtractedSize = tvExtractedSize;
    this.tvFilter = tvFilter;
    this.view = view;
  }

  /**
   * Returns the same root object that was passed to bind, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not built for
   * any parent and the caller must add the root to a container itself.
   */
  @NonNull
  public static MainUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true, addView is called on
   * parent.
   */
  @NonNull
  public static MainUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the layout's own root rather than parent. bind needs that root so it can cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_main_ui, parent, false);
    // Attaching here, after inflation, keeps root as the value handed to bind. For example,
    // inflate(inflater, container, true) adds the root to container and then binds that same root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws a NullPointerException, and by then the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on a tree that already exists, so it can be used on a view inflated elsewhere, as long
   * as that view is a ConstraintLayout that contains every required id.
   */
  @NonNull
  public static MainUiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id whose lookup failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If btn_14_day and btn_30_day are
      // found but btn_7_day is not, id is left as R.id.btn_7_day, the two found views are dropped,
      // and no later id is checked.
      id = R.id.btn_14_day;
      // findChildViewById returns null when no view has the id. If a view does have the id but is
      // not a TextView, this cast throws ClassCastException instead of reaching the null check.
      TextView btn14Day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn14Day == null) {
        break missingId;
      }

      id = R.id.btn_30_day;
      TextView btn30Day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn30Day == null) {
        break missingId;
      }

      id = R.id.btn_7_day;
      TextView btn7Day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn7Day == null) {
        break missingId;
      }

      id = R.id.btn_all_folder;
      LinearLayout btnAllFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAllFolder == null) {
        break missingId;
      }

      id = R.id.btn_apk;
      LinearLayout btnApk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApk == null) {
        break missingId;
      }

      id = R.id.btn_compress_file;
      ConstraintLayout btnCompressFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCompressFile == null) {
        break missingId;
      }

      id = R.id.btn_document;
      LinearLayout btnDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDocument == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_extracted_file;
      ConstraintLayout btnExtractedFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnExtractedFile == null) {
        break missingId;
      }

      id = R.id.btn_image;
      LinearLayout btnImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_music;
      LinearLayout btnMusic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_safe_folder;
      LinearLayout btnSafeFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSafeFolder == null) {
        break missingId;
      }

      id = R.id.btn_videos;
      LinearLayout btnVideos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emty_view;
      ImageView emtyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emtyView == null) {
        break missingId;
      }

      id = R.id.home_container;
      ConstraintLayout homeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Here the id include maps to the field includeFrame, so it must resolve to a FrameLayout;
      // activity_musics reads the same id as a ConstraintLayout.
      id = R.id.include;
      FrameLayout includeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (includeFrame == null) {
        break missingId;
      }

      id = R.id.iv_logo_app;
      ImageView ivLogoApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoApp == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.lv1;
      LinearLayout lv1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lv1 == null) {
        break missingId;
      }

      id = R.id.rcv_recent;
      RecyclerView rcvRecent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvRecent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.top_menu;
      ImageView topMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_compress_count;
      TextView tvCompressCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompressCount == null) {
        break missingId;
      }

      id = R.id.tv_compress_size;
      TextView tvCompressSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompressSize == null) {
        break missingId;
      }

      id = R.id.tv_empty_file;
      TextView tvEmptyFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFile == null) {
        break missingId;
      }

      id = R.id.tv_extracted_count;
      TextView tvExtractedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtractedCount == null) {
        break missingId;
      }

      id = R.id.tv_extracted_size;
      TextView tvExtractedSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtractedSize == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The view is kept as a plain View, so no cast can fail for it.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. rootView is cast here, so a root that is not
      // a ConstraintLayout throws ClassCastException even when every child was found.
      return new MainUiBinding((ConstraintLayout) rootView, btn14Day, btn30Day, btn7Day,
          btnAllFolder, btnApk, btnCompressFile, btnDocument, btnDownload, btnExtractedFile,
          btnImage, btnMusic, btnSafeFolder, btnVideos, emptyView, emtyView, homeContainer,
          imageView14, imageView6, includeFrame, ivLogoApp, linearLayout3, linearLayout4,
          linearLayout9, lv1, rcvRecent, scrollView, textView19, textView6, textView7, textView9,
          topMenu, topbar, tvCompressCount, tvCompressSize, tvEmptyFile, tvExtractedCount,
          tvExtractedSize, tvFilter, view);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_filter view, the message is Missing required view with ID: followed by that
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
