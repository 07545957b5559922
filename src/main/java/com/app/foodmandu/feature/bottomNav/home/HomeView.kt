/*
 * Lists the home screen's display callbacks. Home info, SyneVik credentials and app info may be
 * null, while city status, active orders, notice and shake game result may not.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.Notice
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.response.HomeInfo

interface HomeView : BaseView {

    fun showHomeInfo(homeInfo: HomeInfo?)

    fun showCityStatus(cityStatus: CityStatus)

    fun showActiveOrders(activeOrders : List<*>, showControls: Boolean)

    fun showSyneVikCredentials(syneVikCredentials: HelpCrunchCredentials?)

    fun showNotice(notice: Notice)

    fun showShakeGameResult(shakeGamePreResult: ShakeGamePreResult)

    fun showAppInfo(appInfo: AppInfo?)
}
