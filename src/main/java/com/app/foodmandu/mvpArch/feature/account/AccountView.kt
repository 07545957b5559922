/*
 * View contract for the account screen: BaseView plus a navigateToHome callback.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.shared.base.BaseView

interface AccountView : BaseView {
    fun navigateToHome()
}
