/*
 * Shows a loading screen that tries to fill a native ad slot and preload an interstitial, then
 * lets the user tap a start text to move on. initViews starts both loads. The native load decides
 * when the start text replaces the loading text, while the interstitial load only stores its ad in
 * a field that the click handler later hands to the show call. On tap, the time since the last
 * remote config fetch is compared with a configured interval to decide whether the interstitial is
 * shown first. Every path ends in openNextScreen, which picks the permission or main screen from a
 * saved flag and finishes this activity.
 */
package com.talvotia.extractfile.filecompress.zip.features.load_data;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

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
import app.binding.ActivityLoadDataBinding;
import app.ads.ocr.TextScanner;
import app.util.NetworkUtils;
import app.util.AppPrefs;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;

import callback.AdCallback;
import callback.NativeAdCallback;

public class LoadDataActivity extends BaseActivity<ActivityLoadDataBinding> {

    /**
     * Set only by the load callback, so it stays null until an ad has loaded; a tap before then
     * passes null to the show call.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // If any one gate fails (ads disabled, no network, no configured unit IDs, or the remote
        // flag off), loading is skipped and interstitialAd stays null.
        if (!AdsChecker.isAdsEnabled(this)
                || !NetworkUtils.isNetworkAvailable(this)
                || ADSIdAPI.listIDInterLoadingData.size() <= 0
                || !RemoteFillPrefs.getFillFlag(this, "inter_load_data")) {
            return;
        }

        AdManager.getInstance().loadInterstitialAd(
                this,
                ADSIdAPI.listIDInterLoadingData,
                new AdCallback() {
                    @Override
                    public void onInterstitialLoaded(InterstitialAd ad) {
                        super.onInterstitialLoaded(ad);
                        interstitialAd = ad; // lưu lại ad để show sau
                    }
                }
        );
    }

    private void loadNativeAd() {
            try {
                // This uses the same four gates as the interstitial. On failure the ad frame is
                // hidden and the start text is shown at once, so the screen never waits on an ad
                // that will not load.
                if (!AdsChecker.isAdsEnabled(this)
                        || !NetworkUtils.isNetworkAvailable(this)
                        || ADSIdAPI.listIDNativeLoadingData.size() <= 0
                        || !RemoteFillPrefs.getFillFlag(this, "native_load_data")) {
                    binding.adsFrame.setVisibility(View.GONE);
                    binding.loadingText.setVisibility(View.GONE);
                    binding.getStartText.setVisibility(View.VISIBLE);
                    return;
                }
                AdManager.getInstance().loadNativeAd(this, ADSIdAPI.listIDNativeLoadingData,
                        new NativeAdCallback() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // The view is inflated with no parent, and the frame is cleared
                                // before it is added, so only one ad view is ever present.
                                NativeAdView adView = (NativeAdView) LayoutInflater.from(LoadDataActivity.this).inflate(R.layout.native_lang, null);
                                binding.adsFrame.removeAllViews();
                                binding.adsFrame.addView(adView);
                                AdManager.getInstance().populateNativeAd(nativeAd, adView);
                                new Handler().postDelayed(() -> showContent(), 500);
                            }

                            @Override
                            public void onAdFailedToLoad() {
                                binding.adsFrame.removeAllViews();
                                showContent();
                            }

                            // The load and failure callbacks share this. It only swaps the loading
                            // text for the start text and leaves the ad frame alone.
                            private void showContent() {
                                binding.loadingText.setVisibility(View.GONE);
                                binding.getStartText.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // On an exception only the frame is cleared; the loading and start texts keep
                // whatever visibility they had.
                binding.adsFrame.removeAllViews();
            }
    }

    @Override
    public void initViews() {
        // With this saved flag the start button is shown at once. Otherwise it is revealed when the
        // native ad is skipped or fails, or 500 ms after it loads.
        if (TextScanner.getInstance().isTestAdSaved(this)) {
            binding.loadingText.setVisibility(View.GONE);
            binding.getStartText.setVisibility(View.VISIBLE);
        }

        loadNativeAd();
        loadInterstitialAd();

        binding.getStartText.setOnClickListener(v -> {
                    long now = System.currentTimeMillis();
                    long lastTime = RemoteConfigHelper.lastFetchTime;
                    // The remote interval is in seconds, hence the multiplication by 1000L.
                    // Example: with an interval of 30 and a last fetch 20 000 ms ago, 20 000 > 30
                    // 000 is false, so the next screen opens with no ad; at 45 000 ms the
                    // interstitial path runs.
                    boolean showAds = (now - lastTime) > RemoteFillPrefs.getFillLong(this, "interval_interstitial_from_start") * 1000L;
                    if (!showAds) {
                        openNextScreen();
                    } else {
                        // Both a closed ad and a failed show continue to the next screen, so the
                        // flow goes on whether or not an ad appears.
                        AdManager.getInstance().showInterstitialAd(this, interstitialAd, new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openNextScreen();
                            }

                            @Override
                            public void onAdFailedToShow() {
                                super.onAdFailedToShow();
                                openNextScreen();
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public ActivityLoadDataBinding inflateBinding() {
        return ActivityLoadDataBinding.inflate(LayoutInflater.from(this));
    }


    private void openNextScreen() {
        // The flag defaults to false, which routes to PermissionActivity. The permission screen's
        // continue action sets it to true, and from then on the user goes straight to the main
        // screen.
        boolean isShowPermission = AppPrefs.getBooleanPref(this, "IS_PERMISSION_SHOW", Boolean.FALSE);
        Intent intent;
        if (isShowPermission) {
            intent = new Intent(this, MainScreenActivity.class);
        } else {
            intent = new Intent(this, PermissionActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes this loading screen, so Back from the next screen does not return to
        // it.
        finish();
    }
}
