/*
 * Lets the user change the app language from a list, shows a banner ad when allowed and keeps the
 * system bars hidden. onCreate applies the saved language, builds the entries in addLanguages and
 * hands them to LanguageAdapter with the saved code preselected. A tap comes back through
 * onLanguageSelected. A different code is saved and the app restarts at the main screen; the same
 * code just closes the screen. onResume hides the bars and registers a listener that hides them
 * again three seconds after they reappear.
 */
package com.talvotia.extractfile.filecompress.zip.features.language;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.ActivityLanguageBinding;
import app.util.AnalyticsHelper;
import app.util.LanguageManager;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;

import language.LanguageAdapter;
import language.LanguageItem;

public class LanguageActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView backButton;

    List<LanguageItem> languages;
    ActivityLanguageBinding binding;

    /**
     * Display names paired with the codes that LanguageManager saves and compares; the list order
     * is the order shown.
     */
    private void addLanguages() {
        languages = new ArrayList<>();
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Italian", "it"));
        languages.add(new LanguageItem("Japan", "ja"));
        languages.add(new LanguageItem("Polish", "pl"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("German", "de"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("Chinese", "zh"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Indonesia", "in"));
    }

    private void onBackClick(android.view.View v) {
        onBackPressed();
    }

    /**
     * Objects.equals tolerates a null saved language, which counts as different from any selected
     * code. Only a change triggers the restart, so picking the current language just closes the
     * screen.
     */
    private void onLanguageSelected(String selectedCode) {
        if (!Objects.equals(selectedCode, LanguageManager.getSavedLanguage(getBaseContext()))) {
            LanguageManager.saveLanguage(getBaseContext(), selectedCode);
            restartApp();
            finish();
        } else {
            finish();
        }
    }

    /**
     * On API 30 and up the controller comes from the decor view and may be null, hence
     * requireNonNull; older versions build one from the window and the binding root.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }

    private void onSystemUiVisibilityChanged(int visibility) {
        // The bars have become visible; they are hidden again after 3 seconds.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // A Handler created with no arguments uses the current thread's looper, so
            // hideSystemBars runs on the thread that received the visibility change.
            new Handler().postDelayed(this::hideSystemBars, 3000L);
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     * MainScreenActivity therefore starts as a new instance rather than resuming one created
     * before the language change. setFlags replaces every intent flag with
     * FLAG_ACTIVITY_NO_ANIMATION.
     */
    public void restartApp() {
        finishAffinity();
        Intent intent = new Intent(LanguageActivity.this, MainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // -1 is Activity.RESULT_OK, so a caller waiting for a result sees success even on Back.
        // super is not called; finish closes the screen directly.
        setResult(-1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is inflated, so the layout below is created after the saved
        // language has been applied.
        LanguageManager.applySavedLanguage(this);

        binding = ActivityLanguageBinding.inflate(LayoutInflater.from(this));
        setContentView(R.layout.activity_language);

        AnalyticsHelper.logEvent(this, "setting_language_view");


        // The banner and its include container are shown only if ads are on, the network is up,
        // the banner_all flag is set and banner IDs exist; otherwise the include is hidden.
        if (AdsChecker.isAdsEnabled(this)
                && NetworkUtils.isNetworkAvailable(this)
                && RemoteFillPrefs.getFillFlag(this, "banner_all")
                && ADSIdAPI.listIDAdsBanner.size() > 0
        ) {
            AdManager.getInstance().loadBanner(LanguageActivity.this, ADSIdAPI.listIDAdsBanner);
            findViewById(R.id.include).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include).setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.btn_back);

        addLanguages();

        backButton.setOnClickListener(this::onBackClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, this::onLanguageSelected, this);
        // Preselects the row whose code matches the stored language.
        languageAdapter.setSelectedCode(LanguageManager.getSavedLanguage(getBaseContext()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(languageAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        // Without a controller the bars stay visible and no visibility listener is registered.
        if (windowInsetsController == null) {
            return;
        }
        // A swipe reveals the bars; the visibility listener registered below then schedules hiding
        // them again.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }
}
