/*
 * Shows the first-run language picker with the device's language moved to the top, then moves on
 * to the intro or the data-loading screen once the user confirms. initViews builds the list, seeds
 * selectedCode from the saved language and gives LanguageStartAdapter a callback that only records
 * the tapped code. Nothing is stored until the done icon is pressed. onSaveClick then saves
 * selectedCode and chooses the next screen from the show_intro_screen flag. A native ad is loaded
 * into adsContainer when its gates pass, and Back finishes this activity and those below it in the
 * task.
 */
package com.talvotia.extractfile.filecompress.zip.features.language;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.intro.IntroActivity;
import com.talvotia.extractfile.filecompress.zip.features.load_data.LoadDataActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base.BaseActivity;
import app.binding.ActivityLanguageStartBinding;
import app.util.AnalyticsHelper;
import app.util.LanguageManager;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;

import callback.NativeAdCallback;

import language.LanguageItem;
import language.LanguageStartAdapter;

public class LanguageStartActivity extends BaseActivity<ActivityLanguageStartBinding> {
    List<LanguageItem> languages;
    /**
     * Starts as the saved language and changes on each tap in the adapter; onSaveClick saves
     * whatever it holds.
     */
    String selectedCode;

    private void loadLanguages() {
        languages = new ArrayList<>();
        Locale current = Locale.getDefault();
        String locale = current.getLanguage();


        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Italian", "it"));
        languages.add(new LanguageItem("Japan", "ja"));
        languages.add(new LanguageItem("Polish", "pl"));
        languages.add(new LanguageItem("Chinese", "zh"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("German", "de"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Indonesia", "in"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));

        // Move the device's language to the top of the list
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(locale)) {
                languages.add(0, languages.get(i));
                languages.remove(i + 1);
            }
        }
    }

    private void setSelectedCode(String code) {
        selectedCode = code;
    }

    private void onSaveClick(View view) {
        AnalyticsHelper.logEvent(LanguageStartActivity.this, "language_fo_save_click");
        LanguageManager.saveLanguage(getBaseContext(), selectedCode);
        // The intro is opened with INTRO_FROM_SPLASH set to true; with the flag off, the intro is
        // skipped and LoadDataActivity follows. finish() removes the picker so Back does not
        // return to it.
        if (RemoteFillPrefs.getFillFlag(this,"show_intro_screen")) {
            startActivity(new Intent(this, IntroActivity.class).putExtra("INTRO_FROM_SPLASH",true));
        }else
            startActivity(new Intent(this, LoadDataActivity.class));
        finish();
    }

    /**
     * If any of the four gates fails, the container is hidden. A load failure or a thrown
     * exception only empties the container and leaves its visibility as it was.
     */
    private void loadNativeAd() {
        try {
            if (!AdsChecker.isAdsEnabled(this)
                    || !NetworkUtils.isNetworkAvailable(this)
                    || ADSIdAPI.listIDAdsNativeLanguage.size() <= 0
                    || !RemoteFillPrefs.getFillFlag(this, "native_lang")
            ) {
                binding.adsContainer.setVisibility(View.GONE);
            }else {
                AdManager.getInstance().loadNativeAd(LanguageStartActivity.this, ADSIdAPI.listIDAdsNativeLanguage, new NativeAdCallback() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAdmob) {
                        // Inflated without a parent, then swapped in for any existing child before
                        // populateNativeAd fills it.
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(LanguageStartActivity.this).inflate(R.layout.native_lang, null);
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(adView);
                        AdManager.getInstance().populateNativeAd(nativeAdmob, adView);
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        binding.adsContainer.removeAllViews();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }
    @Override
    public void initViews() {
        AnalyticsHelper.logEvent(LanguageStartActivity.this, "language_fo_open");
        loadLanguages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageStartAdapter languageAdapter = new LanguageStartAdapter(languages, this::setSelectedCode, this);
        // Read before setSelectedCode on the adapter, so the saved language is highlighted. If the
        // user saves without tapping, that same code is written back.
        selectedCode = LanguageManager.getSavedLanguage(this);

        loadNativeAd();
        languageAdapter.setSelectedCode(selectedCode);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(languageAdapter);
        binding.doneIcon.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public ActivityLanguageStartBinding inflateBinding() {
        return ActivityLanguageStartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }
}
