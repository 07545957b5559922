/*
 * Hosts a payment page in a WebView and reports back to the caller whether the payment reference
 * succeeded. onCreate reads the request URL, return URL and reference from the intent, then sets
 * up and loads the WebView. It then installs a client that checks each navigation. When a
 * navigation's address without its query matches the stored return URL, the success query
 * parameter decides whether returnResult sends back the reference or an empty string, and the
 * screen closes. The back key steps back through the WebView's history before falling through to
 * the default handling.
 */
package com.app.foodmandu.mvpArch.feature.webView.paymentView

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.databinding.ActivityPaymentBinding
import com.app.foodmandu.util.extensions.applyInsets

class PaymentViewActivity : GodFatherActivity() {
    private var binding: ActivityPaymentBinding? = null
    /**
     * Stored without its query string so it can be compared with navigation addresses that are
     * stripped the same way.
     */
    var returnUrl:String?=null
    var requestUrl:String?=""
    var requestPrn:String?=""
    /**
     * Both paths set RESULT_OK, so the caller tells success from failure only by whether
     * intent_prn holds the reference or an empty string. The catch path repeats the steps with an
     * empty reference so the screen still closes.
     */
    fun returnResult(prn: String?) {
        try {
            intent.putExtra("intent_prn", prn)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
            intent.putExtra("intent_prn", "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }  }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPaymentBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.applyInsets()

        requestUrl = intent.getStringExtra("intent_request_url")
        // Everything from the first question mark on is dropped, so done-page?a=1 is stored as
        // done-page; a missing extra leaves null.
        returnUrl=intent.getStringExtra("INTENT_RETURN_URL")?.split("?")?.get(0)
        requestPrn=intent.getStringExtra("intent_request_prn")
        val webSettings: WebSettings? = binding?.paymentWebView?.settings
        binding?.paymentWebView?.isHorizontalScrollBarEnabled = false
        binding?.paymentWebView?.setVerticalScrollBarEnabled(false)
        webSettings?.setDisplayZoomControls(false);
        webSettings?.setSupportZoom(false);
        webSettings?.useWideViewPort=(true)
        webSettings?.setJavaScriptEnabled(true);
        // A null request URL loads an empty string.
        binding?.paymentWebView?.loadUrl(requestUrl ?: "")
        binding?.paymentWebView?.settings?.allowContentAccess = true
        binding?.paymentWebView?.settings?.allowFileAccess = true
        binding?.paymentWebView?.settings?.databaseEnabled=true
        binding?.paymentWebView?.settings?.domStorageEnabled=true
        binding?.paymentWebView?.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                var uri: Uri? = request?.url
                if (uri?.toString() != null) {
                    // the return url signals the payment outcome through the "success" query parameter
                    if(uri.toString().split("?")[0]==returnUrl){
                        if (uri.getQueryParameter("success")=="true") {
                            returnResult(requestPrn)
                            // Returning false lets the WebView keep loading the return page
                            // itself, even after the result is set and finish has been called.
                            return false
                        }else if (uri.getQueryParameter("success")=="false") {
                            returnResult("")
                            return false
                        }
                    }
                }
                // Any other address loads normally. So does a return address whose success
                // parameter is missing or is neither true nor false, and the screen stays open.
                return false
            }
        }

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding?.paymentWebView?.canGoBack()!!) {
                binding?.paymentWebView?.goBack()
                // Consuming the key keeps the activity open while in-page history remains.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
