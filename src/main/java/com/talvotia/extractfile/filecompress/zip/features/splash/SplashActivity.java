package com.talvotia.extractfile.filecompress.zip.features.splash;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import callback.AdCallback;
import callback.BannerAdCallback;
import app.ads.ocr.TextScanner;
import app.base.BaseActivity;
import app.binding.SplashBinding;
import com.orhanobut.hawk.Hawk;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.amazic.ads.util.AppOpenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.api.AdsModel;
import com.talvotia.extractfile.filecompress.zip.api.ApiService;
import com.talvotia.extractfile.filecompress.zip.features.language.LanguageStartActivity;

import java.io.File;
import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity<SplashBinding> {

    AdCallback adCloseListener = new AdCallback() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            openLanguageScreen();
        }
    };

    @Override
    public void initViews() {
        AppPrefs.initPrefs(this);
        showLoadingGif();
        AnalyticsHelper.logEvent(this, "splash_open");
        AppPrefs.incrementCounts(this);
        Hawk.init(this).build();

        RemoteConfigHelper.pendingCount = 0;
        RemoteConfigHelper.retryCount = 0;
        RemoteConfigHelper.adShowCount = 0;
        RemoteConfigHelper.adLoadCount = 0;
        File safeDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "/Safe");
        if (!safeDir.exists()) {
            safeDir.mkdirs();
        }
        AppPrefs.putIntPref(this, "COMPRESS_COUNT", 1);
        RemoteConfigHelper.lastFetchTime = System.currentTimeMillis();
        RemoteConfigHelper.fetchRemoteConfig(task -> onConfigFetched(task));
    }

    @NonNull
    @Override
    public SplashBinding inflateBinding() {
        return SplashBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
    }

    private void loadBannerSplash() {

        if (RemoteFillPrefs.getFillFlag(this, "banner_splash") && AdsChecker.isAdsEnabled(this)) {
            AdManager.getInstance()
                    .loadBanner(this, ADSIdAPI.listIDAdsBannerSplash, new BannerAdCallback() {

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            new Handler().postDelayed(() -> showTestAdThenNext(), 200L);
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            super.onAdFailedToLoad();
                            showNextScreen();
                        }

                        private void showTestAdThenNext() {
                            if (!TextScanner.getInstance().isTestAdSaved(SplashActivity.this)) {
                                Bitmap bitmap =
                                        TextScanner.getInstance().captureView(binding.adsFrame);
                                TextScanner.getInstance().recognizeText(
                                        bitmap,
                                        SplashActivity.this,
                                        () -> onAdDone()
                                );
                            } else {
                                onAdDone();
                            }
                        }

                        private void onAdDone() {
                            showNextScreen();
                        }
                    });
        } else {
            binding.adsFrame.removeAllViews();
            binding.adsFrame.setVisibility(View.GONE);
            showNextScreen();
        }
    }

    private void showNextScreen() {
        if (TextScanner.getInstance().isTestAdSaved(this)) {
            // turn the ad placements off and continue without showing an ad
            clearAdPrefs();
            adCloseListener.onAdClosed();
        } else if (isRateAdDue()) {
            tryShowOpenSplash();
        } else {
            tryShowInterSplash();
        }
    }

    private void showLoadingGif() {
        Glide.with(this)
                .load(R.drawable.gif_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.loadingView);
    }


    private void openLanguageScreen() {
        startActivity(new Intent(this, LanguageStartActivity.class));
        finish();
    }

    void tryShowOpenSplash() {
        boolean canShowOpen = AdsChecker.isAdsEnabled(this)
                && ADSIdAPI.listIDOpenSplash.size() > 0
                && RemoteFillPrefs.getFillFlag(this, "open_splash");
        if (canShowOpen) {
            AppOpenManager.getInstance().loadAndShowSplash(this, ADSIdAPI.listIDOpenSplash, true, adCloseListener);
        } else {
            openLanguageScreen();
        }
    }

    void tryShowInterSplash() {
        boolean canShowInter = AdsChecker.isAdsEnabled(this)
                && ADSIdAPI.listIDInterSplash.size() > 0
                && RemoteFillPrefs.getFillFlag(this, "inter_splash");
        if (canShowInter) {
            AdManager.getInstance().loadInterstitial(this, ADSIdAPI.listIDInterSplash, 3000, 15000, new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    openLanguageScreen();
                }
            }, true);
        } else {
            openLanguageScreen();
        }
    }

    private void clearAdPrefs() {
        RemoteFillPrefs.putFillFlag(this, "open_splash", false);
        RemoteFillPrefs.putFillFlag(this, "inter_splash", false);
        RemoteFillPrefs.putFillFlag(this, "native_intro", false);
        RemoteFillPrefs.putFillFlag(this, "native_permission", false);
        RemoteFillPrefs.putFillFlag(this, "appopen_resume", false);
        RemoteFillPrefs.putFillFlag(this, "inter_folder", false);
        RemoteFillPrefs.putFillFlag(this, "inter_document", false);
        RemoteFillPrefs.putFillFlag(this, "inter_safe", false);
        RemoteFillPrefs.putFillFlag(this, "inter_compressed_file", false);
        RemoteFillPrefs.putFillFlag(this, "inter_extracted_file", false);
        RemoteFillPrefs.putFillFlag(this, "inter_compress", false);
        RemoteFillPrefs.putFillFlag(this, "inter_configuration", false);
        RemoteFillPrefs.putFillFlag(this, "native_configuration", false);
        RemoteFillPrefs.putFillFlag(this, "native_success", false);
        RemoteFillPrefs.putFillFlag(this, "inter_view", false);
        RemoteFillPrefs.putFillFlag(this, "native_load_data", false);
        RemoteFillPrefs.putFillFlag(this, "inter_load_data", false);
    }

    // the first "_"-separated part of the stored value is the percentage chance of the open ad
    private boolean isRateAdDue() {
        String fillStringRateAoa = RemoteFillPrefs.getFillString(this, "rate_aoa_inter_splash");
        String[] fillArray = fillStringRateAoa.split("_");
        int numberRateAoa = Integer.parseInt(fillArray[0]);
        int i = new Random().nextInt(99) + 1;
        return i <= numberRateAoa;
    }

    private void onOpenAdFinished(boolean result) {
        if (result) {
            AdManager.getInstance().init(getBaseContext());
            AppOpenManager.getInstance().init(getApplication(), getString(R.string.appopen_resume));
            AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
        }

        loadAdsConfig();
    }

    private void loadAdsConfig() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Log.e("abcd", "callConsent: b");
            try {
                ApiService.apiService.callAdsSplash()
                        .enqueue(new Callback<List<AdsModel>>() {
                            @Override
                            public void onResponse(
                                    Call<List<AdsModel>> call,
                                    Response<List<AdsModel>> response
                            ) {
                                if (response.body() == null || response.body().size() == 0) {
                                    new Handler().postDelayed(() -> onRetryEmpty(), 3000L);
                                    return;
                                }

                                for (AdsModel modelAds : response.body()) {
                                    switch (modelAds.getName()) {
                                        case "inter_load_data":
                                            ADSIdAPI.listIDInterLoadingData.add(modelAds.getAds_id());
                                            break;
                                        case "native_load_data":
                                            ADSIdAPI.listIDNativeLoadingData.add(modelAds.getAds_id());
                                            break;
                                        case "banner_all":
                                            ADSIdAPI.listIDAdsBanner.add(modelAds.getAds_id());
                                            break;
                                        case "inter_all":
                                            ADSIdAPI.listIDAdsInterAll.add(modelAds.getAds_id());
                                            break;
                                        case "banner_splash":
                                            ADSIdAPI.listIDAdsBannerSplash.add(modelAds.getAds_id());
                                            break;
                                        case "inter_splash":
                                            ADSIdAPI.listIDInterSplash.add(modelAds.getAds_id());
                                            break;
                                        case "open_splash":
                                            ADSIdAPI.listIDOpenSplash.add(modelAds.getAds_id());
                                            break;
                                        case "native_intro":
                                            ADSIdAPI.listIDAdsNativeIntro.add(modelAds.getAds_id());
                                            break;
                                        case "native_language":
                                            ADSIdAPI.listIDAdsNativeLanguage.add(modelAds.getAds_id());
                                            break;
                                        case "native_permission":
                                            ADSIdAPI.listIDAdsNativePer.add(modelAds.getAds_id());
                                            break;
                                        case "inter_intro":
                                            ADSIdAPI.listIDAdsInterIntro.add(modelAds.getAds_id());
                                            break;
                                        case "native_configuration":
                                            ADSIdAPI.listIDAdsNativeConfiguration.add(modelAds.getAds_id());
                                            break;
                                        case "native_success":
                                            ADSIdAPI.listIDAdsNativeSuccess.add(modelAds.getAds_id());
                                            break;
                                    }
                                }

                                loadBannerSplash();
                            }

                            private void onRetryEmpty() {
                                openLanguageScreen();
                            }

                            @Override
                            public void onFailure(Call<List<AdsModel>> call, Throwable t) {
                                new Handler().postDelayed(() -> onRetryFailed(), 3000L);
                            }

                            private void onRetryFailed() {
                                openLanguageScreen();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(() -> openLanguageScreen(), 3000L);
            }
        } else {
            Log.e("abcd", "callConsent: a");
            new Handler().postDelayed(() -> openLanguageScreen(), 3000L);
        }
    }

    private void loadPrivacyAndAds() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new Handler(getMainLooper()).postDelayed(() -> openLanguageScreen(), 3000L);
        } else {
            new AdsChecker(this).checkAds(shown -> onOpenAdFinished(shown));
        }
    }

    private void onConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful() && task.getResult()) {
            syncRemoteConfig();
        }

        long intervalTime = RemoteFillPrefs.getFillLong(this, "interval_between_interstitial")  * 1000L;
        AdManager.getInstance().setInterval( intervalTime );
        loadPrivacyAndAds();
    }

    private void syncRemoteConfig() {
        RemoteFillPrefs.putFillFlag(this, "show_intro_screen", RemoteConfigHelper.getRemoteBoolean("show_intro_screen") );
        RemoteFillPrefs.putFillFlag(this, "native_load_data", RemoteConfigHelper.getRemoteBoolean("native_load_data"));
        RemoteFillPrefs.putFillFlag(this, "inter_load_data", RemoteConfigHelper.getRemoteBoolean("inter_load_data") );
        RemoteFillPrefs.putFillFlag(this, "banner_splash", RemoteConfigHelper.getRemoteBoolean("banner_splash") );
        RemoteFillPrefs.putFillFlag(this, "open_splash", RemoteConfigHelper.getRemoteBoolean("open_splash"));
        RemoteFillPrefs.putFillFlag(this, "inter_splash", RemoteConfigHelper.getRemoteBoolean("inter_splash") );
        RemoteFillPrefs.putFillFlag(this, "native_lang", RemoteConfigHelper.getRemoteBoolean("native_lang") );
        RemoteFillPrefs.putFillFlag(this, "native_intro", RemoteConfigHelper.getRemoteBoolean("native_intro"));
        RemoteFillPrefs.putFillFlag(this, "inter_intro", RemoteConfigHelper.getRemoteBoolean("inter_intro") );
        RemoteFillPrefs.putFillFlag(this, "native_permission", RemoteConfigHelper.getRemoteBoolean("native_permission") );
        RemoteFillPrefs.putFillFlag(this, "appopen_resume", RemoteConfigHelper.getRemoteBoolean("appopen_resume"));
        RemoteFillPrefs.putFillFlag(this, "banner_all", RemoteConfigHelper.getRemoteBoolean("banner_all"));
        RemoteFillPrefs.putFillFlag(this, "inter_folder", RemoteConfigHelper.getRemoteBoolean("inter_folder") );
        RemoteFillPrefs.putFillFlag(this, "inter_document", RemoteConfigHelper.getRemoteBoolean("inter_document") );
        RemoteFillPrefs.putFillFlag(this, "inter_safe", RemoteConfigHelper.getRemoteBoolean("inter_safe") );
        RemoteFillPrefs.putFillFlag(this, "inter_compressed_file", RemoteConfigHelper.getRemoteBoolean("inter_compressed_file") );
        RemoteFillPrefs.putFillFlag(this, "inter_extracted_file", RemoteConfigHelper.getRemoteBoolean("inter_extracted_file") );
        RemoteFillPrefs.putFillFlag(this, "inter_compress", RemoteConfigHelper.getRemoteBoolean("inter_compress") );
        RemoteFillPrefs.putFillString(this, "rate_aoa_inter_splash", RemoteConfigHelper.getRemoteString("rate_aoa_inter_splash"));
        RemoteFillPrefs.putFillFlag(this, "inter_configuration", RemoteConfigHelper.getRemoteBoolean("inter_configuration"));
        RemoteFillPrefs.putFillFlag(this, "native_configuration", RemoteConfigHelper.getRemoteBoolean("native_configuration") );
        RemoteFillPrefs.putFillFlag(this, "native_success", RemoteConfigHelper.getRemoteBoolean("native_success"));
        RemoteFillPrefs.putFillFlag(this, "inter_view", RemoteConfigHelper.getRemoteBoolean("inter_view") );
        RemoteFillPrefs.putFillLong(this, "interval_between_interstitial", RemoteConfigHelper.getRemoteLong("interval_between_interstitial"));
        RemoteFillPrefs.putFillLong(this, "interval_interstitial_from_start", RemoteConfigHelper.getRemoteLong("interval_interstitial_from_start"));
    }
}
