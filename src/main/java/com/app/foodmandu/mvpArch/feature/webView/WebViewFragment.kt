/*
 * Shows a single web page in a WebView, chosen by menuType, which must be set before onViewCreated
 * runs. Fixed menu types assign both url and the toolbar title. URL keeps the url given by the
 * caller and fetches the page's title in the background through DoAsync. URL_CUS_TITLE shows
 * customTitle. Each load, refresh and title fetch goes through siteUrl, so a configured base
 * address can replace the site prefix. Pull-to-refresh reloads the same url, and the WebViewClient
 * shows the progress wheel while a page loads.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentWebviewBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.progresswheel.LoadProgressWheel
import org.jsoup.Jsoup

class WebViewFragment : MasterFragmentNew<BaseView, BasePresenter<BaseView>>(), BaseView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreateView and null before that, so every access after it uses safe calls.
     */
    var binding: FragmentWebviewBinding? = null
    /**
     * With no network, no page load starts that could hide the wheel, so it is hidden here.
     * Otherwise the current url is reloaded through siteUrl, or an empty string if url is null.
     */
    override fun onRefresh() {
        if (!Util.isNetworkAvailable(context)) {
            Util.showNoNetworkMessage(context)
            if (progressWheel != null) {
                progressWheel!!.hide()
            }
        } else {
            if(binding?.webView!=null){
                binding?.webView?.loadUrl(siteUrl(url ?: ""))
            }
        }
    }

    /**
     * A null or unlisted value falls to the else branch: the title is empty and url stays as the
     * caller set it.
     */
    var menuType: MenuType? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { //inflating the layout using binding
        binding = FragmentWebviewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * The home (up) button finishes the whole host activity instead of popping the fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                activity!!.finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    /**
     * Only the URL and URL_CUS_TITLE types read this value as the caller set it; the other listed
     * types overwrite it.
     */
    var url: String? = null
    var customTitle: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val title: String?
        title = when (menuType) {
            MenuType.TERMSANDCONDITION -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                url = "https://app.example/Home/TermsOfUseM"
                "Terms & Conditions"
            }
            MenuType.ABOUTUS -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                url = "https://app.example/Home/AboutM"
                "About Us"
            }
            MenuType.FAQS -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                url = "https://app.example/Home/FAQsM"
                "FAQS"
            }
            MenuType.DELIVERYCHARGE -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                url = "https://app.example/Home/DeliveryChargeM"
                "Delivery Charge"
            }
            MenuType.PRIVACYPOLICY -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                url = "https://app.example/Home/PrivacyPolicyM"
                "Privacy Policy"
            }
            MenuType.URL -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                // The fetched title arrives later through onPostExecute; the empty string returned
                // here is never shown, because of the check below.
                DoAsync(activity, url).execute(url)
                ""
            }
            MenuType.URL_CUS_TITLE -> {
                if (activity is BaseMvpActivity<*, *>) {
                    (activity as BaseMvpActivity<*, *>?)!!.setupToolbar()
                }
                customTitle
            }
            else -> ""
        }
        // URL is excluded so the empty placeholder does not go into the title view, which DoAsync
        // fills in.
        if (menuType != MenuType.URL && activity is BaseMvpActivity<*, *>) {
            (activity as BaseMvpActivity<*, *>?)!!.titleView?.text = title
        }
        resetToolbarAlpha()
        binding?.swipeRefresh?.setOnRefreshListener(this)
        // Created before the client is set and the first load starts, so onPageStarted and
        // onPageFinished can find it.
        progressWheel = LoadProgressWheel(binding?.swipeRefresh, context)
        val settings = binding?.webView?.settings
        settings?.javaScriptEnabled = true
        settings?.displayZoomControls = true
        settings?.setSupportZoom(true)
        settings?.useWideViewPort = true
        settings?.builtInZoomControls = true
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (progressWheel != null) {
                    progressWheel!!.hide()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (progressWheel != null) {
                    progressWheel!!.show()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                request.url.toString()
                // Returning false keeps every link inside this WebView.
                return false /* The URL is loaded in the WebView, not in another browser*/
            }
        }
        // The raw url is checked, before siteUrl rewrites it. If url is null or malformed, an
        // alert appears instead, and its callback finishes the activity.
        if (URLUtil.isValidUrl(url)) {
            binding?.webView?.loadUrl(siteUrl(url ?: ""))
        } else {
            Util.showAlertDialog(context, null, if (context != null) context!!.getString(R.string.message_url_invalid) else null) {
                activity?.finish()
            }
        }
    }

    var progressWheel: LoadProgressWheel? = null

    companion object {
        /**
         * Only URLs that start with this prefix are rewritten by siteUrl.
         */
        private const val SITE_URL = "https://app.example/"

        /**
         * The site's pages are at [SITE_URL] unless the setting `web.base.url` (a system property,
         * or the environment variable WEB_BASE_URL) names another address; other URLs are kept.
         */
        fun siteUrl(url: String): String {
            // The system property wins; the environment variable is read only when the property is
            // absent.
            val setting = System.getProperty("web.base.url") ?: System.getenv("WEB_BASE_URL")
            if (setting.isNullOrEmpty() || !url.startsWith(SITE_URL)) return url
            return (if (setting.endsWith("/")) setting else "$setting/") + url.substring(SITE_URL.length)
        }
    }
    /**
     * It holds the activity so it can set the title after the fetch. The argument given to execute
     * is ignored; the url from the constructor is used.
     */
    @SuppressLint("StaticFieldLeak")
    class DoAsync(private val activity: FragmentActivity?, private val url: String?) : AsyncTask<String?, Void?, String?>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String?): String {
            var str = ""
            if (url != null && url.isNotEmpty()) {
                try {
                    // The page's title, whitespace normalised and trimmed.
                    str = Jsoup.connect(siteUrl(url)).get().title()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return str
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(title: String?) {
            super.onPostExecute(title)
            if (activity is BaseMvpActivity<*, *>) {
                (activity as BaseMvpActivity<*, *>?)!!.titleView?.text = title
            }
        }

    }
}
