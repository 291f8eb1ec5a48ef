/*
 * Gives typed access to the activity_language_start layout: an ads frame, a guideline, a done
 * icon, a list and a title text. inflate creates the view tree from the layout resource and passes
 * its root to bind, which looks up each child by id. bind returns a binding only when all five
 * children exist, so callers can use every field without null checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final Guideline soundSettingGuideline;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ActivityLanguageStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull Guideline soundSettingGuideline,
      @NonNull ImageView doneIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.soundSettingGuideline = soundSettingGuideline;
    this.doneIcon = doneIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, when given, only shapes the root's layout params; the actual
    // attach happens through addView only if the caller asked for it.
    View root = inflater.inflate(R.layout.activity_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run in a fixed order and id is overwritten before each one. When the first
    // failed lookup is iv_done, id still holds iv_done after the break, and that view is reported
    // even if later views are also missing.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // A Guideline is a View in ConstraintLayout, so it is found by id like the other children
      // and must be present too.
      id = R.id.gl_SoundSetting1;
      Guideline soundSettingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingGuideline == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException.
      return new ActivityLanguageStartBinding((ConstraintLayout) rootView, adsContainer,
          soundSettingGuideline, doneIcon, recyclerView, titleText);
    }
    // Runs only after a break, turning the id left by the failed lookup into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
