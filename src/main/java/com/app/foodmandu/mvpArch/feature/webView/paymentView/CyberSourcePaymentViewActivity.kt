/*
 * Shows a payment page in a WebView and returns its outcome to the caller. onCreate reads a
 * serialized request object from the launching intent, builds a form-encoded body from its nested
 * fields and POSTs it to the object's request URL. As the page navigates, the WebView client
 * compares each URL, minus its query, with the base of the object's return URL. There a "success"
 * query of "true" finishes with the stored prn and "false" finishes with an empty prn. The back
 * key walks back through WebView history before leaving the activity.
 */
package com.app.foodmandu.mvpArch.feature.webView.paymentView

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.databinding.ActivityPaymentBinding
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.app.foodmandu.util.extensions.applyInsets
import java.net.URLEncoder

class CyberSourcePaymentViewActivity : GodFatherActivity() {
    /**
     * Stays null until onCreate inflates the layout; every view access goes through safe calls on
     * it.
     */
    private var binding: ActivityPaymentBinding? = null
    private var cyberSourceMain: CyberSourceMain? = null
    private var requestUrlBase: String? = null
    /**
     * Overwritten in onCreate from the request object, so it may end up null. It is handed back
     * only when a success navigation is seen.
     */
    private var prn: String? = ""

    companion object {
        /**
         * Form-encodes a value as UTF-8, so e.g. "a+b=" becomes "a%2Bb%3D".
         */
        private fun encodeUrl(url: String?): String = URLEncoder.encode(url, "UTF-8")
    }

    /**
     * Puts the prn on the same intent that launched this activity and returns it as the result.
     * Both paths report RESULT_OK, so the caller tells success from failure only by whether
     * "intent_prn" is empty. If anything throws, the result is retried with an empty prn.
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
        cyberSourceMain =
            intent.getSerializableExtra("intent_request_obj") as CyberSourceMain?
        requestUrlBase = cyberSourceMain?.ru?.split("?")?.get(0)
        val uri = Uri.parse(cyberSourceMain?.ru)
        uri.scheme
        uri.authority
        uri.path
        prn = cyberSourceMain?.prn

        val webSettings = binding?.paymentWebView?.settings

        //hide scroll bars
        binding?.paymentWebView?.isHorizontalScrollBarEnabled = false
        binding?.paymentWebView?.isVerticalScrollBarEnabled = false


        //hide zoom controls
        webSettings?.displayZoomControls = false
        webSettings?.setSupportZoom(false)
        webSettings?.useWideViewPort = true
        webSettings?.javaScriptEnabled = true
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
                    // Only the scheme, host and path part takes part in matching; query parameters
                    // other than "success" are ignored.
                    if (url.toString().split("?")[0] == requestUrlBase) {
                        if (url.getQueryParameter("success") == "true") {
                            logE("URL_success::::", url.toString())
                            finishWithPrn(prn)
                            // Returning false lets the WebView go on loading the return URL while
                            // the activity finishes.
                            return false
                        } else if (url.getQueryParameter("success") == "false") {
                            logE("URL_Failed::::", url.toString())
                            finishWithPrn("")
                            return false
                        } else
                            return false

                    } else {
                        // Navigations to any other URL are only logged and load normally.
                        logE("url:: ", url)
                    }
                }
                return false
            }
        }


        // Builds key=value pairs joined by "&" in a fixed order. Only the signature is
        // URL-encoded; the other values are appended raw, and a null value is appended as the text
        // "null".
        val postData = StringBuilder("access_key=")
            .append(cyberSourceMain?.mainData?.accessKey).append("&profile_id=")
            .append(cyberSourceMain?.mainData?.profileId).append("&transaction_uuid=")
            .append(cyberSourceMain?.mainData?.transactionUuid).append("&signed_field_names=")
            .append(cyberSourceMain?.mainData?.signedFieldNames).append("&unsigned_field_names=")
            .append(cyberSourceMain?.mainData?.unsignedFieldNames).append("&signed_date_time=")
            .append(cyberSourceMain?.mainData?.signedDateTime).append("&locale=")
            .append(cyberSourceMain?.mainData?.locale).append("&transaction_type=")
            .append(cyberSourceMain?.mainData?.transactionType).append("&reference_number=")
            .append(cyberSourceMain?.mainData?.referenceNumber).append("&amount=")
            .append(cyberSourceMain?.mainData?.amount).append("&currency=")
            .append(cyberSourceMain?.mainData?.currency).append("&payment_method=")
            .append(cyberSourceMain?.mainData?.paymentMethod).append("&bill_to_forename=")
            .append(cyberSourceMain?.mainData?.billToForename).append("&bill_to_surname=")
            .append(cyberSourceMain?.mainData?.billToSurname).append("&bill_to_email=")
            .append(cyberSourceMain?.mainData?.billToEmail).append("&bill_to_phone=")
            .append(cyberSourceMain?.mainData?.billToPhone).append("&bill_to_address_line1=")
            .append(cyberSourceMain?.mainData?.billToAddressLine1).append("&bill_to_address_city=")
            .append(cyberSourceMain?.mainData?.billToAddressCity).append("&bill_to_address_state=")
            .append(cyberSourceMain?.mainData?.billToAddressState).append("&bill_to_address_country=")
            .append(cyberSourceMain?.mainData?.billToAddressCountry)
            .append("&bill_to_address_postal_code=")
            .append(cyberSourceMain?.mainData?.billToAddressPostalCode)
            .append("&auth_trans_ref_no=")
            .append(cyberSourceMain?.mainData?.authTransRefNo).append("&signature=")
            .append(encodeUrl(cyberSourceMain?.mainData?.signature))
            .toString()

        if (binding != null) {
            // postUrl sends the body bytes (UTF-8 from toByteArray) as a form POST. A null request
            // URL falls back to an empty string.
            binding?.paymentWebView?.postUrl(cyberSourceMain?.requestUrl ?: "", postData.toByteArray())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the page has history, back navigates within it. Otherwise the default handling
        // closes the activity without going through finishWithPrn.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding?.paymentWebView?.canGoBack()!!) {
            binding?.paymentWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
