/*
 * Binds the two named views of layout_item_number, an ImageView and a TextView under a
 * RelativeLayout root, either by inflating the layout or by binding an existing view. A missing id
 * stops bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class LayoutItemNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name this is the ImageView with id layout_item_number, not the layout root, which
   * getRoot returns.
   */
  @NonNull
  public final ImageView layoutItemNumber;

  @NonNull
  public final TextView tvItemNumber;

  private LayoutItemNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutItemNumber, @NonNull TextView tvItemNumber) {
    this.rootView = rootView;
    this.layoutItemNumber = layoutItemNumber;
    this.tvItemNumber = tvItemNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static LayoutItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done on the next line so that bind receives the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_item_number, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNumberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The first id that fails is the one reported, since the break skips every later check.
    missingId: {
      id = R.id.layout_item_number;
      ImageView layoutItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_number;
      TextView tvItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutItemNumberBinding((RelativeLayout) rootView, layoutItemNumber, tvItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
