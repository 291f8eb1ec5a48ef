/*
 * Binds the activity_pinlock layout, including a custom ViewLockPin, to typed fields. inflate
 * creates the tree and delegates to bind. bind resolves six required children in a fixed order. It
 * either builds the holder through the private constructor or throws with the resource name of the
 * first absent id. The fields are final and set only in the constructor, so a holder exists only
 * in complete form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.views.pinLockView.ViewLockPin;

public final class PinlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Filled from R.id.constraintLayout2, not from an id named after the field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.include; the lookup requires that id to resolve to a ConstraintLayout,
   * otherwise the typed assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout includeLayout;

  /**
   * Found under R.id.pinlock_view; bind does nothing to it beyond the lookup.
   */
  @NonNull
  public final ViewLockPin pinLockView;

  /**
   * Filled from R.id.tv_next_step.
   */
  @NonNull
  public final TextView nextStepText;

  /**
   * Filled from R.id.tv_title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Parameter names follow the layout ids while the fields use other names; these assignments are
   * the only place the two are matched.
   */
  private PinlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout include,
      @NonNull ViewLockPin pinlockView, @NonNull TextView tvNextStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.includeLayout = include;
    this.pinLockView = pinlockView;
    this.nextStepText = tvNextStep;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the attach step is handled separately below.
    View root = inflater.inflate(R.layout.activity_pinlock, parent, false);
    // If attachToParent is true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one to report.
    int id;
    missingId: {
      // If only btn_back exists, the next lookup fails and id stays at R.id.constraintLayout2 for
      // the message.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.pinlock_view;
      ViewLockPin pinlockView = ViewBindings.findChildViewById(rootView, id);
      if (pinlockView == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new PinlockBinding((ConstraintLayout) rootView, btnBack, contentLayout, include,
          pinlockView, tvNextStep, tvTitle);
    }
    // The resource name has the form package:type/entry and is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
