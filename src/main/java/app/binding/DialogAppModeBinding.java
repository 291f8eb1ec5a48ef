/*
 * Binds the dialog_app_mode layout's two LinearLayouts and two RadioButtons to final fields. Both
 * inflate overloads inflate the layout and pass the root to bind, which checks each of the four
 * views in order and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class DialogAppModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDarkMode;

  @NonNull
  public final LinearLayout btnLightMode;

  /**
   * The field names differ from the ids: darkModeRadio holds the view with id rd_darkmode, and
   * lightModeRadio the one with id rd_lightmode.
   */
  @NonNull
  public final RadioButton darkModeRadio;

  @NonNull
  public final RadioButton lightModeRadio;

  /**
   * Private, so only bind creates instances; its last two arguments are stored under the renamed
   * radio fields.
   */
  private DialogAppModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDarkMode, @NonNull LinearLayout btnLightMode,
      @NonNull RadioButton rdDarkmode, @NonNull RadioButton rdLightmode) {
    this.rootView = rootView;
    this.btnDarkMode = btnDarkMode;
    this.btnLightMode = btnLightMode;
    this.darkModeRadio = rdDarkmode;
    this.lightModeRadio = rdLightmode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each lookup, so on a break the throw below names exactly the view that was
    // missing.
    missingId: {
      id = R.id.btn_dark_mode;
      LinearLayout btnDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDarkMode == null) {
        break missingId;
      }

      id = R.id.btn_light_mode;
      LinearLayout btnLightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnLightMode == null) {
        break missingId;
      }

      id = R.id.rd_darkmode;
      RadioButton rdDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (rdDarkmode == null) {
        break missingId;
      }

      id = R.id.rd_lightmode;
      RadioButton rdLightmode = ViewBindings.findChildViewById(rootView, id);
      if (rdLightmode == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new DialogAppModeBinding((ConstraintLayout) rootView, btnDarkMode, btnLightMode,
          rdDarkmode, rdLightmode);
    }
    // For example, a layout without rd_lightmode passes the first three lookups and then reports
    // the rd_lightmode resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
