/*
 * Shows a maintenance screen after resetting app state through Util: the message from the
 * launching intent, or the layout's own text when none is given, over a looping animation. The
 * first onResume after creation is ignored. Any later one, such as a return from the background,
 * marks the session expired and restarts at the splash screen, closing this screen.
 */
package com.app.foodmandu.feature.maintenanceMode

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.airbnb.lottie.LottieDrawable
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityMaintenanceModeBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets

class MaintenanceModeActivity : BaseMvpActivity<MaintenanceModeView, MaintenanceModePresenter>(), MaintenanceModeView {

    private var binding: ActivityMaintenanceModeBinding? = null

    override fun navigateToSplash() {
        // The shared session flag is set before the splash activity is started, so it is already
        // in place when that activity runs.
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // finish removes this screen from the back stack, so pressing back from the splash screen
        // cannot return here.
        finish()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceModeBinding.inflate(layoutInflater)
        binding?.let { root ->
            enableEdgeToEdge()
            setContentView(root.root)
            root.root.applyInsets()
        }

        Util.resetAppState()

        if (intent != null) {
            // A missing extra, or one holding null or an empty string, leaves the text that the
            // layout gives txtMsg unchanged.
            val message: String? = if (intent.hasExtra("INTENT_MAINTENANCE_MSG")) {
                intent.getStringExtra("INTENT_MAINTENANCE_MSG")
            } else {
                ""
            }
            if (!message.isNullOrEmpty()) {
                binding?.txtMsg?.text = message
            }
        }

        binding?.animationView?.let { view ->
            view.setImageAssetsFolder("images/maintenance")
            view.setAnimation(R.raw.maintainance_animation)
            view.playAnimation()
            view.repeatCount = LottieDrawable.INFINITE
            view.adjustViewBounds = true
        }
    }

    /**
     * Separates the onResume that follows onCreate from later ones; only a new instance starts
     * with it true again.
     */
    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            navigateToSplash()
        }
    }

    override fun createPresenter(): MaintenanceModePresenter {
        return MaintenanceModePresenter()
    }
}
