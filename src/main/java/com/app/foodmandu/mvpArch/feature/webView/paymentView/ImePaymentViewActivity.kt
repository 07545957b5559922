/*
 * Shows a payment page in a WebView by loading the URL from "intent_request_url" with a GET, and
 * reports the outcome when the page reaches the return URL from "INTENT_RETURN_URL". A navigation
 * matches when its URL, minus the query, equals that return URL's base. A "success" query of
 * "true" then returns the prn from "intent_request_prn", and "false" returns an empty prn. Back
 * navigates within the page's history first.
 */
package com.app.foodmandu.mvpArch.feature.webView.paymentView

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.databinding.ActivityPaymentBinding
import com.app.foodmandu.util.extensions.applyInsets

class ImePaymentViewActivity : GodFatherActivity() {
    private var binding: ActivityPaymentBinding? = null
    private var requestUrl: String? = ""
    private var requestPrn: String? = ""
    private var returnUrlBase: String? = ""

    /**
     * Returns the prn on the launching intent with RESULT_OK. On any exception it retries with an
     * empty prn, so callers read an empty "intent_prn" as failure.
     */
    private fun finishWithPrn(prn: String?) {
        try {
            intent.putExtra("intent_prn", prn)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            intent.putExtra("intent_prn", "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.rootLayout)
        binding?.rootLayout?.applyInsets()
        requestUrl = intent.getStringExtra("intent_request_url")
        requestPrn = intent.getStringExtra("intent_request_prn")
        returnUrlBase = intent.getStringExtra("INTENT_RETURN_URL")?.split("?")?.get(0)
        val webSettings = binding?.paymentWebView?.settings

        //hide scroll bars
        binding?.paymentWebView?.isHorizontalScrollBarEnabled = false
        binding?.paymentWebView?.isVerticalScrollBarEnabled = false


        //hide zoom controls
        webSettings?.displayZoomControls = false
        webSettings?.setSupportZoom(false)
        webSettings?.useWideViewPort = true
        webSettings?.javaScriptEnabled = true
        // A missing request URL falls back to loading an empty string.
        binding?.paymentWebView?.loadUrl(requestUrl ?: "")
        binding?.paymentWebView?.settings?.allowContentAccess = true
        binding?.paymentWebView?.settings?.allowFileAccess = true
        binding?.paymentWebView?.settings?.databaseEnabled = true
        binding?.paymentWebView?.settings?.domStorageEnabled = true
        binding?.paymentWebView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url
                if (url != null) {
                    // Only the part before "?" is compared, so extra query parameters on the
                    // return URL do not stop a match.
                    if (url.toString().split("?")[0] == returnUrlBase) {
                        if (url.getQueryParameter("success") == "true") {
                            logE("URL_success::::", url.toString())
                            finishWithPrn(requestPrn)
                            // False keeps the WebView loading the matched URL while the activity
                            // finishes.
                            return false
                        } else if (url.getQueryParameter("success") == "false") {
                            logE("URL_Failed::::", url.toString())
                            finishWithPrn("")
                            return false
                        } else
                            return false

                    } else {
                        // Non-matching navigations are logged and proceed normally.
                        logE("url:: ", url)
                    }
                }
                return false
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the page has history, back steps back in it; only after that does the default
        // handling close the activity, with no prn set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding?.paymentWebView?.canGoBack()!!) {
            binding?.paymentWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
