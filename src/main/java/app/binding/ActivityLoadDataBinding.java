/*
 * Gives typed access to the activity_load_data layout: an ads frame, a linear content area and two
 * text views. The inflate overloads inflate that layout and pass its root to bind, or a caller can
 * bind a tree that is already inflated. A binding is created only after all four children are
 * found; otherwise bind throws and names the first view that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoadDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView getStartText;

  @NonNull
  public final TextView loadingText;

  private ActivityLoadDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsFrame, @NonNull LinearLayout contentLayout,
      @NonNull TextView getStartText, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.adsFrame = adsFrame;
    this.contentLayout = contentLayout;
    this.getStartText = getStartText;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate; a supplied parent only provides layout params, and addView
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before every lookup, so on a break it names the failing view. For example, if
    // fr_ads and ll_content resolve but tv_get_start does not, tv_get_start is reported.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout adsFrame = ViewBindings.findChildViewById(rootView, id);
      if (adsFrame == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_start;
      TextView getStartText = ViewBindings.findChildViewById(rootView, id);
      if (getStartText == null) {
        break missingId;
      }

      id = R.id.tv_loading_data;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ActivityLoadDataBinding((ConstraintLayout) rootView, adsFrame, contentLayout,
          getStartText, loadingText);
    }
    // Reached only by a break; the id is resolved to its full resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
