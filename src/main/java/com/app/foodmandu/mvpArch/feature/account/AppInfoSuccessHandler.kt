/*
 * Rebuilds the locally stored app configuration from an app-info response and then checks whether
 * a newer app version exists. When the device is online and the response is non-null, it clears
 * the tables for app info, contacts, the shake game, cancel tips and feedback. It refills them
 * from the response, and also replaces the stored credentials and the delivery schedule. It then
 * tells the view to go home and compares the installed version with the stored server version, at
 * most once per presenter. Last, it posts an AppInfoEvent.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Context
import com.app.foodmandu.Notice
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class AppInfoSuccessHandler constructor(
    private val context: Context,
    private val presenter: AccountPresenter,
    private val view: AccountView) : (AppInfoResponse?) -> Unit {
    override fun invoke(result: AppInfoResponse?) {
        // Returning before any deletes keeps the previously stored data intact when offline.
        if (!Util.isOnline(context)) return

        val notice = Notice()
        val singleOrderNotice = Notice()

        // A null result clears nothing and skips navigation, the version check and the event.
        result?.also {
            // Every table is cleared before any insert, so each one holds only rows from this
            // response.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            val responseAppCommonNotice = result.notice

            // Unlike AccountPresenter, missing link ids here become 0 rather than -1.
            if (result.notice != null) {
                notice.noticeId = responseAppCommonNotice?.noticeId
                notice.notice = responseAppCommonNotice?.notice
                notice.actionTitle = responseAppCommonNotice?.actionTitle
                notice.okTitle = responseAppCommonNotice?.okTitle
                notice.imagePath = responseAppCommonNotice?.imagePath
                notice.type = responseAppCommonNotice?.type

                responseAppCommonNotice?.link?.also { commonNotieLink ->
                    val link = com.app.foodmandu.model.Link()
                    link.vendor_id = commonNotieLink.vendorId ?: 0
                    link.menu_id = commonNotieLink.menuId ?: 0
                    // A null layoutName becomes an empty string.
                    link.layoutName = commonNotieLink.layoutName?.toString() ?: ""
                    link.type = commonNotieLink.type
                    link.keyword = commonNotieLink.keyword
                    link.action = commonNotieLink.action
                    link.category_id = commonNotieLink.categoryId ?: 0
                    link.url = commonNotieLink.url
                    link.menuCategoryId = commonNotieLink.menuCategoryId ?: 0
                    link.orderId = commonNotieLink.orderId ?: 0
                    notice.link = link
                }
            }

            // Old credentials are deleted in their own try block, so a failed delete still lets
            // the new row be saved.
            val syneVik = result.syneVik
            syneVik?.also {
                try {
                    val credentialsList = SyneVikDbManager.getCredentials()
                    if (credentialsList!= null && credentialsList.isNotEmpty())
                        for (credential in credentialsList)
                            credential.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val credentials = HelpCrunchCredentials()
                    credentials.organisation = syneVik.organisation ?: ""
                    // If this conversion throws, the exception is printed and no credentials row
                    // is saved.
                    credentials.appId = syneVik.appId?.toInt() ?: 0
                    credentials.secret = syneVik.secret ?: ""
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val deliverySchedule = result.deliverySchedule
            deliverySchedule?.also { scheduleItems ->
                try {
                    val dbManger = DeliveryScheduleDbManager()
                    // Table creation runs on the io scheduler and the observer saves rows on the
                    // main thread. This handler does not wait, so schedule rows may be written
                    // after navigateToHome and the event.
                    dbManger.createScheduleSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(DeliveryScheduleObserver(deliverySchedule, dbManger))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val orderRating = result.orderRating
            // Copies the order-rating notice fields; its link is handled separately below, with
            // missing ids set to 0L.
            orderRating?.also { it ->
                singleOrderNotice.noticeId = it.noticeId
                singleOrderNotice.notice = it.notice
                singleOrderNotice.actionTitle = it.actionTitle
                singleOrderNotice.okTitle = it.okTitle
                singleOrderNotice.imagePath = it.imagePath
            }

            orderRating?.link?.also { yourOrderNoticeLink ->
                val link = com.app.foodmandu.model.Link()
                link.vendor_id = yourOrderNoticeLink.vendorId
                        ?: 0L
                link.menu_id = yourOrderNoticeLink.menuId
                        ?: 0L
                link.layoutName = yourOrderNoticeLink.layoutName?.toString() ?: ""
                link.type = yourOrderNoticeLink.type
                link.keyword = yourOrderNoticeLink.keyword
                link.action = yourOrderNoticeLink.action
                link.category_id = yourOrderNoticeLink.categoryId
                        ?: 0L
                link.url = yourOrderNoticeLink.url
                link.menuCategoryId = yourOrderNoticeLink.menuCategoryId
                        ?: 0L
                link.orderId = yourOrderNoticeLink.orderId
                        ?: 0L
                singleOrderNotice.link = link
            }

            val appInfo = AppInfo()
            appInfo.copyright = result.copyright
            appInfo.version = result.version
            val social = result.social
            appInfo.facebook_url = social?.facebook
            appInfo.website_url = social?.website
            appInfo.twitter_url = social?.twitter
            appInfo.instragram_url = social?.instagram
            appInfo.youtube_url = social?.youtube
            appInfo.linkedin_url = social?.linkedin
            appInfo.tiktok_url = social?.tiktok
            appInfo.forceUpdate = result.forceUpdate
            // A missing notificationCount is stored as 0.
            appInfo.notificationCount = result.notificationCount ?: 0
            // A missing sessionTime is stored as 0 seconds.
            appInfo.sessionOutInSeconds = result.sessionTime ?: 0
            // showChatWindow is set only when the response has it; otherwise AppInfo keeps its
            // default.
            result.showchatwindow?.also { showChatWindow -> appInfo.showChatWindow = showChatWindow }

            // Each phone number is saved as a contact and added to VersionHttpService.contacts. If
            // that list is null, nothing is added and appInfo.contacts becomes null. An empty
            // phone array leaves appInfo.contacts unset.
            val tempNumbers = result.phone
            if (tempNumbers != null) {
                for (i in tempNumbers.indices) {
                    val contacts = VersionHttpService.contacts
                    contacts?.add(AppContacts(tempNumbers[i]).saveContact())
                    appInfo.contacts = contacts
                }
            }
            // Saved after the contact loop so the stored row carries the contacts list.
            appInfo.save()

            val shakeGame = result.shakeGame

            // A row is saved even when shakeGame is missing, with gameId 0, show false and empty
            // start and end.
            val shakeGameConfig = ShakeGameConfig(shakeGame?.gameId
                    ?: 0, shakeGame?.show
                    ?: false, shakeGame?.start ?: "", shakeGame?.end ?: "")
            shakeGameConfig.save()

            val tipReasons = result.cancelTip?.reasons
            // Saved even when cancelTip is missing, with a null title.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = result.cancelTip?.title
            cancelTipReason.save()

            tipReasons?.also { tipsReasons ->
                for (i in tipsReasons.indices) {
                    val tipsItem = tipsReasons[i]

                    // A null item or id gives the id text "null", since toString is called on the
                    // nullable value.
                    CancelTipFeedback(tipsItem?.id.toString(),
                            tipsItem?.value).save()
                }
            }

            val tempQa = result.covidFeedback?.questionaries

            // Only the first questionnaire entry is used. Each of its nested questions is saved as
            // a QaFeedback row, and the RateFeedBack row is saved after them, with "" when the
            // title is missing.
            if (!tempQa.isNullOrEmpty()) {
                val rateFeedback = tempQa[0]

                val feedBack = RateFeedBack(rateFeedback?.title ?: "")
                val qas = rateFeedback?.questionaries
                if (qas != null) {
                    for (j in qas.indices) {
                        val qa = qas[j]
                        QaFeedback(qa?.id.toString(), qa?.title, qa?.type, qa?.defaultValue).save()
                    }
                }
                feedBack.save()
            }

            // Navigation happens before the version check, so a dialog may appear over the home
            // screen.
            view.navigateToHome()
            // The version is read back from the AppInfo row just saved.
            if (AppInfo.getAll().size != 0) {

                if (!presenter.updateDialogShown) {
                    val versionName: String? = AppInfo.getAll()[0].version

                    // true when the server version is newer than the installed one
                    fun compare(local: String, server: String?): Boolean {
                        // Equal strings return false without parsing. Parts are compared left to
                        // right: a smaller server part stops the loop, and a larger one marks the
                        // server version as newer. For example, local 1.2.9 and server 1.3.0 give
                        // 1=1, then 3>2 (newer), then 0<9 (stop), so the result is true. Local 2.0
                        // and server 1.9 stop at the first part, so the result is false.
                        if (server != null && local != server) {
                            val currentVersion =
                                    local.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            val newVersion = server?.split("\\.".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

                            var length = currentVersion.size

                            var newVersionGreater = false

                            // The loop runs over the longer of the two part lists.
                            if (newVersion!!.size > length) length = newVersion.size

                            for (i in 0 until length) {
                                try {
                                    if (newVersion[i].toInt() >= currentVersion[i].toInt()) {
                                        if (newVersion[i].toInt() > currentVersion[i].toInt()) newVersionGreater = true
                                    } else break
                                } catch (e: IndexOutOfBoundsException) {
                                    if (newVersion.size > currentVersion.size && newVersion[i].toInt() > 0) newVersionGreater = true
                                }
                            }
                            return newVersionGreater
                        }
                        return false
                    }

                    // The installed version is the local side of the comparison; a dialog is shown
                    // only when the stored server version is newer.
                    if (compare(Util.installedVersion(context), versionName)) {
                        // forceUpdate chooses between the forced dialog and the ordinary update
                        // dialog.
                        val force = AppInfo.getAll()[0].forceUpdate
                        if (force!!) Util.showForceUpdateDialog(context,
                                "A new version update ($versionName) for quickbite is available.\nDo you want to update?")
                        else Util.showUpdateDialog(context,
                                "A new version update ($versionName) for quickbite is available.\nDo you want to update?")
                        // The flag is set only after a dialog is shown, so a check that finds no
                        // newer version does not block later checks.
                        presenter.updateDialogShown = true
                    }
                }
            }
            // Posted after storing and the version check, whether or not a dialog was shown.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }

}
