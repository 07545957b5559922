/*
 * Takes the app-info response and rewrites the locally stored app settings from it: eight tables
 * are cleared, then app info, contacts, game, store, cancel-tip and feedback rows are saved again,
 * the SyneVik credentials are replaced, and delivery schedules are saved once a database single
 * succeeds. It then compares the stored version with the installed one and shows an update dialog
 * at most once per presenter, guarded by the presenter's updateDialogShown flag. Last, it runs a
 * store-info load through the presenter and posts an AppInfoEvent on the default EventBus. A null
 * response or an invalid context leaves everything unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Context
import com.app.foodmandu.Notice
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class GetVersionCodeSuccess(
    private val context: Context,
    private val presenter: StoreDetailRevampPresenter
) :
    (AppInfoResponse?) -> Unit {

    override fun invoke(response: AppInfoResponse?) {
        // Returns before touching storage when the context is not valid, so nothing is cleared and
        // no reload or event follows.
        if (Util.isContextValid(context).not()) return
        // notice and updateNotice start empty and are filled only from the matching response parts
        // below.
        val notice = Notice()
        val updateNotice = Notice()
        // A null response skips all work, including the store-info load and the event at the end.
        if (response != null) {

            // remove and store app-info
            AppInfo.deleteAll()
            // With AppInfo above, these deletes empty eight tables so the saves below replace the
            // stored rows instead of adding to them; delivery schedules and credentials are not
            // part of this list.
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            StoreConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            // notice
            val apiNotice = response.notice
            // Ids missing from the notice link become 0L and a missing layoutName becomes an empty
            // string; type, keyword, action and url are copied as they are, null included.
            apiNotice?.let {
                notice.noticeId = it.noticeId
                notice.notice = it.notice
                notice.actionTitle = it.actionTitle
                notice.okTitle = it.okTitle
                notice.imagePath = it.imagePath
                notice.type = it.type
                it.link?.let { responseLink ->
                    val link = Link()
                    link.vendor_id = responseLink.vendorId ?: 0L
                    link.menu_id = responseLink.menuId ?: 0L
                    link.layoutName = responseLink.layoutName?.toString() ?: ""
                    link.type = responseLink.type
                    link.keyword = responseLink.keyword
                    link.action = responseLink.action
                    link.category_id = responseLink.categoryId ?: 0L
                    link.url = responseLink.url
                    link.menuCategoryId = responseLink.menuCategoryId ?: 0L
                    link.orderId = responseLink.orderId  ?: 0L
                    notice.link = link
                }
            }


            //help crunch credentials
            response.syneVik?.let {
                // Old credentials are deleted and the new ones saved in two separate try blocks,
                // so a failed delete still lets the save run; either failure is only printed.
                try {
                    val previousCredentials = SyneVikDbManager.getCredentials()
                    if (previousCredentials != null && previousCredentials.isNotEmpty()) {
                        for (i in previousCredentials) {
                            i.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val customerDetailModel =
                        HelpCrunchCredentials()
                    // A missing organisation or secret is stored as an empty string and a missing
                    // appId as 0.
                    customerDetailModel.organisation = it.organisation ?: ""
                    customerDetailModel.appId = it.appId?.toInt() ?: 0
                    customerDetailModel.secret = it.secret ?: ""
                    customerDetailModel.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }






            //delivery schedule
            try {
                // The schedule single runs on the io scheduler and its result is handled on the
                // main thread; the try covers only building and subscribing, since later failures
                // go to onError.
                response.deliverySchedule?.let { deliverySchedule ->
                    DeliveryScheduleDbManager().createScheduleSingle().subscribeOn(
                        Schedulers.io()
                    )
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe(object : DisposableSingleObserver<Any>() {
                            // The emitted value is not read; each schedule entry is saved in
                            // order, and a null entry gives a DeliverySchedule whose fields are
                            // all null.
                            override fun onSuccess(value: Any) {
                                for (i in 0 until deliverySchedule.size) {
                                    val schedule = DeliverySchedule(
                                        deliverySchedule[i]?.productDeliveryTargetId,
                                        deliverySchedule[i]?.targetLabel,
                                        deliverySchedule[i]?.targetDesc,
                                        deliverySchedule[i]?.targetIcon
                                    )
                                    schedule.save()
                                }
                            }

                            // An error from the single ends here with no schedule saved.
                            override fun onError(e: Throwable) {

                            }
                        })

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // order rating
            val orderRating = response.orderRating
            // Copies id, text, button titles and image path from the order rating into
            // updateNotice.
            orderRating?.let {
                updateNotice.noticeId = it.noticeId
                updateNotice.notice = it.notice
                updateNotice.actionTitle = it.actionTitle
                updateNotice.okTitle = it.okTitle
                updateNotice.imagePath = it.imagePath
            }
            // Uses the same defaults as the notice link, plus productId, which also becomes 0L
            // when missing.
            orderRating?.link?.let {
                val link = Link()
                link.vendor_id = it.vendorId ?: 0L
                link.menu_id = it.menuId ?: 0L
                link.layoutName = it.layoutName?.toString() ?: ""
                link.type = it.type
                link.keyword = it.keyword
                link.action = it.action
                link.productId = it.productId ?: 0L
                link.category_id = it.categoryId ?: 0L
                link.url = it.url
                link.menuCategoryId = it.menuCategoryId ?: 0L
                link.orderId = it.orderId ?: 0L
                updateNotice.link = link
            }
            // Built fresh for every response and saved once below, after the contacts are
            // attached.
            val appInfo = AppInfo()
            appInfo.copyright = response.copyright
            appInfo.version = response.version
            appInfo.facebook_url = response.social?.facebook
            appInfo.website_url = response.social?.website
            appInfo.twitter_url = response.social?.twitter
            appInfo.instragram_url = response.social?.instagram
            appInfo.youtube_url = response.social?.youtube
            appInfo.linkedin_url = response.social?.linkedin
            appInfo.tiktok_url = response.social?.tiktok
            // Only an explicit true forces an update; null and false both store false.
            appInfo.forceUpdate = response.forceUpdate == true
            // A null notificationCount keeps the default value.
            response.notificationCount?.let { appInfo.notificationCount = it }
            // A missing session time is stored as 0 seconds.
            appInfo.sessionOutInSeconds = response.sessionTime ?: 0

            // showChatWindow keeps its default when the response has no value.
            response.showchatwindow?.let {
                appInfo.showChatWindow = it
            }


            // phone numbers
            response.phone?.let {
                // Each saved contact is appended to VersionHttpService.contactList when that list
                // exists, and appInfo.contacts is pointed at that same list; with a null list
                // nothing is added and contacts becomes null, and an empty phone list leaves
                // contacts untouched.
                for (i in it.indices) {
                    val phoneNumber = it[i]
                    VersionHttpService.contactList?.add(AppContacts(phoneNumber).saveContact())
                    appInfo.contacts = VersionHttpService.contactList
                }
            }
            // Saved after the contacts loop, so the row is written with contacts already set.
            appInfo.save()
            // shake game
            val shakeGameConfig = response.shakeGame
            // Exactly one ShakeGameConfig row is saved either way; without a config it is game 0
            // with show false and empty start and end.
            if (shakeGameConfig != null) {
                val shakeGameModel = ShakeGameConfig(
                    shakeGameConfig.gameId ?: 0,
                    shakeGameConfig.show ?: false,
                    shakeGameConfig.start ?: "",
                    shakeGameConfig.end ?: ""
                )
                shakeGameModel.save()
            } else {
                val shakeGameModel =
                    ShakeGameConfig(
                        0,
                        false,
                        "",
                        ""
                    )
                shakeGameModel.save()
            }

            // store
            val storeResponse = response.store
            // One StoreConfig row is always saved, with every field null when the response has no
            // store.
            val store = StoreConfig(
                storeResponse?.showStoreMenu,
                storeResponse?.image,
                storeResponse?.subTitle,
                storeResponse?.outOfService,
                storeResponse?.storeId,
                storeResponse?.title,
                storeResponse?.buttonText,
                storeResponse?.vendorId
            )
            store.save()

            // cancel tip reasons
            val cancelTipResponse = response.cancelTip
            val cancelTipReasonList = cancelTipResponse?.reasons
            // One CancelTipReason row is saved even with no cancel-tip data, its title then null.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTipResponse?.title
            cancelTipReason.save()
            if (cancelTipReasonList != null) {
                for (i in cancelTipReasonList) {
                    // toString on a null reason or null id gives the text "null", so such an entry
                    // is saved with id "null".
                    val id = i?.id.toString()
                    val value = i?.value
                    val cancelTipFeedback = CancelTipFeedback(id, value)
                    cancelTipFeedback.save()
                }
            }

            // rate order feedback
            val rateOrderResponse = response.covidFeedback
            // Only the first questionnaire is read; any later ones are skipped.
            val rateFeedbackList = rateOrderResponse?.questionaries
            var title: String? = ""
            if (rateFeedbackList != null && rateFeedbackList.isNotEmpty()) {
                title = rateFeedbackList[0]?.title
                // A missing title is stored as an empty string.
                title = title ?: ""
                val rateFeedBack = RateFeedBack(title)
                val questionList = rateFeedbackList[0]?.questionaries
                if (questionList != null) {
                    for (i in questionList) {
                        // Question ids follow the cancel-tip rule: a null question or id is saved
                        // as "null".
                        val qaFeedback = QaFeedback(
                            i?.id.toString(),
                            i?.title,
                            i?.type,
                            i?.defaultValue
                        )
                        qaFeedback.save()
                    }
                }
                // The RateFeedBack row is saved after its questions, and only when at least one
                // questionnaire came back.
                rateFeedBack.save()
            }
            // The version check runs only when AppInfo rows exist and this presenter has not yet
            // shown an update dialog.
            if (AppInfo.getAll().size != 0) {
                if (presenter.updateDialogShown.not()) {

                    // check for update
                    val userInfo = AppInfo.getAll()
                    // The installed version, or 4.8.3 when it has no version name.
                    val currentVersion = Util.installedVersion(context)
                    // A null saved version is treated as the current one, so no update is offered.
                    val newUpdatedVersion = userInfo[0].version ?: currentVersion
                    // update becomes true once any part of the stored version is higher than the
                    // installed part at the same place, going left to right and stopping at the
                    // first lower part; a later break does not reset it.
                    var update = false
                    // Equal version strings skip the comparison entirely.
                    if (newUpdatedVersion != currentVersion) {
                        val currentVersionNumber =
                            currentVersion.split("\\.".toRegex()).toTypedArray()
                        val updateVersion =
                            newUpdatedVersion.split("\\.".toRegex()).toTypedArray()
                        // len is the larger part count, so trailing parts that only one side has
                        // are still visited.
                        var len = 0
                        if (currentVersionNumber.size > updateVersion.size) {
                            len = currentVersionNumber.size
                        } else {
                            len = updateVersion.size
                        }
                        // Parts compare as numbers: installed 2.9.1 against stored 2.10.0 sets
                        // update at the middle part (10 > 9), then breaks on 0 < 1 with update
                        // still true; stored 2.7.9 against installed 2.8.0 breaks at 7 < 8 with no
                        // update.
                        for (i in 0 until len) {
                            try {
                                if (updateVersion[i].toInt() < currentVersionNumber[i].toInt()) {
                                    break
                                } else if (updateVersion[i].toInt() > currentVersionNumber[i].toInt()) {
                                    update = true
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                if (updateVersion.size > currentVersionNumber.size && updateVersion[i].toInt() > 0) {
                                    update = true
                                }
                            }
                        }
                    }
                    if (update) {
                        // forceUpdate is read from the stored row, which took it from the
                        // response's forceUpdate above.
                        val forceUpdate = userInfo[0].forceUpdate
                        // A forced update uses showForceUpdateDialog, otherwise showUpdateDialog,
                        // both with the same message naming the new version.
                        if (forceUpdate) {
                            context?.let {
                                Util.showForceUpdateDialog(
                                    it,
                                    "A new version update ($newUpdatedVersion) for Tastyway is available.\nDo you want to update?"
                                ) }
                        } else {
                            context?.let {
                                Util.showUpdateDialog(
                                    it,
                                    "A new version update ($newUpdatedVersion) for Tastyway is available.\nDo you want to update?"
                                ) }
                        }
                        // Set only when a dialog was shown, so a response with no newer version
                        // lets a later response check again.
                        presenter.updateDialogShown = true
                    }
                }
            }

            // Runs for every non-null response on a valid context, whether or not a dialog
            // appeared, and only after every row above has been saved.
            presenter.execute(StoreDetailLoadAction(presenter, StoreDetailLoadAction.TYPE_STORE_INFO))
            // Posted after execute returns, on the default EventBus, for any subscriber of
            // AppInfoEvent.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
