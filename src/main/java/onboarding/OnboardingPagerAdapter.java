/*
 * Supplies a ViewPager with one page per entry of images, so the page count comes from that array
 * alone. instantiateItem returns the page view itself as the page's key. That is why
 * isViewFromObject is a plain identity check and why destroyItem can cast the key back to a View
 * and remove it.
 */
package onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvotia.extractfile.filecompress.zip.R;

/**
 * The intro's three pages, one picture each; the intro screen shows each page's title and text.
 */
public class OnboardingPagerAdapter extends PagerAdapter {

    private final int[] images = {
            R.drawable.onboarding_page_1,
            R.drawable.onboarding_page_2,
            R.drawable.onboarding_page_3
    };
    private final Context context;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so that addView below adds it exactly once; PagerAdapter
        // expects instantiateItem to add the page to the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.item_onboarding_page, container, false);
        ImageView image = page.findViewById(R.id.iv_onboarding);
        image.setImageResource(images[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
