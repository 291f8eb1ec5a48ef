/*
 * Collects extraction options (extract into a named subfolder or not, the folder name, an optional
 * password and a saved delete-file preference) and returns them to the caller as result extras.
 * initViews reads a directory path and a name from the intent, strips the name's last extension
 * and then calls bindViews. bindViews wires the views, restores the delete-file flag, prefills the
 * still-disabled folder field and registers a receiver that closes the screen with RESULT_OK.
 * Checking the folder box enables the field, and from then on validateFolderName enables or
 * disables the extract button and records the accepted name in selectedFolder. Extract may first
 * show the interstitial cached in RemoteConfigHelper, after which finishWithResult packs the
 * choices; onDestroy unregisters the receiver.
 */
package com.talvotia.extractfile.filecompress.zip.dialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;

import app.base.BaseActivity;
import app.binding.ExtractDirBinding;
import app.util.AnalyticsHelper;
import app.util.NetworkUtils;
import app.util.RemoteConfigHelper;
import app.util.RemoteFillPrefs;

import resources.DrawableLoader;
import callback.AdCallback;
import callback.NativeAdCallback;

import java.io.File;

public class ExtractDirActivity extends BaseActivity<ExtractDirBinding> implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    /**
     * validateFolderName rejects a folder name that contains any of these substrings anywhere: the
     * two path separators and the parent-directory sequence. This keeps the joined path filePath +
     * "/" + name pointing at a single entry directly inside filePath.
     */
    private static  String[] invalidChars = { "/", "\\", ".." };
    private boolean cancelled = false;
    private boolean extractToFolder = false;
    /**
     * Written only by setExtractEnabled(true), so it holds the last field text that passed
     * validation or was accepted when the box was cleared. It stays null if the box is never
     * toggled, and it is returned under "getFolderName".
     */
    private String selectedFolder;
    /**
     * Directory taken from the "file_path" extra. validateFolderName joins it with "/" and the
     * typed name to look for an existing file of that name.
     */
    private String filePath = "";
    private String folderName;

    private boolean deleteFile = false;
    private SharedPreferences prefs;
    private TextView extractButton;
    private TextView cancelButton;
    private EditText folderEditText;
    private EditText passwordEditText;
    private TextView folderErrorView;
    private TextView passwordErrorView;
    private TextView passwordTitle;
    private CheckBox extractDirCheckBox;
    private CheckBox deleteFileCheckBox;

    /**
     * Disabling keeps the previous snapshot in selectedFolder. Only enabling copies the current
     * field text, so the result always carries a name that was accepted at some point.
     */
    private void setExtractEnabled(boolean enabled) {
        this.extractButton.setEnabled(enabled);
        if (enabled)
            this.selectedFolder = this.folderEditText.getText().toString();
    }

    @SuppressLint("WrongConstant")
    private void bindViews() {
        // The preference file and its key are both named "deletefile". The stored flag restores
        // the checkbox, so the choice carries over between launches.
        this.prefs = getSharedPreferences("deletefile", Context.MODE_PRIVATE);
        deleteFile = this.prefs.getBoolean("deletefile", false);


        this.folderEditText = findViewById(R.id.editTextExtractFolder);
        this.passwordEditText = findViewById(R.id.edt_password);

        this.deleteFileCheckBox = findViewById(R.id.cb_delete_file_ex);
        this.deleteFileCheckBox.setChecked(deleteFile);
        // Both branches write the new state into deleteFile and commit it synchronously, so the
        // stored value matches the box immediately.
        this.deleteFileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ExtractDirActivity.this.deleteFile = false;
                    SharedPreferences.Editor editor = ExtractDirActivity.this.prefs.edit();
                    editor.putBoolean("deletefile", ExtractDirActivity.this.deleteFile);
                    editor.commit();
                } else {
                    ExtractDirActivity.this.deleteFile = true;
                    SharedPreferences.Editor editor2 = ExtractDirActivity.this.prefs.edit();
                    editor2.putBoolean("deletefile", ExtractDirActivity.this.deleteFile);
                    editor2.commit();
                }
            }
        });

        this.extractButton = findViewById(R.id.butExtractExtractDir);
        this.passwordTitle = findViewById(R.id.tv_password_title);

        this.cancelButton = findViewById(R.id.butExtractDirCancel);
        this.extractDirCheckBox = findViewById(R.id.checkBoxExtractDir);
        // The box starts unchecked, which keeps extractToFolder false and the folder field
        // disabled until the user opts in.
        this.extractDirCheckBox.setChecked(false);

        this.folderErrorView = findViewById(R.id.textViewErrorFolderName);
        this.passwordErrorView = findViewById(R.id.textViewErrorPassword);

        extractButton.setOnClickListener(this::onExtractClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        this.extractDirCheckBox.setOnCheckedChangeListener(this);
        // The text is set before the watcher is added, so prefilling the default name does not run
        // validateFolderName.
        this.folderEditText.setText(this.folderName);
        this.folderEditText.addTextChangedListener(this);
        this.folderEditText.setEnabled(false);

        ImageView icShowClosePass = findViewById(R.id.ic_show_pass);

        icShowClosePass.setOnClickListener(v -> {
            togglePasswordVisibility(icShowClosePass,v);
        });

        // Of these three actions, only the correct-password and done actions have a case in
        // resultReceiver; "ACTION_PASSWORD_WRONG" matches no case and leaves the screen open.
        IntentFilter filter = new IntentFilter();
                filter.addAction("ACTION_PASSWORD_WRONG");
        filter.addAction("ACTION_PASSWORD_CORRECT");
        filter.addAction("action_done");
        registerReceiver(resultReceiver, filter);
    }
    private void onStorageNameClick(View view) {
        AnalyticsHelper.logEvent(this, "extract_configuration_storage_name_click");
    }

    private void onPasswordHelpClick(View view) {
        AnalyticsHelper.logEvent(this, "extract_configuration_password_click");
    }
    /**
     * Extract and cancel share this one flag. A click clears it and a Handler sets it back 1500 ms
     * later, so a second tap on either button inside that window is ignored.
     */
    boolean canClick = true;


    private void unlockExtractClick() {
        canClick = true;
    }

    private void onExtractClick(View view) {
        if (canClick) {
            canClick = false;
            new Handler().postDelayed(this::unlockExtractClick, 1500);
            // Finishes at once when no interstitial is cached, ads are off, there is no network,
            // no interstitial IDs are known, or the "inter_configuration" flag is off.
            if (RemoteConfigHelper.interstitialAd == null || !AdsChecker.isAdsEnabled(this) || !NetworkUtils.isNetworkAvailable(this) || !(ADSIdAPI.listIDAdsInterAll.size() > 0) || !  RemoteFillPrefs.getFillFlag(this, "inter_configuration")) {
                finishWithResult();
            } else if (System.currentTimeMillis() - RemoteConfigHelper.lastFetchTime > RemoteFillPrefs.getFillLong(this ,"interval_interstitial_from_start") * 1000L) {
                AdManager.getInstance().showInterstitialAd(ExtractDirActivity.this, RemoteConfigHelper.interstitialAd, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finishWithResult();
                        // The shared slot must be cleared before loadInterstitialAd runs, because
                        // that loader returns early while an ad is still cached.
                        RemoteConfigHelper.interstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShow() {
                        super.onAdFailedToShow();
                        finishWithResult();
                        RemoteConfigHelper.interstitialAd = null;
                        loadInterstitialAd();
                    }
                });
            } else {
                finishWithResult();
            }
        }
    }

    private void unlockCancelClick()
    {
        canClick = true;
    }
    /**
     * Sets cancelled and goes through onBackPressed. The result is therefore RESULT_OK with no
     * data intent, and that missing intent is the only thing that sets it apart from an extract
     * result.
     */
    private void onCancelClick(View view) {
        if (canClick) {
            canClick = false;
            new Handler().postDelayed(this::unlockCancelClick, 1500);
            this.cancelled = true;
            onBackPressed();
        }
    }

    /**
     * Chooses a branch by comparing the whole input type with TYPE_TEXT_VARIATION_WEB_PASSWORD.
     * Each branch swaps the icon, the input variation and the transformation method that masks or
     * shows the characters.
     */
    private void togglePasswordVisibility(ImageView icShowClosePass, View v) {
        if (passwordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            icShowClosePass.setImageDrawable(DrawableLoader.getDrawable(ExtractDirActivity.this, R.drawable.ic_hide_password));
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            icShowClosePass.setImageDrawable(DrawableLoader.getDrawable(ExtractDirActivity.this, R.drawable.ic_show_password));
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        }
    }


    /**
     * Closes the screen with RESULT_OK and no data. For example, FinishActivity sends
     * "action_done" when an operation fails, and this receiver then finishes the screen.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_PASSWORD_CORRECT":
                case "action_done":
                    ExtractDirActivity.this.setResult(RESULT_OK);
                    ExtractDirActivity.this.finish();
                    break;
            }
        }
    };

    public boolean getExtractToFolder() {
        return this.extractToFolder;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    private void loadNativeAd() {
        // A shimmer placeholder fills the container first. It is replaced by the small native
        // layout on load or removed on failure. The method runs from onResume, so every return to
        // this screen loads a new ad.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.ads_shimmer_small, null);
        binding.adsContainer.removeAllViews();
        binding.adsContainer.addView(adView);
        try {
            if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && (ADSIdAPI.listIDAdsNativeConfiguration.size() > 0) && RemoteFillPrefs.getFillFlag(this, "native_configuration")) {
                AdManager.getInstance().loadNativeAd(ExtractDirActivity.this, ADSIdAPI.listIDAdsNativeConfiguration, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        binding.adsContainer.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(ExtractDirActivity.this).inflate(R.layout.native_small, null);
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(nativeAdView);
                        AdManager.getInstance().populateNativeAd(nativeAd, nativeAdView);
                    }
                });
            } else {
                // When any ad condition fails, the container is hidden rather than emptied, so it
                // stays hidden for later resumes.
                binding.adsContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }

    private void loadInterstitialAd() {
        // Returns early when an interstitial is already cached, so at most one shared ad is held
        // at a time.
        if (!AdsChecker.isAdsEnabled(this) || !NetworkUtils.isNetworkAvailable(this) || RemoteConfigHelper.interstitialAd != null || !(ADSIdAPI.listIDAdsInterAll.size() > 0) || !  RemoteFillPrefs.getFillFlag(this, "inter_configuration")) {
            return;
        }
        AdManager.getInstance().loadInterstitialAd(ExtractDirActivity.this, ADSIdAPI.listIDAdsInterAll, new AdCallback() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                super.onInterstitialLoaded(interstitialAd);
                RemoteConfigHelper.interstitialAd = interstitialAd;
            }

        });
    }

    @Override
    public void initViews() {

        this.filePath = getIntent().getStringExtra("file_path");
        // Only the last extension is removed for the default folder name: "photos.tar.gz" becomes
        // "photos.tar". A missing "Folder_name" extra makes stripExtension throw, because it calls
        // lastIndexOf on null.
        this.folderName = stripExtension(getIntent().getStringExtra("Folder_name"));

        AnalyticsHelper.logEvent(this, "extract_configuration_view");

        // Runs after folderName is set, because bindViews prefills the field with it.
        bindViews();
        // These two listeners only log analytics events; they do not change any state.
        binding.extractFolderEditText.setOnClickListener(this::onStorageNameClick);
        binding.passwordEditText.setOnClickListener(this::onPasswordHelpClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @NonNull
    @Override
    public ExtractDirBinding inflateBinding() {
        return ExtractDirBinding.inflate(LayoutInflater.from(this ));
    }
    private String stripExtension(String filename) {
        String result;
        final int lastPeriodPos = filename.lastIndexOf(".");
        // The length check always holds once a period is found. A name with no period is returned
        // unchanged, and a leading period such as ".zip" gives "", which validation rejects once
        // the box is checked.
        if (lastPeriodPos != -1 && filename.length() > lastPeriodPos) {
            result = filename.substring(0, lastPeriodPos);
        } else {
            result = filename;
        }
        return result;
    }
    @Override
    public void onBackPressed() {
        // Reports RESULT_OK without extras, so leaving by back or by cancel does not produce the
        // default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AnalyticsHelper.logEvent(this, "extract_configuration_checkbox_click");
        this.folderEditText.setEnabled(isChecked);
        this.extractToFolder = isChecked;

        if (isChecked) {
            ExtractDirActivity.this.validateFolderName();

        } else {
            String currentName = this.folderEditText.getText().toString();
            // setText here triggers the watcher and so runs validateFolderName. The lines below
            // then override its outcome and copy the restored default name into selectedFolder.
            if (currentName.isEmpty())
                this.folderEditText.setText(this.folderName);

            setExtractEnabled(true);
            this.folderErrorView.setText("");
            this.folderErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadNativeAd();
    }

    @SuppressLint("WrongConstant")
    private Boolean validateFolderName() {
        String folderName = this.folderEditText.getText().toString();


        if (!folderName.isEmpty()) {
            String invalid_char = null;
            for (String c : ExtractDirActivity.invalidChars) {
                if (folderName.contains(c)) {
                    invalid_char = c;
                    break;
                }
            }
            if (folderName.startsWith("."))
                invalid_char = ".";

            if (invalid_char != null) {
                // Folder name is invalid
                setExtractEnabled(false);
                this.folderErrorView.setText(getString(R.string.extract_dir_diag_error_invalid_char) + invalid_char);
                this.folderEditText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_round_corner_8dp_f13637));
                this.folderErrorView.setVisibility(View.VISIBLE);
                return false;
            } else {
                // Check folder name length (254 characters max)
                if (folderName.length()> 254) {
                    setExtractEnabled(false);
                    this.folderErrorView.setText(getString(R.string.extract_dir_diag_error_invalid_name));
                    this.folderErrorView.setVisibility(View.VISIBLE);
                    this.folderEditText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_round_corner_8dp_f13637));

                    return false;
                }
            }

            // Only a regular file at filePath/name blocks the name; an existing directory with
            // that name passes.
            File target = new File(this.filePath + "/" + folderName);
            if (target.isFile()){
                if (target.exists()) {
                    // Folder name is invalid
                    setExtractEnabled(false);
                    this.folderErrorView.setText(getString(R.string.extract_dir_diag_error_invalid_fileexist));
                    this.folderEditText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_round_corner_8dp_f13637));
                    this.folderErrorView.setVisibility(View.VISIBLE);
                    return false;
                }
            }
            // Folder name is valid
            setExtractEnabled(true);
            this.folderErrorView.setText("");
            this.folderEditText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_corner_8dp_ebebeb));
            this.folderErrorView.setVisibility(View.GONE);
        } else {
            // Folder name is empty
            setExtractEnabled(false);
            this.folderErrorView.setText(getString(R.string.extract_dir_diag_error_invalid_nameempty));
            this.folderEditText.setBackground(DrawableLoader.getDrawable(this, R.drawable.bg_round_corner_8dp_f13637));
            this.folderErrorView.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including programmatic setText calls made while the field is
        // disabled.
        validateFolderName();
    }
    /**
     * Packs the folder toggle, the last accepted name and the raw password text, which may be
     * empty. The caller reads these extras by exactly these key strings.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isExtractedToFolder", getExtractToFolder());
        intent.putExtra("getFolderName", getSelectedFolder());
        intent.putExtra("extrac_password", passwordEditText.getText().toString());

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews, which initViews runs once per instance.
        unregisterReceiver(resultReceiver);
    }
}
