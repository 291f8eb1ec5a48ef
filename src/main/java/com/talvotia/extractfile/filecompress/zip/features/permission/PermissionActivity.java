/*
 * Asks for storage access and shows a native ad below the controls. On Android R and later, access
 * means all-files access granted through a system settings screen; on M through Q it means the
 * runtime read and write permissions requested via permissionLauncher; below M it counts as
 * granted. Both launchers are registered as fields during construction, because the Activity
 * Result API needs them registered before the activity starts. Returning from settings rebuilds
 * the ad container with a shimmer placeholder and reloads the ad. onResume refreshes the switch
 * image from the current grant state, and the continue action saves the flag that makes the
 * loading screen route straight to the main screen.
 */
package com.talvotia.extractfile.filecompress.zip.features.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import app.base.BaseActivity;
import app.binding.PermissionBinding;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;

import callback.NativeAdCallback;

public class PermissionActivity extends BaseActivity<PermissionBinding> {

    /**
     * Order matters: the result callback reads index 0 as read and index 1 as write.
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // Map.get gives null for a permission missing from the result map, and
                        // null never equals Boolean.FALSE, so the settings branch below then does
                        // not run.
                        Boolean read = result.get(permissions[0]);
                        Boolean write = result.get(permissions[1]);
                        // Handle Permission granted/rejected
                        if (Boolean.FALSE.equals(read) && Boolean.FALSE.equals(write)) {

                            // Both permissions must be denied. If only one was denied, no settings
                            // screen opens and the flow falls through to the ad check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                    !shouldShowRequestPermissionRationale(permissions[0]) &&
                                    !shouldShowRequestPermissionRationale(permissions[1])) {
                                // denied and check "Never ask again"
                                String packageName = getPackageName();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + packageName);
                                intent.setData(uri);
                                // This call comes before every settings launch in this class.
                                // onSettingsResult then enables or disables app-resume ads for
                                // this activity according to the appopen_resume flag.
                                AppOpenManager.getInstance().disableAdResumeByClickAction();
                                this.settingsLauncher.launch(intent);
                            }
                        }
                        // This runs after every permission result, granted or not, and shows the
                        // ad container again when the native ad gates pass; onAllowClicked hides
                        // it before the request on M through Q.
                        if (AdsChecker.isAdsEnabled(this)) {
                            if (isNetworkConnected(this)
                                    && ADSIdAPI.listIDAdsNativePer.size() > 0
                                    && RemoteFillPrefs.getFillFlag(this, "native_permission")) {
                                binding.adsContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            );

    /**
     * The all-files access screen and the app details screen both use this launcher, so
     * onSettingsResult runs on return from either, whatever the user did there.
     */
    ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSettingsResult
    );

    private void requestStoragePermission() {
        AnalyticsHelper.logEvent(this, "permission_allow_click");

        // On R and later the all-files access state is checked instead of the two runtime
        // permissions. If access is already granted, only the switch image is set to on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    String packageName = "com.talvotia.extractfile.filecompress.zip";             // Tên gói của ứng dụng
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                    settingsLauncher.launch(intent);
                } catch (Exception e) {
                    // Nếu vì lý do nào đó, không thể mở trực tiếp, mở màn hình chung
                    Intent intent = new Intent();
                    // If launching the per-app screen throws, this opens the general all-files
                    // access list instead, with no package data attached.
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                    settingsLauncher.launch(intent);
                }
            } else {
                binding.btnSelect.setImageResource(R.drawable.sw_tru);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested when either one is missing. Below M nothing is
            // requested.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(permissions);
            }
        }
    }

    private void onSettingsResult(ActivityResult result) {
        // This undoes the disable made before launching settings by setting app-resume ads for
        // this activity from the remote flag.
        if (RemoteFillPrefs.getFillFlag(this, "appopen_resume")) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
        }

        // The container is cleared and given a fresh wrapper frame with a shimmer placeholder, so
        // the user sees loading feedback while the ad loads again.
        binding.adsContainer.removeAllViews();
        FrameLayout containers = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        containers.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ads));
        // A generated ID cannot clash with resource IDs, so the findViewById below returns this
        // new wrapper.
        int containerId = View.generateViewId(); // Generate a unique ID
        containers.setId(containerId);
        containers.setLayoutParams(params);
        binding.adsContainer.addView(containers);
        containers = findViewById(containerId);

        ShimmerFrameLayout shimmerLoading;
        // Inflate shimmer
        shimmerLoading = (ShimmerFrameLayout) LayoutInflater.from(this).inflate(R.layout.ads_shimmer_permission, null, false);
        containers.addView(shimmerLoading);
        // If the gates fail, loadNativeAd hides the container. If an ad loads, the callback clears
        // the container first, so the ad replaces both the wrapper and the shimmer.
        loadNativeAd();
    }

    private void onContinueClicked(View view) {
        AnalyticsHelper.logEvent(this, "permission_continue_click");
        // This writes the flag that LoadDataActivity.openNextScreen reads, so later launches skip
        // this screen.
        AppPrefs.putBooleanPref(this, "IS_PERMISSION_SHOW", Boolean.TRUE);
        Intent intent = new Intent(this, MainScreenActivity.class);
        startActivity(intent);
    }

    /**
     * requestStoragePermission is called only while access is missing. On R and later the ad
     * container stays visible; on M through Q it is hidden until the permission callback may show
     * it again.
     */
    private void onAllowClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                requestStoragePermission();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
                binding.adsContainer.setVisibility(View.GONE);
            }
        }
    }

    private void loadNativeAd() {
        try {
            // This uses the same gate as the loading screen but with this screen's unit IDs and
            // remote flag; failing it hides the container.
            if (!AdsChecker.isAdsEnabled(this)
                    || !NetworkUtils.isNetworkAvailable(this)
                    || ADSIdAPI.listIDAdsNativePer.size() <= 0
                    || !RemoteFillPrefs.getFillFlag(this, "native_permission")) {
                binding.adsContainer.setVisibility(View.GONE);
                return;
            }
            AdManager.getInstance().loadNativeAd(this, ADSIdAPI.listIDAdsNativePer,
                    new NativeAdCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // The ad view replaces every child of the container, including a
                            // shimmer wrapper added after a settings return.
                            NativeAdView adView = (NativeAdView) LayoutInflater.from(PermissionActivity.this).inflate(R.layout.layout_native_permisison, null);
                            binding.adsContainer.setVisibility(View.VISIBLE);
                            binding.adsContainer.removeAllViews();
                            binding.adsContainer.addView(adView);
                            AdManager.getInstance().populateNativeAd(nativeAd, adView);
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            // On failure the container is emptied but its visibility is left
                            // unchanged.
                            binding.adsContainer.removeAllViews();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the container is emptied and its visibility is not touched.
            binding.adsContainer.removeAllViews();
        }
    }

    @Override
    public void initViews() {
        AnalyticsHelper.logEvent(this, "permission_open");
        loadNativeAd();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Click listeners are attached here, while initListeners stays empty.
        binding.tvContinue.setOnClickListener(this::onContinueClicked);
        binding.btnAllowPermission.setOnClickListener(this::onAllowClicked);
    }

    @NonNull
    @Override
    public PermissionBinding inflateBinding() {
        return PermissionBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This only delegates to the superclass; permission outcomes for this screen arrive
        // through permissionLauncher.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a settings screen, so the switch
        // image always matches the current state: sw_false while access is missing, sw_tru once
        // granted, and sw_tru below M, where permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                binding.btnSelect.setImageResource(R.drawable.sw_false);
            } else {
                binding.btnSelect.setImageResource(R.drawable.sw_tru);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                binding.btnSelect.setImageResource(R.drawable.sw_false);
            } else {
                binding.btnSelect.setImageResource(R.drawable.sw_tru);
            }
        } else {
            binding.btnSelect.setImageResource(R.drawable.sw_tru);
        }
    }
}
