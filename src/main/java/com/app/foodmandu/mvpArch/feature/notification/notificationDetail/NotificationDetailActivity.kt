/*
 * Shows one notification's HTML body in a WebView, with its title in the toolbar, using the
 * content, url and title extras from the launching intent. The url only serves as the base URL for
 * the inline HTML. Any link the user follows inside the page is handed to a separate web-view
 * route instead of loading in this WebView.
 */
package com.app.foodmandu.mvpArch.feature.notification.notificationDetail

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.databinding.ActivityNotificationDetailBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes

class NotificationDetailActivity : BaseMvpActivity<NotificationDetailView, NotificationDetailPresenter>(),
    NotificationDetailView {

    private var content: String? = null
    private var url: String? = null
    private var title:String? = null
    private var binding: ActivityNotificationDetailBinding? = null

    override fun createPresenter(): NotificationDetailPresenter {
        return NotificationDetailPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)
        view?.applyInsets()

        // A missing extra stays null; a null content is rendered as an empty page, and a null
        // title leaves the toolbar text empty.
        content = intent.getStringExtra("content")
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")

        binding?.toolbar?.icon?.subscribeClick(NotificationDetailClickListener(this))
        binding?.toolbar?.title?.text = title
        binding?.webView?.loadDataWithBaseURL(url, content ?: "", "text/html", "UTF-8", null)
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The tapped URL is passed as a string to the URL menu type, with an empty string
                // as the route's last argument.
                Routes.openWebViewWithUrl(
                    this@NotificationDetailActivity,
                    MenuType.URL,
                    request.url.toString(),
                    ""
                )

                // Returning true stops this WebView from navigating itself, so the notification
                // body stays on screen.
                return true
            }
        }
    }

    companion object
}
