/*
 * Gives typed access to the three text views of the popup_menu_sort layout, held under a
 * ConstraintLayout root. Unlike the other bindings here, this class has only the three-argument
 * inflate, so callers always pass a parent and an attach flag. inflate hands the root to bind,
 * which either resolves all three text views or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupMenuSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvFilterSize;

  @NonNull
  public final TextView tvFilterTime;

  private PopupMenuSortBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFilterName,
      @NonNull TextView tvFilterSize, @NonNull TextView tvFilterTime) {
    this.rootView = rootView;
    this.tvFilterName = tvFilterName;
    this.tvFilterSize = tvFilterSize;
    this.tvFilterTime = tvFilterTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so the parent only sets layout params; addView
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_menu_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The text views are checked in order: name, size, time. The first one missing stops the
    // search, and its id stays in id for the error below.
    missingId: {
      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_filter_size;
      TextView tvFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSize == null) {
        break missingId;
      }

      id = R.id.tv_filter_time;
      TextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PopupMenuSortBinding((ConstraintLayout) rootView, tvFilterName, tvFilterSize,
          tvFilterTime);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
