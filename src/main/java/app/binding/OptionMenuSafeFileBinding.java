/*
 * Binds the option_menu_safe_file layout, a ConstraintLayout with three text entries for info,
 * move-to-safe and rename. It resolves them under the same ids that OptionMenuFileBinding uses for
 * those three. The inflate method creates the tree and bind resolves the entries, throwing with
 * the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class OptionMenuSafeFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMoveToSafe;

  @NonNull
  public final TextView tvRename;

  private OptionMenuSafeFileBinding(@NonNull ConstraintLayout root, @NonNull TextView tvInfo,
      @NonNull TextView tvMoveToSafe, @NonNull TextView tvRename) {
    this.root = root;
    this.tvInfo = tvInfo;
    this.tvMoveToSafe = tvMoveToSafe;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form is offered, so the caller always states the parent and whether
   * to attach.
   */
  @NonNull
  public static OptionMenuSafeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a given parent
    // contributes layout params only.
    View root = inflater.inflate(R.layout.option_menu_safe_file, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuSafeFileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the error code; the return inside is reached only when all three
    // entries are found.
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_move_to_safe;
      TextView tvMoveToSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveToSafe == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookups, so a root of another type throws
      // ClassCastException.
      return new OptionMenuSafeFileBinding((ConstraintLayout) rootView, tvInfo, tvMoveToSafe,
          tvRename);
    }
    // id is the id whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
