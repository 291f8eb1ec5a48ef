/*
 * Gives typed access to the views of the activity_finish layout: an ad container, back and
 * see-result buttons, a title, a message and a status image inside a completion view. inflate
 * builds the tree and forwards its root to bind, which resolves each child by id and throws,
 * naming the first id it cannot find. The resulting object holds fixed references, with the root
 * available through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ActivityFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSeeResult;

  @NonNull
  public final ConstraintLayout completeView;

  @NonNull
  public final TextView compressMessage;

  @NonNull
  public final TextView compressTitle;

  /**
   * Filled from the view with id include and typed as ConstraintLayout, so the view at that id
   * must be one.
   */
  @NonNull
  public final ConstraintLayout layoutInclude;

  @NonNull
  public final ImageView ivStatusCompress;

  /**
   * Private; bind calls it only once all eight children have been found, so no field is ever null.
   */
  private ActivityFinishBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout adsContainer, @NonNull TextView btnBack,
      @NonNull TextView btnSeeResult, @NonNull ConstraintLayout completeView,
      @NonNull TextView compressMessage, @NonNull TextView compressTitle,
      @NonNull ConstraintLayout layoutInclude, @NonNull ImageView ivStatusCompress) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.btnBack = btnBack;
    this.btnSeeResult = btnSeeResult;
    this.completeView = completeView;
    this.compressMessage = compressMessage;
    this.compressTitle = compressTitle;
    this.layoutInclude = layoutInclude;
    this.ivStatusCompress = ivStatusCompress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    // A true attachToParent with a null parent fails on addView, so that pairing needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the error code. Reaching the return means every
    // child was found.
    missingId: {
      // Lookups run in this order. If both ads_container and btn_back were missing, only
      // ads_container would be named.
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_see_result;
      TextView btnSeeResult = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeResult == null) {
        break missingId;
      }

      id = R.id.complete_view;
      ConstraintLayout completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      id = R.id.compress_message;
      TextView compressMessage = ViewBindings.findChildViewById(rootView, id);
      if (compressMessage == null) {
        break missingId;
      }

      id = R.id.compress_title;
      TextView compressTitle = ViewBindings.findChildViewById(rootView, id);
      if (compressTitle == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }

      id = R.id.iv_status_compress;
      ImageView ivStatusCompress = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusCompress == null) {
        break missingId;
      }

      // The root is cast only after the children resolve, so a non-ConstraintLayout root surfaces
      // as ClassCastException rather than as the missing-view error.
      return new ActivityFinishBinding((ConstraintLayout) rootView, adsContainer, btnBack,
          btnSeeResult, completeView, compressMessage, compressTitle, layoutInclude,
          ivStatusCompress);
    }
    // id still holds the value of the failed lookup, and getResourceName converts it to a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
