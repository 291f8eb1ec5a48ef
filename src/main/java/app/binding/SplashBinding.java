/*
 * Binds the activity_splash layout to six typed child fields plus its root. inflate creates the
 * tree and calls bind. bind resolves each child by id in order, throws naming the first missing
 * one, and otherwise builds the holder through the private constructor. The holder's fields are
 * final and set only there.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.fr_ads, which is passed to the constructor as frAds.
   */
  @NonNull
  public final FrameLayout adsFrame;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as View, so any view class at R.id.include passes here. This differs from the other
   * bindings, which require a specific layout type for include.
   */
  @NonNull
  public final View include;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * An ImageView from R.id.loading_view.
   */
  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final TextView textView12;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView imageView, @NonNull View include, @NonNull LinearLayout llBottom,
      @NonNull ImageView loadingView, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.adsFrame = frAds;
    this.imageView = imageView;
    this.include = include;
    this.llBottom = llBottom;
    this.loadingView = loadingView;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params; attaching happens after this, only if it is requested.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // With attachToParent true, the parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one to report.
    int id;
    missingId: {
      // Example: if fr_ads is found but imageView is not, id holds R.id.imageView when the block
      // exits, and that name goes into the message.
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root must still be a ConstraintLayout
      // or the cast throws.
      return new SplashBinding((ConstraintLayout) rootView, frAds, imageView, include, llBottom,
          loadingView, textView12);
    }
    // getResourceName gives package:type/entry, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
