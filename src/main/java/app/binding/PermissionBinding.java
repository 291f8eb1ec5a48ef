/*
 * Binds the activity_permission layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up seven required children by id in a fixed order and
 * hands them, with the root, to the private constructor. Every field is final and set once, so a
 * caller gets a fully populated holder or an exception, never a partial one.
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

public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ConstraintLayout btnAllowPermission;

  @NonNull
  public final ImageView btnSelect;

  /**
   * Filled from R.id.constraintLayout3; the field name does not match the id, so search the layout
   * by the id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * An ImageView although its id is R.id.textView17; a view of another class under that id makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from R.id.textView18, a TextView despite the generic id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvContinue;

  private PermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull ConstraintLayout btnAllowPermission,
      @NonNull ImageView btnSelect, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnAllowPermission = btnAllowPermission;
    this.btnSelect = btnSelect;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done below with addView, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one to report.
    int id;
    missingId: {
      // Example of the order: if ads_container and btn_allow_permission are found but btn_select
      // is not, id is left at R.id.btn_select and the message below names that entry.
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission;
      ConstraintLayout btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }

      id = R.id.btn_select;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textView17;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException, and only after all seven children were found.
      return new PermissionBinding((ConstraintLayout) rootView, adsContainer,
          btnAllowPermission, btnSelect, contentLayout, iconImage, titleText, tvContinue);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like ":id/btn_select" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
