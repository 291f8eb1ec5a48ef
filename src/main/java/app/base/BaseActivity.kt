/*
 * Base activity for the app's screens. It inflates the subclass's view binding and runs the
 * subclass's init hooks, and on each resume it sets whether the app-open feature may act on this
 * screen and hides the system bars, hiding them again 3 s after they reappear. It also offers quit
 * and rate dialogs. The rate flow fills the shared manager and reviewInfo fields, and before API
 * 30 bar hiding reads binding, so onCreate must have run first.
 */
package app.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.dialog.QuitDialog
import app.dialog.RateDialog
import app.util.AppPrefs
import app.util.LanguageManager
import app.util.RemoteFillPrefs
import com.amazic.ads.util.AppOpenManager
import com.talvotia.extractfile.filecompress.zip.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.talvotia.extractfile.filecompress.zip.features.splash.SplashActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import kotlin.system.exitProcess

/**
 * B is the subclass's view binding type; subclasses supply inflateBinding and the three init
 * hooks, which onCreate calls once each.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate from inflateBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract fun inflateBinding(): B

    abstract fun initViews()

    abstract fun initData()

    abstract fun initListeners()

    /**
     * Set afresh on every rate click; reviewInfo is set only after a review request succeeds.
     */
    lateinit var manager: ReviewManager
    lateinit var reviewInfo: ReviewInfo

    private var firstLaunch = true

    //region Permissions
    private val storagePermissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val mediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO,
        android.Manifest.permission.READ_MEDIA_VIDEO
    )
    //endregion


    private fun onSystemUiVisibilityChange(visibility: Int) {
        // SYSTEM_UI_FLAG_VISIBLE means no hide flags are set, so only a fully visible state
        // schedules a re-hide.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // When the bars become visible, hideSystemBars runs again 3000 ms later on this
            // thread's looper.
            Handler().postDelayed({ hideSystemBars() }, 3000L)
        }
    }

    private fun hideSystemBars() {
        // On API 30 and above the controller comes from the decor view; below that it wraps the
        // window and binding.root, so binding must already be set.
        val windowInsetsController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.getWindowInsetsController(window.decorView)
            } else {
                WindowInsetsControllerCompat(window, binding.root)
            }
        windowInsetsController!!.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun finishApp() {
        finishAffinity()
    }

    fun isNetworkConnected(context: Context): Boolean {
        // Returns false when the service lookup gives null or there is no active network; only the
        // active network is checked.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    open fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token picks which window's keyboard is closed; 0 passes no extra
        // flags.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun exitApp() {
        // The lambda runs finishApp, which finishes this activity and those below it in the task.
        val quitDialog = QuitDialog(this) {
            finishApp()
        }

        quitDialog.show()
    }

    /**
     * With exit true the process ends after Later, a failed review request, a successful review
     * launch or a started email chooser; a missing email app only shows a toast.
     */
    fun showRateDialog(exit: Boolean) {
        val ratingDialog = RateDialog(this)
        ratingDialog.setListener(this, object : RateDialog.RateDialogListener {

            override fun onRateClicked() {
                manager = ReviewManagerFactory.create(this@BaseActivity)

                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task -> onReviewRequested(task, ratingDialog, exit) }
            }

            private fun onReviewRequested(
                task: Task<ReviewInfo>,
                ratingDialog: RateDialog,
                exit: Boolean
            ) {
                // On success the dialog is dismissed only when the launch succeeds; a failed
                // launch has no listener, so the dialog stays open.
                if (task.isSuccessful) {
                    reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this@BaseActivity, reviewInfo)
                    flow.addOnSuccessListener(OnSuccessListener<Void?> { aVoid ->
                        onReviewLaunched(
                            ratingDialog,
                            exit,
                            aVoid
                        )
                    })
                } else {
                    ratingDialog.dismiss()
                    if (exit) {
                        finishAffinity()
                        // exitProcess(0) ends the process right after finishAffinity is requested.
                        exitProcess(0)
                    }
                }
            }

            private fun onReviewLaunched(
                ratingDialog: RateDialog,
                exit: Boolean,
                aVoid: Void?
            ) {
                // Marked as rated as soon as the review flow launches successfully.
                AppPrefs.markRated(this@BaseActivity)
                ratingDialog.dismiss()
                if (exit) {
                    finishAffinity()
                    exitProcess(0)
                }
            }

            override fun onLaterClicked() {
                ratingDialog.dismiss()
                if (exit) {
                    finishAffinity()
                    exitProcess(0)
                }
            }

            override fun onFeedbackClicked() {
                ratingDialog.dismiss()
                // The mailto URI holds AppPrefs values, the app name and the dialog's rating;
                // trimIndent strips the shared indent but keeps the line breaks.
                val uri = Uri.parse(
                    """
                     mailto:${AppPrefs.supportEmail},${AppPrefs.extraInfo}?subject=${AppPrefs.reviewTitle}${getString(R.string.app_name)} &body= ${getString(R.string.app_name)}
                     Rate : ${ratingDialog.getRating()}
                     Content:
                     """.trimIndent()
                )
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = uri
                try {
                    // Marked as rated and app-resume disabled for this class before the chooser
                    // opens.
                    AppPrefs.markRated(this@BaseActivity)
                    AppOpenManager.getInstance().disableAppResumeWithActivity(this@BaseActivity::class.java)
                    startActivity(Intent.createChooser(intent, "Send Email"))
                    // With exit true the process ends once the chooser has been started.
                    if (exit) {
                        finishAffinity()
                        exitProcess(0)
                    }
                } catch (ex: ActivityNotFoundException) {
                    // The dialog is already dismissed, so the user stays on this screen.
                    Toast.makeText(
                        this@BaseActivity, getString(R.string.There_is_no),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })

        // show throws BadTokenException when the activity's window is no longer valid; it is
        // logged and no dialog appears.
        try {
            ratingDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }


    //region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate and inflation, so whatever it applies is in place before any
        // views exist.
        LanguageManager.applySavedLanguage(this)
        super.onCreate(savedInstanceState)

        binding = inflateBinding()
        setContentView(binding.root)


        // Order matters for subclasses: views, then data, then listeners, all after
        // setContentView.
        initViews()

        initData()

        initListeners()

    }

    override fun onResume() {
        super.onResume()

        // The remote flag decides on every resume whether app-resume is enabled for this activity
        // class.
        if (RemoteFillPrefs.getFillFlag(this, "appopen_resume")) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this::class.java)
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(this::class.java)
        }
        // The splash screen always ends up disabled, whatever the flag says.
        if (this is SplashActivity) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(this::class.java)
        }

        val windowInsetsController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.getWindowInsetsController(window.decorView)
            } else {
                WindowInsetsControllerCompat(window, binding.root)
            }
        // Only the API 30+ lookup can give null; returning skips bar hiding and listener
        // registration.
        if (windowInsetsController == null) {
            return
        }
        // Configure the behavior of the hidden system bars.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE)
        // Hide the system bars.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Set again on every resume, replacing the previous listener.
        window.decorView.setOnSystemUiVisibilityChangeListener { vis: Int ->
            onSystemUiVisibilityChange(vis)

        }
    }


    //endregion
}
