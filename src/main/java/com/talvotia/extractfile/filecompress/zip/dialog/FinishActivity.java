/*
 * Shows the result of a compress or extract run, choosing the icon, texts and main-button label
 * from the "IS_CORRECT" extra. The main button may first show the shared interstitial, then
 * finishWithAction broadcasts "action_compress" or "action_extra" on success, or "action_done"
 * plus a jump to MainScreenActivity on failure. The back button instead sets a static flag on
 * ArchiveChildActivity and returns RESULT_OK. The main button's measured width is saved once, so
 * native-ad call-to-action buttons can match it on later runs.
 */
package com.talvotia.extractfile.filecompress.zip.dialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import app.base.BaseActivity;
import app.binding.ActivityFinishBinding;
import app.util.AnalyticsHelper;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;
import app.util.SizePrefs;

import resources.DrawableLoader;
import callback.AdCallback;
import callback.NativeAdCallback;

/**
 * An activity class that displays information about the success or failure of an operation. It contains methods to
 * initialize the views and their listeners, as well as to load ads and preload interstitial ads.
 */
public class FinishActivity extends BaseActivity<ActivityFinishBinding> {
    private AppCompatButton callToActionButton;
    private AppCompatButton nativeCallToAction;


    /**
     * Posted to the button's queue in initViews so that it runs after layout, when getWidth
     * returns the real width.
     */
    private void saveButtonWidth() {
        SizePrefs.putIntSetting(this, SizePrefs.widthKey, binding.btnSeeResult.getWidth());
    }

    private void onBackClick(View view) {
        // Marks, through a static field on ArchiveChildActivity, that the user left this screen
        // with the on-screen back button.
        ArchiveChildActivity.isBackFromFinish = Boolean.TRUE;
        setResult(RESULT_OK);
        finish();
    }

