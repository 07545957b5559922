/*
 * Contract each screen meets so presenters can show messages, toggle loading, check connectivity
 * and get a Context.
 */
package com.app.foodmandu.feature.shared.base

import android.content.Context

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView: MvpView {
    fun showToast(message: String?)
    fun isConnected(): Boolean
    fun showLoading()
    fun hideLoading()
    fun hideProgress()
    fun getActivityContext(): Context?
}
