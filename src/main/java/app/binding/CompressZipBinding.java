/*
 * Binds the compress_zip layout's views, including a DropDownView from the app's own views
 * package, to typed final fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up sixteen children in a fixed order, then either builds the binding through
 * the private constructor or throws, naming the first missing id. The binding holds references
 * only, so any listeners or state on these views must be set by whoever uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.views.DropDownView;

public final class CompressZipBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the view found under the id its name follows, typed as bind casts it.
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView butAnnuleCompressDiag;

  @NonNull
  public final TextView butCompress;

  @NonNull
  public final EditText editTextArchiveNom;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView icShowPass;

  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ConstraintLayout layoutCompressBut;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvErrorName;

  @NonNull
  public final RelativeLayout typeCompress;

  /**
   * Typed as the app's DropDownView, so the view under type_view must be that class or a subclass,
   * or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final DropDownView typeView;

  /**
   * Private, so the only way to get an instance is through bind with all sixteen views already
   * found; the argument order must match the call in bind.
   */
  private CompressZipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull TextView butAnnuleCompressDiag, @NonNull TextView butCompress,
      @NonNull EditText editTextArchiveNom, @NonNull EditText editTextPassword,
      @NonNull ImageView icShowPass, @NonNull ConstraintLayout include,
      @NonNull ConstraintLayout layoutCompressBut, @NonNull LinearLayout linearLayout2,
      @NonNull ScrollView scrollView3, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView tv1, @NonNull TextView tvErrorName, @NonNull RelativeLayout typeCompress,
      @NonNull DropDownView typeView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.butAnnuleCompressDiag = butAnnuleCompressDiag;
    this.butCompress = butCompress;
    this.editTextArchiveNom = editTextArchiveNom;
    this.editTextPassword = editTextPassword;
    this.icShowPass = icShowPass;
    this.include = include;
    this.layoutCompressBut = layoutCompressBut;
    this.linearLayout2 = linearLayout2;
    this.scrollView3 = scrollView3;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tv1 = tv1;
    this.tvErrorName = tvErrorName;
    this.typeCompress = typeCompress;
    this.typeView = typeView;
  }

  /**
   * Returns the exact view passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved and the caller
   * must attach the result.
   */
  @NonNull
  public static CompressZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the root itself is returned for bind; attaching,
    // if asked for, is done separately.
    View root = inflater.inflate(R.layout.compress_zip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; the view is attached before bind checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressZipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id first, then looks it up; a null result breaks to the throw with id
    // naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ads_container;
      // The generic lookup result is cast to the local's type on assignment, so a view of a
      // different type under this id throws ClassCastException rather than the missing-id error.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.butAnnuleCompressDiag;
      TextView butAnnuleCompressDiag = ViewBindings.findChildViewById(rootView, id);
      if (butAnnuleCompressDiag == null) {
        break missingId;
      }

      id = R.id.butCompress;
      TextView butCompress = ViewBindings.findChildViewById(rootView, id);
      if (butCompress == null) {
        break missingId;
      }

      id = R.id.editTextArchiveNom;
      EditText editTextArchiveNom = ViewBindings.findChildViewById(rootView, id);
      if (editTextArchiveNom == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.ic_show_pass;
      ImageView icShowPass = ViewBindings.findChildViewById(rootView, id);
      if (icShowPass == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.layoutCompressBut;
      ConstraintLayout layoutCompressBut = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompressBut == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_error_name;
      TextView tvErrorName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorName == null) {
        break missingId;
      }

      id = R.id.type_compress;
      RelativeLayout typeCompress = ViewBindings.findChildViewById(rootView, id);
      if (typeCompress == null) {
        break missingId;
      }

      id = R.id.type_view;
      DropDownView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new CompressZipBinding((ConstraintLayout) rootView, adsContainer, butAnnuleCompressDiag,
          butCompress, editTextArchiveNom, editTextPassword, icShowPass, include, layoutCompressBut,
          linearLayout2, scrollView3, textView2, textView4, tv1, tvErrorName, typeCompress,
          typeView);
    }
    // Example: if every view up to tv1 is found but tv_error_name is not, id holds
    // R.id.tv_error_name, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
