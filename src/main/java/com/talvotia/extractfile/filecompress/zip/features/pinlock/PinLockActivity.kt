/*
 * Asks for the saved PIN and routes onward when it matches. initViews reads the launch extras and
 * loads the stored PIN from Hawk under "KEY_PIN". The pin view's complete listener then compares
 * each full entry against it. A match finishes when the screen was launched with
 * "IS_START_FROM_RESUME", opens PIN creation when "IS_CHANGE_PIN" is set, and opens the safe
 * folder otherwise. A mismatch shows a brief error.
 */
package com.talvotia.extractfile.filecompress.zip.features.pinlock

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.binding.ActivityChangePinlockBinding
import model.PinItem
import com.orhanobut.hawk.Hawk
import app.util.NetworkUtils
import app.util.RemoteFillPrefs
import app.util.ThemeManager
import com.amazic.ads.util.AdManager
import com.amazic.ads.util.AdsChecker
import com.talvotia.extractfile.filecompress.zip.R
import com.talvotia.extractfile.filecompress.zip.api.ADSIdAPI
import com.talvotia.extractfile.filecompress.zip.features.SafeFolder.SafeFolderActivity

class PinLockActivity : BaseActivity<ActivityChangePinlockBinding>() {
    var changePinFlag: Boolean = false

    /**
     * True when launched with "IS_START_FROM_RESUME". In that case the next button is ignored, and
     * a correct PIN only finishes this screen, revealing the one beneath.
     */
    var startedFromResume = false
    var isChangePass: Boolean = false
    val enteredPins = ArrayList<PinItem>()

    private var firstPin: MutableList<PinItem> = ArrayList()
    /**
     * Loaded once in initViews, as an empty list when no PIN was saved. Later saves do not refresh
     * it while this screen stays open.
     */
    private var storedPin: MutableList<PinItem?> = ArrayList()
    /**
     * One-shot guard, cleared on the first match, so a repeated completion callback cannot start a
     * second activity or finish twice.
     */
    var isEnabledInput: Boolean = true

    /**
     * Rebuilds the dot list with one new PinItem per filled slot in enteredPins and redraws the
     * adapter.
     */
    private fun refreshPinDots() {
        binding.pinLockView.listEnterPin.clear()
        for (pin in enteredPins) {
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
        // The banner shows only with ads enabled, a network, at least one banner id and the remote
        // "banner_all" flag on. Otherwise the container is hidden.
        if (AdsChecker.isAdsEnabled(
                this
            ) &&
            NetworkUtils.isNetworkAvailable(this) &&
            ADSIdAPI.listIDAdsBanner.size > 0 &&
            RemoteFillPrefs.getFillFlag(this, "banner_all")
        ) {
            AdManager.getInstance().loadBanner(this, ADSIdAPI.listIDAdsBanner)
            binding.includeLayout.setVisibility(View.VISIBLE)
        } else {
            binding.includeLayout.setVisibility(View.GONE)
        }
        if (ThemeManager.isDarkMode(this)) {
            binding.root.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_home_dark
                )
            )
        } else {
            binding.root.setBackground(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FCFCFC
                    )
                )
            )
        }
        isChangePass = intent.getBooleanExtra("IS_CHANGE_PIN", false)
        startedFromResume = intent.getBooleanExtra(
            "IS_START_FROM_RESUME",
            false
        )

        // Same key that CreatePinLockActivity writes. The supplied empty ArrayList is returned
        // when nothing is stored.
        storedPin = Hawk.get("KEY_PIN", ArrayList())
        isEnabledInput = true
    }

    override fun initData() {
        // Closes without a PIN as cancelled, except when it covers the safe (re-lock).
        binding.nextStepText.setOnClickListener(View.OnClickListener { v: View? ->
            if (startedFromResume) return@OnClickListener
            setResult(RESULT_CANCELED)
            finish()
        })
        // Mirrors every change of the pin view into enteredPins, which the mismatch branch checks
        // before redrawing the dots.
        binding.pinLockView.setListenerEnter { pins ->
            enteredPins.clear()
            enteredPins.addAll(pins)
            if (!changePinFlag) {
                if (pins.all { it.isFilled() }) {
                    firstPin.clear()
                    firstPin.addAll(pins)
                }
            }
        }
        binding.pinLockView.setListenerEnterComplete { enteredPin ->
            if (enteredPin == storedPin) {
                if (isEnabledInput) {
                    isEnabledInput = false
                    if (startedFromResume) {
                        finish()
                    } else if (isChangePass) {
                        val intent = Intent(this@PinLockActivity, CreatePinLockActivity::class.java)
                        // CreatePinLockActivity reads this under "IS_CHANGE_PASS", a different key
                        // from the "IS_CHANGE_PIN" this screen reads.
                        intent.putExtra("IS_CHANGE_PASS", isChangePass)
                        startActivity(intent)
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        startActivity(Intent(this@PinLockActivity, SafeFolderActivity::class.java))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            } else {
                binding.errorText.setVisibility(View.VISIBLE)
                // Handler() binds to the calling thread's looper, and the error text is hidden
                // again 1500 ms later.
                val handler = Handler()
                handler.postDelayed(
                    { binding.errorText.setVisibility(View.GONE) },
                    1500
                )
                // Reset UI
                if (enteredPins.all { it.isFilled() }) {
                    // Only a fully filled wrong entry redraws the dots from enteredPins.
                    refreshPinDots()
                }
            }
        }
    }

    override fun initListeners() {
    }

    override fun inflateBinding(): ActivityChangePinlockBinding {
        return ActivityChangePinlockBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Empty override: system back is ignored, so leaving without a PIN goes only through the next
     * button, and not at all when startedFromResume is set.
     */
    override fun onBackPressed() {
    }
}
