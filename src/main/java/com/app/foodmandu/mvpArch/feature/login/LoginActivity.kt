/*
 * Hosts the login screen. It inflates its view binding, draws edge to edge with insets applied to
 * the root, switches the status bar to dark icons, places a LoginFragment and sets up the toolbar.
 * Each resume hides the separator and cart button.
 */
package com.app.foodmandu.mvpArch.feature.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.databinding.ActivityLoginBinding
import com.app.foodmandu.feature.base.BaseActivityPresenter
import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.util.extensions.applyInsets

class LoginActivity : BaseMvpActivity<BaseActivityView, BaseActivityPresenter>(), BaseActivityView{
    /**
     * Both the enter and exit animations are fade_in. The call comes after super.finish so the
     * transition applies to this closing activity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(com.app.foodmandu.R.anim.fade_in,com.app.foodmandu.R.anim.fade_in)

    }

    override fun createPresenter(): BaseActivityPresenter =  BaseActivityPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        // Edge-to-edge is enabled before setContentView, and the insets are applied to the
        // inflated root right after it is set.
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.root.applyInsets()
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Assignment, not or-ing, replaces any visibility flags set earlier with only the
        // light-status-bar flag.
        decorView.systemUiVisibility = uiOptions
        replaceFragment(LoginFragment())
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so the separator and cart button stay
        // hidden after returning to this screen.
        hideSeparator()
        hideCartButton()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar home button goes through the back dispatcher so registered back
            // callbacks run. The super result is still returned for every item.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)

    }
}
