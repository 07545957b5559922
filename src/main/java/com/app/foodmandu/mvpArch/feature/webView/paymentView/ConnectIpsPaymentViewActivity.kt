/*
 * Runs a payment page in a WebView and reports its outcome to the calling screen. onCreate reads a
 * ConnectIpsMain extra, takes the callback base URL and prn from it, installs a WebViewClient that
 * watches navigations, then posts a form-encoded request to the gateway. When a navigation reaches
 * the callback base URL with success=true or false, finishWithPrn returns either the prn or an
 * empty string and closes the screen. The back key moves through the WebView's history before
 * leaving the screen.
 */
package com.app.foodmandu.mvpArch.feature.webView.paymentView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.databinding.ActivityPaymentBinding
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.util.extensions.applyInsets
import java.net.URLEncoder

class ConnectIpsPaymentViewActivity : GodFatherActivity() {
    var binding : ActivityPaymentBinding?=null
    var connectIpsRequest : ConnectIpsMain?= null;
    var callbackBaseUrl: String? = null
    /**
     * Starts empty but is replaced in onCreate by the request's prn, which may be null.
     */
    var prn: String? = ""


    companion object {
        /**
         * Applies form encoding, so "a b&c" becomes "a+b%26c" and can sit safely inside the POST
         * body.
         */
        fun urlEncode(value: String?): String = URLEncoder.encode(value, "UTF-8")
        /**
         * Equals Activity.RESULT_OK, and it is sent for both outcomes; the prn extra tells the
         * caller which one happened.
         */
        const val PAYMENT_SUCCESS_CODE = -1

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.rootLayout)
        binding?.rootLayout?.applyInsets()
        val intent = intent


        connectIpsRequest = intent.getSerializableExtra("intent_request_obj") as ConnectIpsMain?
        // Callback URL without its query part, used to detect the payment result redirect
        callbackBaseUrl = connectIpsRequest?.ru?.split("?")?.get(0)
        prn = connectIpsRequest?.prn
        binding?.paymentWebView?.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.apply {
                displayZoomControls = false
                setSupportZoom(false)
                useWideViewPort = true
                javaScriptEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                databaseEnabled = true
                domStorageEnabled = true
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.let {
                        if (it.url.toString()
                                .split("?")[0] == callbackBaseUrl
                        ) {
                            if (it.url.getQueryParameter("success") == "true") {
                                finishWithPrn(prn)
                            } else if (it.url.getQueryParameter("success") == "false") {
                                finishWithPrn("")
                            }
                            // Returning false on every path lets the WebView load each URL itself,
                            // including the callback page.
                            return false
                        }

                        return false
                    }
                    return false
                }

            }
        }
        // Builds an application/x-www-form-urlencoded body of KEY=value pairs joined by '&', each
        // value encoded separately.
        val paymentData = (("APPID=" + urlEncode(connectIpsRequest?.mainData?.appId))
                + ("&APPNAME=" + urlEncode(connectIpsRequest?.mainData?.appName))
                + ("&MERCHANTID=" + urlEncode(connectIpsRequest?.mainData?.merchantId))
                + ("&PARTICULARS=" + urlEncode(connectIpsRequest?.mainData?.particulars))
                + ("&REFERENCEID=" + urlEncode(connectIpsRequest?.mainData?.referenceId))
                + ("&REMARKS=" + urlEncode(connectIpsRequest?.mainData?.remarks))
                + ("&TOKEN=" + urlEncode(connectIpsRequest?.mainData?.tokenEnc)) + ("&TXNAMT=" + urlEncode(connectIpsRequest?.mainData?.txnAmt))
                + ("&TXNCRNCY=" + urlEncode(connectIpsRequest?.mainData?.txnCrncy))
                + ("&TXNDATE=" + urlEncode(connectIpsRequest?.mainData?.txnDate))
                + ("&TXNID=" + urlEncode(connectIpsRequest?.mainData?.txnId)))
        // Sends the body as a POST; a missing requestUrl falls back to an empty URL.
        binding?.paymentWebView?.postUrl(connectIpsRequest?.requestUrl ?: "", paymentData.toByteArray())
    }

    /**
     * Stores the prn on this activity's own launching intent and returns that intent as the result
     * data.
     */
    fun finishWithPrn(prn : String?){
        try {
            intent.putExtra("intent_prn", prn)
            setResult(PAYMENT_SUCCESS_CODE, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            // If the first attempt throws, the activity still finishes, reporting an empty prn.
            intent.putExtra("intent_prn", "")
            setResult(PAYMENT_SUCCESS_CODE, intent)
            finish()

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only handles Back while the page has history; otherwise the default key handling
            // runs.
            if (binding?.paymentWebView?.canGoBack()!!) {
                binding?.paymentWebView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
