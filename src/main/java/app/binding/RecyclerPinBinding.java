/*
 * Gives typed access to two RecyclerViews, one for entered PIN digits and one for the number pad,
 * under a ConstraintLayout root. With no inflate method, a caller passes an already built view to
 * bind. bind returns a filled binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class RecyclerPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rclEnterPin;

  @NonNull
  public final RecyclerView rclNumber;

  private RecyclerPinBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rclEnterPin, @NonNull RecyclerView rclNumber) {
    this.root = root;
    this.rclEnterPin = rclEnterPin;
    this.rclNumber = rclNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must already contain both RecyclerViews as descendants, and it must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static RecyclerPinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If rcl_enter_pin is missing, the break runs with id still set to it, so rcl_number is never
    // checked.
    missingId: {
      id = R.id.rcl_enter_pin;
      RecyclerView rclEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (rclEnterPin == null) {
        break missingId;
      }

      id = R.id.rcl_number;
      RecyclerView rclNumber = ViewBindings.findChildViewById(rootView, id);
      if (rclNumber == null) {
        break missingId;
      }

      return new RecyclerPinBinding((ConstraintLayout) rootView, rclEnterPin, rclNumber);
    }
    // id holds the failed lookup's id, and getResourceName names it in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