    private void onViewResultClick(boolean success, boolean compress, View view) {
        // The gate uses the "inter_view" flag, and a cached ad is checked only after the interval
        // test passes. With an interval of 0, any elapsed time since lastFetchTime lets a cached
        // ad show.
        if (!AdsChecker.isAdsEnabled(this) || !NetworkUtils.isNetworkAvailable(this) || !(ADSIdAPI.listIDAdsInterAll.size() > 0) || !  RemoteFillPrefs.getFillFlag(this, "inter_view")) {
            finishWithAction(success, compress);
        } else if (System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime > RemoteFillPrefs.getFillLong(this ,"interval_interstitial_from_start") * 1000L) {
            if (RemoteConfigHelper.interstitialAd != null) {
                AdManager.getInstance().showInterstitialAd(FinishActivity.this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finishWithAction(success, compress);
                        RemoteConfigHelper.interstitialAd = null;
                        preloadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShow() {
                        super.onAdFailedToShow();
                        finishWithAction(success, compress);
                        RemoteConfigHelper.interstitialAd = null;
                        preloadInterstitialAd();
                    }
                });
            } else {
                finishWithAction(success, compress);
            }
        } else {
            finishWithAction(success, compress);
        }
    }

    /**
     * The same saved width is applied to the call-to-action in the current layout and to the one
     * in the loaded ad. On a first run nothing is saved yet, so both keep their layout widths.
     */
    private void loadNativeSuccessAd() {
        try {
            // Reads 0 until saveButtonWidth has stored a measured width; until then the button
            // keeps its own width.
            int buttonWidth = SizePrefs.getIntSetting(this, SizePrefs.widthKey, 0);
            callToActionButton = findViewById(R.id.ad_call_to_action);
            if (buttonWidth > 0) {
                callToActionButton.setWidth(buttonWidth);
            }
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && (ADSIdAPI.listIDAdsNativeSuccess.size() > 0) && RemoteFillPrefs.getFillFlag(this, "native_success")) {
                AdManager.getInstance().loadNativeAd(FinishActivity.this, ADSIdAPI.listIDAdsNativeSuccess, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        binding.adsContainer.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(FinishActivity.this).inflate(R.layout.native_success, null);
                        binding.adsContainer.removeAllViews();
                        nativeCallToAction = nativeAdView.findViewById(R.id.ad_call_to_action);
                        if (buttonWidth > 0) {
                            nativeCallToAction.setWidth(buttonWidth);
                        }
                        binding.adsContainer.addView(nativeAdView);
                        AdManager.getInstance().populateNativeAd(nativeAd, nativeAdView);
                    }
                });
            } else {
                // When any ad condition fails, the container is hidden instead of being left
                // empty.
                binding.adsContainer.setVisibility(View.GONE);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }

    private void preloadInterstitialAd() {
        // Returns early when an ad is already cached, no interstitial IDs exist, or "inter_view"
        // is off; the ad manager then loads into the shared slot.
        if (RemoteConfigHelper.interstitialAd != null || !(ADSIdAPI.listIDAdsInterAll.size() > 0) || !  RemoteFillPrefs.getFillFlag(this, "inter_view")) {
            return;
        }
        AdManager.getInstance().loadInterstitialAd(FinishActivity.this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                super.onInterstitialLoaded(interstitialAd);
                RemoteConfigHelper.interstitialAd = interstitialAd;
            }
        });
    }


    /**
     * On success, the screen only broadcasts and finishes, returning to the screen below it. On
     * failure, "action_done" also makes a registered ExtractDirActivity finish itself before
     * MainScreenActivity is started.
     */
    private void finishWithAction(boolean success, boolean compress) {
        if (success) {
            if (compress) {
                sendActionBroadcast("action_compress");
            } else {
                sendActionBroadcast("action_extra");
            }

            finish();
        } else {
            sendActionBroadcast("action_done");

            Intent intent = new Intent(FinishActivity.this, MainScreenActivity.class);

            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initViews() {
        // Starts the preload first so an interstitial may be cached by the time the user taps the
        // main button.
        preloadInterstitialAd();
        loadNativeSuccessAd();
        // Measures only while nothing is stored, so the width captured on the first run stays for
        // later runs.
        if(SizePrefs.getIntSetting(this,SizePrefs.widthKey,0)  == 0){
            binding.btnSeeResult.post(this::saveButtonWidth);
        }

        // Both extras default to false, so an intent without "IS_CORRECT" shows the error screen
        // and leads home.
        boolean success = this.getIntent().getBooleanExtra("IS_CORRECT", false);
        boolean compress = this.getIntent().getBooleanExtra("IS_COMPRESS_finish", false);

        if (!success) {
            AnalyticsHelper.logEvent(this, "error_view");
            binding.ivStatusCompress.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.ic_error));
            binding.compressTitle.setText(R.string.erreur);

            binding.compressMessage.setText(R.string.something_went_wrong);
            binding.btnSeeResult.setText(R.string.home);
        } else {
            AnalyticsHelper.logEvent(this, "success_view");
            binding.ivStatusCompress.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.ic_zip_success));
            binding.compressTitle.setText(R.string.success);
            binding.compressMessage.setText(R.string.extract_show_resutl);
            binding.btnSeeResult.setText(R.string.view_result);
        }
        binding.btnBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.btnSeeResult.setOnClickListener(v -> {
            onViewResultClick(success, compress, v);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    // Sends a broadcast with the given action
    public void sendActionBroadcast(String action) {
        // The intent carries only an action, so it reaches every receiver registered for that
        // action, such as the one in ExtractDirActivity.
        Intent intent = new Intent();

        intent.setAction(action);
        sendBroadcast(intent);
    }
    @NonNull
    @Override
    public ActivityFinishBinding inflateBinding() {
        return ActivityFinishBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onBackPressed() {
        // The system back path uses the default behaviour, which skips the static flag and the
        // RESULT_OK that onBackClick sets.
        super.onBackPressed();
    }
}
