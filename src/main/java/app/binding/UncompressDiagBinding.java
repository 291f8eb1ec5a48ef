/*
 * Gives typed access to the uncompress_diag layout: an image button, a child ConstraintLayout, a
 * progress bar and two text views. Unlike the other bindings here, its root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind, which looks up each child and returns a
 * binding only when all five are found. Any absent child makes bind throw, naming that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvotia.extractfile.filecompress.zip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UncompressDiagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stopOkButton;

  @NonNull
  public final ConstraintLayout includeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView percentText;

  private UncompressDiagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stopOkButton,
      @NonNull ConstraintLayout includeLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.stopOkButton = stopOkButton;
    this.includeLayout = includeLayout;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UncompressDiagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UncompressDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only provides layout params, and attaching
    // is left to the addView call that follows.
    View root = inflater.inflate(R.layout.uncompress_diag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UncompressDiagBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is stored before its lookup, so after a break id points at the first view not found.
    // For example, if butStopOk, include and progressBarUncompress resolve but textView5 does not,
    // textView5 is reported.
    missingId: {
      id = R.id.butStopOk;
      ImageView stopOkButton = ViewBindings.findChildViewById(rootView, id);
      if (stopOkButton == null) {
        break missingId;
      }

      // The include id must resolve to a ConstraintLayout here, since findChildViewById returns
      // the view as the declared field type.
      id = R.id.include;
      ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }

      id = R.id.progressBarUncompress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewPourcent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top view is another type fails here
      // with a ClassCastException.
      return new UncompressDiagBinding((RelativeLayout) rootView, stopOkButton, includeLayout,
          progressBar, messageText, percentText);
    }
    // Only reached through a break; the id left by the failed lookup is converted to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
