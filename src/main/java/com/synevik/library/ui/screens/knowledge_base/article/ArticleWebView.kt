/*
 * Shows an article in a WebView with JavaScript enabled and handles every navigation request
 * itself. Each requested URL becomes a scroll position, an image tap or a link to open, and is
 * passed to the listener set through setListener. The listener also hears when a page finishes
 * loading. Without a listener, requests are dropped silently.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synevik.library.core.options.theme.HCTheme

/**
 * Shows an article's HTML. Links are not followed inside: "scrollto://<y>" (from the page's anchor
 * script) scrolls to that position, other links and images go to the listener.
 */
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface Listener {
        fun onRatingSelected(y: Int)
        fun hideLoading()
        fun onImageClick(url: String)
        fun openUrl(url: String)
    }

    private var listener: Listener? = null

    init {
        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.startsWith("scrollto://")) {
                    val y = url.removePrefix("scrollto://").toFloatOrNull() ?: return true
                    listener?.onRatingSelected((y * resources.displayMetrics.density).toInt())
                } else if (Regex(".*\\.(png|jpe?g|gif|svg)$").matches(url)) {
                    listener?.onImageClick(url)
                } else {
                    listener?.openUrl(url)
                }
                // Returning true in every branch keeps the WebView from loading any requested URL
                // itself.
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener?.hideLoading()
            }
        }
    }

    fun setTheme(theme: HCTheme) {
        setBackgroundColor(theme.chatArea.backgroundColor)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
