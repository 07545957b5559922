package com.app.foodmandu.mvpArch.feature.webView.webViewActivity

import com.app.foodmandu.feature.base.BaseActivityView

/** The web view activity only hosts WebViewFragment; it adds nothing to the base view. */
interface WebViewActivityView : BaseActivityView
