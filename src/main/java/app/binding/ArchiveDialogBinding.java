/*
 * Binds the archive_diag layout's views to typed final fields. Both inflate overloads inflate that
 * layout and hand the root to bind, which looks up ten child views in a fixed order. bind then
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * The binding keeps no other state, and each field is set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ArchiveDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching id, with the type bind casts it to.
   */
  @NonNull
  public final ImageView btnCompress;

  @NonNull
  public final TextView btnExtrac;

  @NonNull
  public final ImageView butArchiveRetour;

  @NonNull
  public final TextView butCheckAll;

  /**
   * Held as a Button, while butCheckAll above is a TextView, so the layout must use those exact
   * types under these ids or bind throws ClassCastException.
   */
  @NonNull
  public final Button butUnckeckAll;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ListView listViewArchive;

  @NonNull
  public final TextView textViewArchivePath;

  @NonNull
  public final TextView tvParentFile;

  /**
   * Private, so instances come only from bind after every lookup succeeded; the argument order
   * must match the order bind passes them.
   */
  private ArchiveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCompress,
      @NonNull TextView btnExtrac, @NonNull ImageView butArchiveRetour,
      @NonNull TextView butCheckAll, @NonNull Button butUnckeckAll,
      @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout include,
      @NonNull ListView listViewArchive, @NonNull TextView textViewArchivePath,
      @NonNull TextView tvParentFile) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.btnExtrac = btnExtrac;
    this.butArchiveRetour = butArchiveRetour;
    this.butCheckAll = butCheckAll;
    this.butUnckeckAll = butUnckeckAll;
    this.cardView = cardView;
    this.include = include;
    this.listViewArchive = listViewArchive;
    this.textViewArchivePath = textViewArchivePath;
    this.tvParentFile = tvParentFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view itself comes back for bind; parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.archive_diag, parent, false);
    // Requires a non-null parent when attachToParent is true; addView runs before bind, so a
    // failed lookup leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records id before its lookup, so on a break the throw below reports exactly the
    // view that was missing; later views are not looked up.
    missingId: {
      id = R.id.btn_compress;
      ImageView btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.btn_extrac;
      TextView btnExtrac = ViewBindings.findChildViewById(rootView, id);
      if (btnExtrac == null) {
        break missingId;
      }

      id = R.id.butArchiveRetour;
      ImageView butArchiveRetour = ViewBindings.findChildViewById(rootView, id);
      if (butArchiveRetour == null) {
        break missingId;
      }

      id = R.id.butCheckAll;
      TextView butCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (butCheckAll == null) {
        break missingId;
      }

      id = R.id.butUnckeckAll;
      Button butUnckeckAll = ViewBindings.findChildViewById(rootView, id);
      if (butUnckeckAll == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.listViewArchive;
      ListView listViewArchive = ViewBindings.findChildViewById(rootView, id);
      if (listViewArchive == null) {
        break missingId;
      }

      id = R.id.textViewArchivePath;
      TextView textViewArchivePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewArchivePath == null) {
        break missingId;
      }

      id = R.id.tv_parent_file;
      TextView tvParentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvParentFile == null) {
        break missingId;
      }

      // Runs only when all ten views were found; rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ArchiveDialogBinding((ConstraintLayout) rootView, btnCompress, btnExtrac,
          butArchiveRetour, butCheckAll, butUnckeckAll, cardView, include, listViewArchive,
          textViewArchivePath, tvParentFile);
    }
    // Example: if butCheckAll is absent, id holds R.id.butCheckAll, and the message reads "Missing
    // required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
