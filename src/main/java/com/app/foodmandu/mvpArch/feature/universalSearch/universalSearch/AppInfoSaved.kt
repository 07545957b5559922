/*
 * Stores a fetched app info response and passes the news on. When the device is online and the
 * response is non-null, every saved StoreConfig is deleted and one built from the response's store
 * fields is saved. After that the presenter runs StoreInfoViewAction and an AppInfoEvent goes to
 * the default EventBus.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus

class AppInfoSaved(
    private val context: Context,
    private val presenter: UniversalSearchPresenter
) : Function1<AppInfoResponse?, Unit> {

    override operator fun invoke(appInfoResponse: AppInfoResponse?) {
        // Offline, the response is dropped, so the stored config stays as it was.
        if (!Util.isNetworkAvailable(context)) return

        appInfoResponse?.let { response ->
            StoreConfig.deleteAll()

            val storeConfig = StoreConfig(
                response.store?.showStoreMenu,
                response.store?.image,
                response.store?.subTitle,
                response.store?.outOfService,
                response.store?.storeId,
                response.store?.title,
                response.store?.buttonText,
                response.store?.vendorId
            )
            storeConfig.save()

            presenter.runAction(StoreInfoViewAction(presenter))
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
