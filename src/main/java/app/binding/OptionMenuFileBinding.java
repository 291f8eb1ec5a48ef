/*
 * Binds the option_menu_file layout, a ConstraintLayout holding four text entries for info,
 * move-to-safe, rename and share. The inflate method builds the tree and hands its root to bind,
 * which resolves each entry by id and throws on the first missing one. The binding then holds
 * those references and the root.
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

public final class OptionMenuFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMoveToSafe;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  private OptionMenuFileBinding(@NonNull ConstraintLayout root, @NonNull TextView tvInfo,
      @NonNull TextView tvMoveToSafe, @NonNull TextView tvRename, @NonNull TextView tvShare) {
    this.root = root;
    this.tvInfo = tvInfo;
    this.tvMoveToSafe = tvMoveToSafe;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument inflate exists here, so callers choose the parent and attachment
   * themselves.
   */
  @NonNull
  public static OptionMenuFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; with a non-null
    // parent it still gets the parent's layout params.
    View root = inflater.inflate(R.layout.option_menu_file, parent, false);
    // Attaching with a null parent fails on addView, so a parent must be given when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuFileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out to build the error; reaching the return means all four entries
    // exist.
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

      // Unlike the other three ids, this one is tvShare in camel case, so the layout must use
      // exactly that id.
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new OptionMenuFileBinding((ConstraintLayout) rootView, tvInfo, tvMoveToSafe, tvRename,
          tvShare);
    }
    // id holds the first id that failed, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
