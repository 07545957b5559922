/*
 * Handles an app-info response by replacing locally stored app settings with the server's copy,
 * then deciding whether to show an update prompt. After the context check, it clears eight stored
 * tables, replaces the stored syneVik credentials when present and starts an asynchronous
 * delivery-schedule parse. It then saves app info, shake-game config, store config, cancel-tip and
 * feedback data; the presenter saves the last two. Finally it tells the view the save finished,
 * may show an update dialog once per presenter through updateDialogShown, requests store info and
 * posts an AppInfoEvent on the default EventBus. A null response or a rejected context leaves
 * stored data untouched.
 */
package com.app.foodmandu.feature.bottomNav

import android.content.Context
import com.app.foodmandu.Notice
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.shoppingCart.ParseDeliveryScheduleObserver
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class AppInfoResponseHandler(private val context: Context?, private val presenter: MainActivityPresenter, private val view: MainActivityView) : Function1<AppInfoResponse?,Unit> {

    override fun invoke(info: AppInfoResponse?) {

        // When Util.isContextValid rejects the context, nothing is cleared, saved or shown.
        if (!Util.isContextValid(context)) return
        val notice = Notice()
        val orderRatingNotice = Notice()
        info?.let {
            // Clearing first means a table whose section is missing from the response stays empty.
            // For example, QaFeedback and RateFeedBack get no rows when covidFeedback has no
            // questionaries.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            StoreConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            val oldNotice = it.notice
            val newNotice = it.notice
            oldNotice?.let {
                notice.noticeId = oldNotice.noticeId
                notice.notice = oldNotice.notice
                notice.actionTitle = oldNotice.actionTitle
                notice.okTitle = oldNotice.okTitle
                notice.imagePath = oldNotice.imagePath
                notice.type = oldNotice.type
                // Missing numeric ids become 0 and a missing layoutName becomes an empty string;
                // the other link fields are copied as they are, nulls included.
                oldNotice.link?.let { noticeLink ->
                    val link = Link()
                    link.vendor_id = noticeLink.vendorId ?: 0
                    link.menu_id = noticeLink.menuId ?: 0
                    link.layoutName = noticeLink.layoutName?.toString() ?: ""
                    link.type = noticeLink.type
                    link.keyword = noticeLink.keyword
                    link.action = noticeLink.action
                    link.category_id = noticeLink.categoryId ?: 0
                    link.url = noticeLink.url
                    link.menuCategoryId = noticeLink.menuCategoryId ?: 0
                    link.setOrderId(noticeLink.orderId ?: 0)
                    notice.link = link
                }
            }

            it.syneVik?.let{ syneVik->
                presenter.cleanSyneVikCredentialsFromDB()
                presenter.saveSyneVikCredentialsIntoDB(syneVik)
            }

            it.deliverySchedule?.let { deliverySchedule ->
                try {
                    val manager = DeliveryScheduleDbManager()
                    // The schedule is created on the io scheduler and the observer runs on the
                    // main thread, so it finishes after this method returns. The try covers only
                    // errors thrown while building and subscribing.
                    manager.createScheduleSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ParseDeliveryScheduleObserver(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            val orderRating = it.orderRating
            orderRating?.let {
                orderRatingNotice.noticeId = orderRating.noticeId
                orderRatingNotice.notice = orderRating.notice
                orderRatingNotice.actionTitle = orderRating.actionTitle
                orderRatingNotice.okTitle = orderRating.okTitle
                orderRatingNotice.imagePath = orderRating.imagePath
            }
            // This reads orderRating?.link directly, so it runs only when both the rating and its
            // link exist, with the same defaults as the notice link.
            orderRating?.link?.let {orderRatingLinkItem->
                val linkItem = Link()
                linkItem.vendor_id = orderRatingLinkItem.vendorId?:0
                linkItem.menu_id = orderRatingLinkItem.menuId?:0
                linkItem.layoutName = orderRatingLinkItem.layoutName?.toString() ?: ""
                linkItem.type = orderRatingLinkItem.type
                linkItem.keyword = orderRatingLinkItem.keyword
                linkItem.action = orderRatingLinkItem.action
                linkItem.category_id = orderRatingLinkItem.categoryId?: 0
                linkItem.url = orderRatingLinkItem.url
                linkItem.menuCategoryId = orderRatingLinkItem.menuCategoryId?: 0
                linkItem.setOrderId(orderRatingLinkItem.orderId?:0)

                orderRatingNotice.link = linkItem
            }

            val a = AppInfo()
            a.copyright = info.copyright
            a.version = info.version
            a.facebook_url = info.social?.facebook
            a.website_url = info.social?.website
            a.twitter_url = info.social?.twitter
            a.instragram_url = info.social?.instagram
            a.youtube_url = info.social?.youtube
            a.linkedin_url = info.social?.linkedin
            a.tiktok_url=info.social?.tiktok
            a.forceUpdate = info.forceUpdate
            // A missing notificationCount is stored as 0.
            a.notificationCount = info.notificationCount ?: 0
            // A missing session time is stored as 0 seconds.
            a.sessionOutInSeconds = info.sessionTime ?: 0


            // When the response omits the flag, showChatWindow keeps AppInfo's default.
            info.showchatwindow?.let { a.showChatWindow = it }


            info.phone?.let {
                // Each number is saved as a contact and appended to the shared
                // VersionHttpService.contactList. The whole shared list, not only this response's
                // numbers, is assigned to contacts. If that list is null, nothing is added and
                // contacts becomes null.
                for (number in it) {
                    VersionHttpService.contactList?.add(AppContacts(number).saveContact())
                    a.contacts = VersionHttpService.contactList
                }
            }
            // AppInfo must be saved before the version check below reads it back through
            // AppInfo.getAll().
            a.save()

            val shakeGame = info.shakeGame
            // A missing shake-game section still saves a row with id 0, show false and empty start
            // and end strings.
            val shakeGameConfig = ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                shakeGame?.show ?: false, shakeGame?.start ?: "", shakeGame?.end ?: ""
            )
            shakeGameConfig.save()

            val store = info.store
            // A missing store section passes all nulls to StoreConfig.
            val storeConfig = StoreConfig(
                store?.showStoreMenu,
                store?.image,
                store?.subTitle, store?.outOfService, store?.storeId, store?.title,
                store?.buttonText, store?.vendorId
            )
            storeConfig.save()


            //Handle Cancel Tip
            presenter.saveCancelTipReasonIntoDB(info)

            //Handle Covid FeedBack
            presenter.saveQaFeedbackIntoDB(info)


            // Called after the synchronous saves above; the delivery-schedule work may still be
            // running.
            view.onAppInfoSaved()


            // updateDialogShown limits the prompt to once per presenter instance, even when app
            // info is fetched again.
            if (AppInfo.getAll().isNotEmpty() && !presenter.updateDialogShown) {
                // The server version must be higher than the installed version for a dialog to
                // show.
                val versionToCompare = context?.let { Util.installedVersion(it) } ?: "4.8.3"
                // A missing stored version counts as the installed one, so no dialog shows.
                val currentNewVersion: String = AppInfo.getAll()[0].version ?: versionToCompare
                // Example: installed 4.8.3 against server 4.9.0 gives true. Installed 4.10.0
                // against server 4.9.0 gives false, because 9 is below 10.
                if (presenter.isNewVersion(versionToCompare, currentNewVersion)) {
                    // forceUpdate chooses between the two dialogs; both get the same message.
                    if (AppInfo.getAll()[0].forceUpdate)
                        Util.showForceUpdateDialog(
                            context,
                            "A new version update " +
                                    "($currentNewVersion) for mealhub is available." +
                                    "\nDo you want to update?"
                        ) else {

                        Util.showUpdateDialog(
                            context,
                            "A new version update " +
                                    "($currentNewVersion) for mealhub is available." +
                                    "\nDo you want to update?"
                        )
                    }

                    // This is set only when a dialog was shown, so a later response can still
                    // prompt if this one found no newer version.
                    presenter.updateDialogShown = true
                }
            }

            // Runs for every non-null response, whether or not a dialog appeared.
            presenter.getStoreInfo()
            // Posted last, so subscribers see the freshly saved tables.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
