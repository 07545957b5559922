package com.app.foodmandu.mvpArch.feature.webView.webViewActivity

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The hosted fragment loads the page; the activity's presenter holds nothing. */
class WebViewActivityPresenter : BasePresenter<WebViewActivityView>()
