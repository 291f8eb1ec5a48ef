/*
 * Collects a new PIN in two passes and saves it with Hawk under "KEY_PIN". The pin view's enter
 * listener mirrors each change into confirmPins and, until confirmation starts, copies a full
 * entry into storedPin. The next button then switches to the confirmation step, and the complete
 * listener sets isPinValid by comparing the second entry with storedPin. Saving needs isPinValid
 * and every slot filled, and the screen finishes with RESULT_OK once the loading dialog closes.
 */
package com.talvotia.extractfile.filecompress.zip.features.pinlock

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.binding.PinlockBinding
import app.dialog.LoadingDialog
import model.PinItem
import com.orhanobut.hawk.Hawk
import app.util.AnalyticsHelper
import app.util.NetworkUtils
import app.util.RemoteFillPrefs
import app.util.ThemeManager
import com.amazic.ads.util.AdManager
import com.amazic.ads.util.AdsChecker
import com.talvotia.extractfile.filecompress.zip.R
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI

class CreatePinLockActivity : BaseActivity<PinlockBinding>() {
    /**
     * Set by the next button and never cleared here, so storedPin stays frozen after the first
     * step.
     */
    var isConfirming: Boolean = false
    /**
     * True only after a confirmation entry matched storedPin. Any complete entry in the first step
     * resets it to false.
     */
    var isPinValid: Boolean = false
    private var isChangePass: Boolean = false

    private val pinInput = ArrayList<PinItem>()
    val confirmPins = ArrayList<PinItem>()

    /**
     * The first full entry. This list is what gets saved, not the confirmation entry.
     */
    private var storedPin: MutableList<PinItem> = ArrayList()
    private var canInteract: Boolean = true
    /**
     * Rebuilds the view's dot list with one new PinItem per filled slot in confirmPins, then
     * redraws the adapter.
     */
    private fun refreshPinDots() {
        binding.pinLockView.listEnterPin.clear()
        for (pin in confirmPins) {
            if (pin.isFilled()) {
                binding.pinLockView.listEnterPin.add(PinItem())
            }
        }
        binding.pinLockView.adapterPin.notifyDataSetChanged()
    }

    override fun initViews() {
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build()
        }
        // The banner shows only when ads are enabled, a network exists, at least one banner id is
        // loaded and the remote "banner_all" flag is on. Otherwise the container is hidden.
        if (AdsChecker.isAdsEnabled(
                this
            ) && NetworkUtils.isNetworkAvailable(this) && ADSIdAPI.listIDAdsBanner.size > 0 && RemoteFillPrefs.getFillFlag(
                this, "banner_all"
            )
        ) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner)
            binding.includeLayout.setVisibility(View.VISIBLE)
        } else {
            binding.includeLayout.setVisibility(View.GONE)
        }
        if (ThemeManager.isDarkMode(this)) {
            binding.root.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_dark))
        } else {
            binding.root.setBackground(
                ColorDrawable(
                    ContextCompat.getColor(
                        this, R.color.color_FCFCFC
                    )
                )
            )
        }
        isChangePass = intent.getBooleanExtra("IS_CHANGE_PASS", false)



        AnalyticsHelper.logEvent(this, "safe_pin_create")
        pinInput.clear()
    }

    override fun initData() {
        binding.btnBack.setOnClickListener(View.OnClickListener { v: View? ->
            setResult(RESULT_OK)
            finish()
        })
        binding.nextStepText.setOnClickListener(View.OnClickListener { v: View? ->
            try {
                if (!Hawk.isBuilt()) {
                    Hawk.init(this).build()
                }
                // First full entry: switch to the confirmation step
                if (!isConfirming && !confirmPins.isEmpty() && confirmPins.all { it.isFilled() }) {
                    isConfirming = true
                    binding.titleText.setText(getString(R.string.confirm_your_pin))
                    binding.nextStepText.setText(getString(R.string.save))
                    refreshPinDots()
                } else if (isPinValid && confirmPins.all { it.isFilled() }) {
                    // Replaces any previously stored PIN. PinLockActivity reads this same key.
                    Hawk.delete("KEY_PIN")
                    Hawk.put("KEY_PIN", storedPin)
                    AnalyticsHelper.logEvent(this@CreatePinLockActivity, "safe_pin_create_success")
                    val loadingDialog = LoadingDialog(this@CreatePinLockActivity)
                    loadingDialog.show()
                    // The result reaches the caller only after the dialog is dismissed.
                    loadingDialog.setOnDismissListener {
                        setResult(RESULT_OK)
                        finish()
                    }
                    refreshPinDots()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        binding.pinLockView.setListenerEnter { pins ->
            confirmPins.clear()
            confirmPins.addAll(pins)
            if (!isConfirming) {
                if (pins.all { it.isFilled() }) {
                    storedPin.clear()
                    storedPin.addAll(pins)
                }
            }
        }
        binding.pinLockView.setListenerEnterComplete { enteredPin ->
            if (isConfirming) {
                isPinValid = enteredPin == storedPin
            } else {
                isPinValid = false
            }
        }
    }

    override fun initListeners() {
    }

    override fun inflateBinding(): PinlockBinding {
        return PinlockBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Empty override: system back does nothing, so btnBack is the only exit, and it also reports
     * RESULT_OK.
     */
    override fun onBackPressed() {
    }
}
