/*
 * Binds the activity_setting layout to thirteen typed child fields plus its root. inflate builds
 * the tree and passes the root to bind. bind looks up each child in a fixed order and throws at
 * the first missing id. When every lookup succeeds, it builds an immutable holder through the
 * private constructor. Several constructor parameters are stored under names that differ from
 * their ids, so the assignments there define which field holds which view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.btn_back.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as a LinearLayout, like the other btn fields below, so each of those ids must name a
   * LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout btnLang;

  @NonNull
  public final LinearLayout btnMode;

  @NonNull
  public final LinearLayout btnPrivacy;

  /**
   * Holds the LinearLayout found under R.id.btn_rate, passed to the constructor as btnRate.
   */
  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final LinearLayout btnSafeFolder;

  @NonNull
  public final LinearLayout btnShare;

  /**
   * Filled from R.id.constraintLayout4.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A FrameLayout found under R.id.include; the constructor stores its include parameter here.
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMode;

  /**
   * Filled from R.id.tv_pin_status.
   */
  @NonNull
  public final TextView tvPinStatus;

  /**
   * A plain View from R.id.viewRate, typed as View so any view class at that id passes the lookup.
   */
  @NonNull
  public final View rateView;

  /**
   * Six LinearLayout parameters run in a row, from btnLang to btnShare, so a reordering at the
   * call in bind compiles and binds the wrong rows.
   */
  private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnLang, @NonNull LinearLayout btnMode,
      @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnRate,
      @NonNull LinearLayout btnSafeFolder, @NonNull LinearLayout btnShare,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout include,
      @NonNull TextView tvLang, @NonNull TextView tvMode, @NonNull TextView tvPinStatus,
      @NonNull View viewRate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLang = btnLang;
    this.btnMode = btnMode;
    this.btnPrivacy = btnPrivacy;
    this.rateButton = btnRate;
    this.btnSafeFolder = btnSafeFolder;
    this.btnShare = btnShare;
    this.contentLayout = contentLayout;
    this.adsContainer = include;
    this.tvLang = tvLang;
    this.tvMode = tvMode;
    this.tvPinStatus = tvPinStatus;
    this.rateView = viewRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step, if requested.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one to report.
    int id;
    missingId: {
      // Example: if btn_back through btn_share are present but constraintLayout4 is not, id is
      // R.id.constraintLayout4 when the block exits, and the exception names that entry.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_lang;
      LinearLayout btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      LinearLayout btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_safe_folder;
      LinearLayout btnSafeFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnSafeFolder == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include;
      FrameLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_pin_status;
      TextView tvPinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPinStatus == null) {
        break missingId;
      }

      id = R.id.viewRate;
      View viewRate = ViewBindings.findChildViewById(rootView, id);
      if (viewRate == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and is reached only after all thirteen lookups
      // succeed.
      return new SettingBinding((ConstraintLayout) rootView, btnBack, btnLang, btnMode, btnPrivacy,
          btnRate, btnSafeFolder, btnShare, contentLayout, include, tvLang, tvMode, tvPinStatus,
          viewRate);
    }
    // The id of the first failed lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
