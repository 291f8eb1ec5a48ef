/*
 * Binds the dialog_confirm_move_file layout's four TextViews to final fields. Both inflate
 * overloads inflate the layout and delegate to bind, which looks up the four views in order and
 * either builds the binding or throws, naming the first missing id.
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

public final class DialogConfirmMoveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tv2;

  /**
   * Private, so instances exist only after bind has found all four views; the argument order must
   * match bind's call.
   */
  private DialogConfirmMoveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnRename, @NonNull TextView textView8,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRename = btnRename;
    this.textView8 = textView8;
    this.tv2 = tv2;
  }

  /**
   * Returns the exact view given to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the root comes back for bind; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmMoveFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records id before its lookup, so a break leaves id naming the missing view for the
    // throw below.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      TextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only if all four lookups were non-null; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogConfirmMoveFileBinding((ConstraintLayout) rootView, btnCancel, btnRename,
          textView8, tv2);
    }
    // For example, if btn_cancel exists but btn_rename does not, id holds R.id.btn_rename and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
