/*
 * Replaces the saved store config with the one from an app info response, then reloads store info
 * and posts AppInfoEvent.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Context
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus

class VersionCodeSuccessHandler(private val context: Context, private val presenter: HostActivityPresenter) : (AppInfoResponse?) -> Unit {
    override fun invoke(response: AppInfoResponse?) {
        // With no network the response is dropped and the saved config is kept.
        if (!Util.isNetworkAvailable(context)) return

        if (response != null) {
            // Deleting first leaves only the new config saved; every field is null when
            // response.store is null.
            StoreConfig.deleteAll()
            val store = response.store
            val storeConfig = StoreConfig(
                store?.showStoreMenu,
                store?.image,
                store?.subTitle,
                store?.outOfService,
                store?.storeId,
                store?.title,
                store?.buttonText,
                store?.vendorId
            )
            storeConfig.save()
            // Queued as a view action, the adapter's run uses the presenter as its target and
            // fetches store info.
            presenter.runAction(CallbackAdapter(presenter, 7))
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
