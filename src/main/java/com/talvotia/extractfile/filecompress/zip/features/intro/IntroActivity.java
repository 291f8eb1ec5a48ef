/*
 * Walks a first-time user through three onboarding pages, then sends them to either the permission
 * screen or the main screen. initViews fills the title and content arrays and the three indicator
 * dots, starts the native and interstitial ad loads, and wires up the pager listener and the next
 * button. Each page change goes through onPageSelected, which logs an analytics event and calls
 * showPage to repaint the text and dots; onStart repaints the current page the same way. The
 * interstitial is stored in a field by its load callback and used by onNextClick on the last page.
 * Each branch there ends in openNextScreen, either directly or from the ad callback.
 */
package com.talvotia.extractfile.filecompress.zip.features.intro;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.permission.PermissionActivity;

import app.base.BaseActivity;
import app.binding.ActivityIntroBinding;
import app.util.AnalyticsHelper;
import app.util.NetworkUtils;
import app.util.AppPrefs;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;

import callback.AdCallback;
import callback.NativeAdCallback;

import onboarding.OnboardingPagerAdapter;

public class IntroActivity extends BaseActivity<ActivityIntroBinding> {
    /**
     * Indexed by pager position, so they need one entry per page; showPage reads titles, contents
     * and dots at the same index.
     */
    String[] titles;
    String[] contents;
    ImageView[] dots = null;
    /**
     * Set only by the load callback in loadInterstitialAd and cleared after the ad closes or fails
     * to show, so a null here makes the last-page click go on without an ad.
     */
    InterstitialAd interstitialAd;
    int currentPage=0;
    @Override
    public void initViews() {

        loadNativeAd();
        titles = new String[]{
                getResources().getString(R.string.title1),
                getResources().getString(R.string.title2),
                getResources().getString(R.string.title3),

        };
        contents = new String[]{
                getResources().getString(R.string.content1),
                getResources().getString(R.string.content2),
                getResources().getString(R.string.content3),

        };

        // Exactly three dots, matching the hard-coded loop bound of 3 in showPage; changing the
        // page count means changing both.
        dots = new ImageView[]{
                findViewById(R.id.cricle_1),
                findViewById(R.id.cricle_2),
                findViewById(R.id.cricle_3),
        };

        loadInterstitialAd();


        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Logs a per-page view event for positions 0 to 2; any other position logs nothing
                // but is still passed to showPage.
                switch (position) {

                    case 0:
                        AnalyticsHelper.logEvent(IntroActivity.this, "intro1_view");
                        break;
                    case 1:
                        AnalyticsHelper.logEvent(IntroActivity.this, "intro2_view");
                        break;
                    case 2:
                        AnalyticsHelper.logEvent(IntroActivity.this, "intro3_view");
                        break;

                    default:
                        break;
                }
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Position 0 is already current on a new pager, so selecting it does not fire
        // onPageSelected. The first page's text and dots therefore come from the showPage call in
        // onStart rather than from the listener.
        binding.viewPager.setCurrentItem(0);

        binding.btnNext.setOnClickListener(this::onNextClick);
    }

