/*
 * Settings screen that wires each row to an action: dark or light mode through a choice dialog, a
 * PIN screen, rating, sharing, the about and language screens, and a back button to the main
 * screen. initViews loads the banner, applies the saved theme and shows the current language and
 * mode. initData sets the background and the click listeners. onResume reads the stored PIN from
 * Hawk, which decides whether the PIN row creates a PIN or changes one. Screens opened through
 * pinLauncher or chooserLauncher rebuild the banner on return. Rating runs through a RateDialog
 * that leads either to a feedback email or to the Play in-app review, and the app is marked rated
 * afterwards.
 */
package com.talvotia.extractfile.filecompress.zip.features.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.binding.SettingBinding;
import app.dialog.ChoiceDialog;
import app.dialog.RateDialog;
import app.util.AnalyticsHelper;
import app.util.AppPrefs;
import app.util.LanguageManager;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;
import app.util.ThemeManager;

import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.play.core.review.ReviewInfo;
import com.orhanobut.hawk.Hawk;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.about.AboutActivity;
import com.talvotia.extractfile.filecompress.zip.features.language.LanguageActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.CreatePinLockActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.PinLockActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity<SettingBinding> {

    /**
     * Only RESULT_OK triggers the rebuild. The container is emptied, a fresh banner layout is
     * inflated into it, and the banner is reloaded, or the container hidden, under the same four
     * conditions as initViews.
     */
    private void onPinResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            binding.adsContainer.removeAllViews();
            RelativeLayout phBanner = (RelativeLayout) LayoutInflater.from(SettingActivity.this).inflate(R.layout.layout_banner, null, false);
            binding.adsContainer.addView(phBanner);
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
                AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
                binding.adsContainer.setVisibility(View.VISIBLE);
            } else {
                binding.adsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Performs the same banner rebuild as onPinResult but for every result code, after the share
     * or email chooser returns.
     */
    private void onChooserResult(ActivityResult result) {
        binding.adsContainer.removeAllViews();
        RelativeLayout phBanner = (RelativeLayout) LayoutInflater.from(SettingActivity.this).inflate(R.layout.layout_banner, null, false);
        binding.adsContainer.addView(phBanner);
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.adsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adsContainer.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Callback from ChoiceDialog. It stores the mode, updates the label and logs "Dark" or "Light"
     * under mode_type.
     */
    private void applyDarkMode(boolean dark) {
        ThemeManager.setDarkMode(this, dark);
        binding.tvMode.setText(getString(dark ? R.string.dark : R.string.light));
        AnalyticsHelper.logEventWithParam(SettingActivity.this, "setting_mode", "mode_type", dark ? "Dark" : "Light");
    }

    private void showThemeDialog(View view) {
        // The dialog receives the current mode so it can preselect it, and calls applyDarkMode
        // with the user's choice.
        new ChoiceDialog(this, ThemeManager.isDarkMode(this), this::applyDarkMode).show();
    }

    /**
     * Refreshed in onResume from the Hawk key KEY_PIN. It is true only when a non-empty list is
     * stored.
     */
    boolean hasPin = false;

    /**
     * With a PIN stored, PinLockActivity opens with IS_CHANGE_PIN set. Without one,
     * CreatePinLockActivity opens to set one.
     */
    private void onPinClicked(View view) {
        if (hasPin) {
            Intent intent = new Intent(this, PinLockActivity.class);
            intent.putExtra("IS_CHANGE_PIN", true);
            pinLauncher.launch(intent);
        } else {
            pinLauncher.launch(new Intent(this, CreatePinLockActivity.class));
        }
    }

    /**
     * Does nothing once AppPrefs records the app as rated. typeDialog 0 means the dialog never
     * closes the whole task.
     */
    private void onRateClicked(View view) {
        if (!AppPrefs.isRated(this)) {
            AnalyticsHelper.logEvent(SettingActivity.this, "setting_rate_app");
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
            showRateDialog(0);
        }
    }

    private void onShareClicked(View view) {
        AnalyticsHelper.logEvent(SettingActivity.this, "setting_share_app");
        shareApp();
    }

    private void onPrivacyClicked(View view) {
        AnalyticsHelper.logEvent(SettingActivity.this, "setting_pricacy_policy");
        // Opened through pinLauncher, so a RESULT_OK from the about screen also rebuilds the
        // banner.
        pinLauncher.launch(new Intent(this, AboutActivity.class));
    }

    private void onLanguageClicked(View view) {
        AnalyticsHelper.logEvent(SettingActivity.this, "setting_language_click");
        // Also uses pinLauncher, so the banner is rebuilt when the language screen returns
        // RESULT_OK.
        pinLauncher.launch(new Intent(this, LanguageActivity.class));
    }

    /**
     * Both launchers are registered as field initializers, which puts the registration before the
     * activity starts, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> pinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onPinResult(result);
            }
    );

    ActivityResultLauncher<Intent> chooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onChooserResult(result);
            }
    );


    /**
     * Sends plain text through ACTION_SEND, with the app name as subject and a recommendation plus
     * a store link as the body. The chooser goes through chooserLauncher, so the banner is rebuilt
     * on return.
     */
    private void shareApp() {
        AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=com.talvotia.extractfile.filecompress.zip" + "\n\n");
        chooserLauncher.launch(Intent.createChooser(sharingIntent, "choose one"));
    }

    @Override
    public void initViews() {
        // Hawk is initialized here if needed because this can run before onResume reads KEY_PIN.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.adsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adsContainer.setVisibility(View.GONE);
        }
        ThemeManager.applySavedTheme(this);
        if (ThemeManager.isDarkMode(this)) {
            binding.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_dark));
            // dark
        } else {
            binding.getRoot().setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_FCFCFC)));
            // light
        }
        if (AppPrefs.isRated(this)) {
            binding.rateView.setVisibility(View.GONE);
            binding.rateButton.setVisibility(View.GONE);
        }
        String currentLang = LanguageManager.getSavedLanguage(this);
        String langName = "English";
        // Maps the saved language code to a display name, and any unlisted code keeps "English".
        // "in" is Java's legacy code for Indonesian.
        switch (currentLang) {
            case "en":
                langName = "English";
                break;
            case "zh":
                langName = "China";
                break;
            case "es":
                langName = "Spanish";
                break;
            case "fr":
                langName = "French";
                break;
            case "pt":
                langName = "Portuguese";
                break;
            case "hi":
                langName = "Hindi";
                break;
            case "pl":
                langName = "Polish";
                break;
            case "ja":
                langName = "Japan";
                break;
            case "it":
                langName = "Italian";
                break;
            case "in":
                langName = "Indonesia";
                break;
            case "de":
                langName = "German";
                break;
        }
        binding.tvLang.setText(langName);
        binding.tvMode.setText(getString(ThemeManager.isDarkMode(this) ? R.string.dark : R.string.light));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Sets the same dark or light background as initViews, chosen from the saved mode.
        if (ThemeManager.isDarkMode(this)) {
            binding.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_dark));
            // dark
        } else {
            binding.getRoot().setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_FCFCFC)));
            // light
        }
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnMode.setOnClickListener(this::showThemeDialog);
        binding.btnSafeFolder.setOnClickListener(this::onPinClicked);
        binding.rateButton.setOnClickListener(this::onRateClicked);
        binding.btnShare.setOnClickListener(this::onShareClicked);
        binding.btnPrivacy.setOnClickListener(this::onPrivacyClicked);
        binding.btnLang.setOnClickListener(this::onLanguageClicked);

    }

    @NonNull
    @Override
    public SettingBinding inflateBinding() {
        return SettingBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Going back always starts MainScreenActivity and then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }

    /**
     * Runs on every return to the screen, so the PIN label reflects a PIN just created or changed.
     * A failure, such as a stored value that is not an ArrayList, is printed and leaves hasPin
     * unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!Hawk.isBuilt()) {
                Hawk.init(this).build();
            }
            ArrayList<String> keyPin = (ArrayList<String>) Hawk.get("KEY_PIN");
            hasPin = keyPin != null && !keyPin.isEmpty();
            if (hasPin) {
                binding.tvPinStatus.setText(getString(R.string.change_pin));
            } else {
                binding.tvPinStatus.setText(getString(R.string.set_pin));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both fields are set only inside onRateClicked of the rate dialog.
     */
    private ReviewManager reviewManager;
    private ReviewInfo reviewInfo;

    /**
     * typeDialog 1 ends the whole task with finishAffinity after "later", after feedback, or after
     * a successful review flow. Any other value keeps the app open. This class calls it only with
     * 0.
     */
    public void showRateDialog(final int typeDialog) {
        final RateDialog dialog = new RateDialog(SettingActivity.this);
        dialog.setListener(this, new RateDialog.RateDialogListener() {
            @Override
            public void onLaterClicked() {
                dialog.dismiss();
                if (typeDialog == 1) {
                    finishAffinity();
                }
            }

            @Override
            public void onFeedbackClicked() {
                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
                dialog.dismiss();
                try {
                    binding.rateView.setVisibility(View.GONE);
                    binding.rateButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Joining the parts after "?subject=" makes "&body=" start a second mailto query
                // parameter. The subject therefore holds the review title, and the body holds the
                // title, the rating and "Content: ".
                String url = "Review for " + AppPrefs.reviewTitle + "&body=" + AppPrefs.reviewTitle + "\nRate : " + dialog.getRating() + "\nContent: ";
                Uri uri = Uri.parse("mailto:" + AppPrefs.supportEmail + "?subject=" + url);
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(uri);
                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
                try {
                    if (typeDialog == 1) {
                        finishAffinity();
                    }
                    chooserLauncher.launch(Intent.createChooser(emailIntent, "Send Email"));
                    // The app is marked rated only when the chooser launches.
                    // ActivityNotFoundException skips this and shows a short toast instead.
                    AppPrefs.markRated(SettingActivity.this);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.There_is_no), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRateClicked() {
                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
                reviewManager = ReviewManagerFactory.create(SettingActivity.this);
                // The rate rows hide as soon as the request completes, whether or not it
                // succeeded. A failed request only dismisses the dialog and does not mark the app
                // rated.
                reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    try {
                        binding.rateView.setVisibility(View.GONE);
                        binding.rateButton.setVisibility(View.GONE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (task.isSuccessful()) {
                        reviewInfo = task.getResult();
                        Log.e("ReviewInfo", "" + reviewInfo);
                        // markRated runs only when launchReviewFlow succeeds. The Play review API
                        // does not report whether a review was actually left.
                        reviewManager.launchReviewFlow(SettingActivity.this, reviewInfo).addOnSuccessListener(task2 -> {
                            AppPrefs.markRated(SettingActivity.this);
                            dialog.dismiss();
                            if (typeDialog == 1) {
                                finishAffinity();
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                });
            }
        });
        // A BadTokenException, thrown when the window is no longer valid, is printed instead of
        // crashing the screen.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

}
