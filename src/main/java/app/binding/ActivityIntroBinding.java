/*
 * Wraps the activity_intro layout, whose views include a ViewPager, three indicator images in a
 * row, title and content text in a scroll view, a next button and an ad container. inflate creates
 * the tree and passes its root to bind, which looks up each child by id in a fixed order. bind
 * returns a fully filled binding or throws, naming the first id not found. Callers then use the
 * public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnNext;

  /**
   * Filled from id cricle_1; circle2 and circle3 likewise come from cricle_2 and cricle_3, so the
   * field names do not match the layout ids.
   */
  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  /**
   * Filled from id ll_cricle, the row that holds the three circle images.
   */
  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final ConstraintLayout rlBottom;

  /**
   * Filled from id scrollView2, and viewPager below comes from view_pager2, so a search by field
   * name will not find them in the layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind constructs it only after all eleven children are found, so every field is
   * non-null.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adsContainer,
      @NonNull TextView btnNext, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull ImageView circle3, @NonNull LinearLayout llCircle,
      @NonNull ConstraintLayout rlBottom, @NonNull ScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.btnNext = btnNext;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.llCircle = llCircle;
    this.rlBottom = rlBottom;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // casts. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // Requesting attachment with a null parent fails at addView, so attachToParent true needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks to the code after this block. Only a run where every view is found
    // reaches the return inside it.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Example: if the three circles are all missing, id holds R.id.cricle_1 at the break. The
      // message names only cricle_1, and the other two are never looked up.
      id = R.id.cricle_1;
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.ll_cricle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups succeed, so a root of another type throws
      // ClassCastException instead.
      return new ActivityIntroBinding((ConstraintLayout) rootView, adsContainer, btnNext, circle1,
          circle2, circle3, llCircle, rlBottom, scrollView, tvContent, tvTitle, viewPager);
    }
    // Reached only through a break, so id is the failed id; getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
