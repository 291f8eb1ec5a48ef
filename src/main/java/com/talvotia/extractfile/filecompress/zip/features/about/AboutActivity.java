/*
 * Shows the about screen. It shows a banner ad only under several conditions, fills in the version
 * line, and opens PolicyWeb when the privacy text is tapped. Both the on-screen back button and
 * the system back key finish the screen with RESULT_OK, so the caller always gets the same result.
 */
package com.talvotia.extractfile.filecompress.zip.features.about;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazic.ads.util.AdManager;
import com.amazic.ads.util.AdsChecker;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI;

import app.base.BaseActivity;
import app.binding.AboutActivityBinding;
import app.util.NetworkUtils;
import app.util.RemoteFillPrefs;

public class AboutActivity extends BaseActivity<AboutActivityBinding> {


    @Override
    public void initViews() {
        // The banner is loaded only if all four checks pass: ads are enabled, a network is
        // available, the remote "banner_all" flag is set and at least one banner ID exists. If any
        // check fails, the container is set to GONE so it takes no layout space.
        if (AdsChecker.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this) && RemoteFillPrefs.getFillFlag(this, "banner_all") && ADSIdAPI.listIDAdsBanner.size() > 0) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner);
            binding.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.bannerContainer.setVisibility(View.GONE);
        }
        binding.tvVersion.setText(getString(R.string.version, "1.2.3"));

        binding.tvPrivacy.setOnClickListener(this::openPolicy);
        binding.btnBack.setOnClickListener(this::onBackClick);
    }

    private void openPolicy(View view) {
        Intent intent = new Intent(AboutActivity.this, PolicyWeb.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {

    }

    @NonNull
    @Override
    public AboutActivityBinding inflateBinding() {
        return AboutActivityBinding.inflate(LayoutInflater.from(this));
    }
    /**
     * Sends the back button through onBackPressed so both back paths set RESULT_OK before
     * finishing.
     */
    private void onBackClick(View view) {  onBackPressed();
    }
}
