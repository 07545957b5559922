/*
 * Shows a WebViewFragment set up from the launching intent, inside a screen with a trimmed
 * toolbar. When the extras contain intent_menu_type, onCreate builds the fragment from the menu
 * type, URL and optional custom title and places it with replaceFragmentWithBackStack. The
 * toolbar's start and end icons are hidden at creation, and a customTitle extra becomes the
 * subtitle. Each onResume hides the separator and the remaining toolbar items again. Closing the
 * screen through finish always plays a fade-in and slide-out-right transition.
 */
package com.app.foodmandu.mvpArch.feature.webView.webViewActivity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityWebviewBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewFragment
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.gone

class WebViewActivity : BaseMvpActivity<WebViewActivityView, WebViewActivityPresenter>(),
    WebViewActivityView {
    private var binding:ActivityWebviewBinding? = null
    /**
     * Supplies a new WebViewActivityPresenter to the base activity.
     */
    override fun createPresenter(): WebViewActivityPresenter {
        return WebViewActivityPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityWebviewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.applyInsets()
        val decorView: View = getWindow().getDecorView()
        // dark status bar icons
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("intent_menu_type")) {
                // An extra that is present but not a MenuType leaves the fragment's menu type
                // null.
                val menuType =
                    if (bundle.getSerializable("intent_menu_type") !is MenuType) null else bundle.getSerializable(
                        "intent_menu_type"
                    ) as MenuType? ?: MenuType.URL
                val url = bundle.getString("intent_url")
                val customTitle =
                    if (bundle.containsKey("intent_custom_title")) bundle.getString("intent_custom_title") else ""
                 val fragment = WebViewFragment()
                fragment.menuType=menuType
                url?.let { fragment.url =  it}
                customTitle?.let { fragment.customTitle =  it}
                this.replaceFragmentWithBackStack(fragment)
            }
        }
        binding?.toolbar?.endIcon.gone()
       binding?.toolbar?.startIcon.gone()

        // Read from a different key than intent_custom_title; a null or empty value leaves the
        // subtitle unchanged.
        val screenTitle = intent.getStringExtra("customTitle")
        if (screenTitle != "" && screenTitle != null) {
            binding?.toolbar?.subtitleText?.text = screenTitle
        }
    }

    override fun onResume() {
        super.onResume()
        hideSeparator()
        hideItemMenu()
    }

    /** A page has no toolbar items besides its title. */
    private fun hideItemMenu() {
        // Does nothing if the binding has not been inflated.
        binding?.toolbar?.let {
            it.secondaryIcon.gone()
            it.thirdIcon.gone()
            it.fourthIcon.gone()
            it.fifthIcon.gone()
            it.trailingIcon.gone()
            it.searchField.gone()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        sessionExpired = true
    }

    /**
     * Every close path, including the back press above and finish calls from elsewhere, gets the
     * same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_slide_out_right)
    }

    companion object
}