    /**
     * Sets the title and body from the arrays at position and marks only that dot as selected. For
     * position 1, the loop gives dots 0 and 2 the unselected image and dot 1 the selected one. The
     * indexing assumes position is 0, 1 or 2.
     */
    private void showPage(int position) {
        binding.tvTitle.setText(titles[position]);
        binding.tvContent.setText(contents[position]);
        for (int index = 0; index < 3; ++index) {
            if (index == position) {
                dots[index].setImageResource(R.drawable.ic_dot_selected);
            } else
                dots[index].setImageResource(R.drawable.ic_dot_not_select);
        }
    }
    /**
     * Advances one page on pages 0 and 1; on the last page it decides whether an interstitial is
     * shown before leaving. The ad is skipped if ads are disabled, there is no network, no intro
     * interstitial IDs exist or the inter_intro flag is off. It is also skipped if too little time
     * has passed since the last remote-config fetch, or if no ad has loaded yet.
     */
    private void onNextClick(View v) {

        int position = binding.viewPager.getCurrentItem();
        switch (position) {
            case 0:
                AnalyticsHelper.logEvent(IntroActivity.this, "intro1_next_click");
                break;
            case 1:
                AnalyticsHelper.logEvent(IntroActivity.this, "intro2_next_click");
                break;
            case 2:
                AnalyticsHelper.logEvent(IntroActivity.this, "intro3_next_click");
                break;
            default:
                break;
        }
        if (binding.viewPager.getCurrentItem() == 2) {
            if (!AdsChecker.isAdsEnabled(this)
            || !NetworkUtils.isNetworkAvailable(this)
            || ADSIdAPI.listIDAdsInterIntro.size() <= 0
            || !RemoteFillPrefs.getFillFlag(this, "inter_intro")
            ) {

                openNextScreen();
            } else {
                // check time interval
                if (System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime <= RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L) {
                    openNextScreen();
                } else {
                    if (interstitialAd != null) {
                        // Navigation waits for the ad: openNextScreen runs from onAdClosed or
                        // onAdFailedToShow. The field is then cleared so a used ad is not shown
                        // again.
                        AdManager.getInstance().showInterstitialAd(this, interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openNextScreen();
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShow() {
                                super.onAdFailedToShow();
                                openNextScreen();
                                interstitialAd = null;
                            }
                        });
                    } else {
                        openNextScreen();
                    }
                }
            }
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        }

    }

    /**
     * Shows a native ad in adsContainer only when all four gates pass. Otherwise, and when loading
     * fails, the container is emptied and set to GONE so no blank space remains.
     */
    private void loadNativeAd() {
        if (!AdsChecker.isAdsEnabled(this)
                || !NetworkUtils.isNetworkAvailable(this)
                || ADSIdAPI.listIDAdsNativeIntro.size() == 0
                || !RemoteFillPrefs.getFillFlag(this, "native_intro")) {
            binding.adsContainer.removeAllViews();
            binding.adsContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().loadNativeAd(IntroActivity.this, ADSIdAPI.listIDAdsNativeIntro, new NativeAdCallback() {
                @Override
                public void onAdFailedToLoad() {
                    super.onAdFailedToLoad();
                    binding.adsContainer.removeAllViews();
                    binding.adsContainer.setVisibility(View.GONE);
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAdmob) {
                    super.onNativeAdLoaded(nativeAdmob);
                    binding.adsContainer.removeAllViews();
                    // Inflated without a parent so it can be added to the container;
                    // populateNativeAd then fills the attached view.
                    NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(IntroActivity.this).inflate(R.layout.native_onboarding, null);
                    binding.adsContainer.addView(nativeAdView);
                    AdManager.getInstance().populateNativeAd(nativeAdmob, nativeAdView);
                }
            });
        }
    }

    /**
     * When any gate fails nothing is requested, so interstitialAd stays null and onNextClick
     * leaves without an ad. The gates are the same four that onNextClick checks on the last page.
     */
    private void loadInterstitialAd() {
        if (!AdsChecker.isAdsEnabled(this)
                || !NetworkUtils.isNetworkAvailable(this)
                || ADSIdAPI.listIDAdsInterIntro.size() <= 0
                || !RemoteFillPrefs.getFillFlag(this, "inter_intro")) {
        } else {
            AdManager.getInstance().loadInterstitialAd(IntroActivity.this, ADSIdAPI.listIDAdsInterIntro, new AdCallback() {
                @Override
                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                    super.onInterstitialLoaded(interstitialAd);
                    // Qualified with IntroActivity.this because the callback parameter has the
                    // same name as the field.
                    IntroActivity.this.interstitialAd = interstitialAd;
                }
            });
        }
    }

    /**
     * Picks the next screen from the IS_PERMISSION_SHOW preference, which defaults to false, so
     * the permission screen is shown while that flag is unset. The intro is finished in both
     * branches, so Back from the next screen does not return here.
     */
    private void openNextScreen() {
        if (AppPrefs.getBooleanPref(this, "IS_PERMISSION_SHOW", false)) {

            finish();
            startActivity(new Intent(IntroActivity.this, MainScreenActivity.class));
        } else {
            finish();
            startActivity(new Intent(IntroActivity.this, PermissionActivity.class));
        }
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public ActivityIntroBinding inflateBinding() {
        return ActivityIntroBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Repaints the pager's current page so the title, content and dots match it whenever the
        // activity starts again.
        showPage(binding.viewPager.getCurrentItem());
    }

    @Override
    public void initListeners() {

    }
}
