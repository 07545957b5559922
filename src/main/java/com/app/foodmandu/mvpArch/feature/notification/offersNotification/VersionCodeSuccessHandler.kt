/*
 * Applies a loaded app-info response to local storage, then checks whether the server's version is
 * newer than the installed one. The stored tables are cleared first. They are then rebuilt from
 * the response: help-chat credentials, delivery schedules, app info with contacts, shake-game
 * config, cancel-tip reasons and feedback questions. After saving, it refreshes the view and may
 * show an update dialog, at most once per presenter because of updateDialogShown. It then posts an
 * AppInfoEvent. The loading indicator is dismissed whenever the context is active, even if the
 * response is null.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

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
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.Questionaries
import com.app.foodmandu.model.response.appInfo.QuestionariesItem
import com.app.foodmandu.model.response.appInfo.ReasonsItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class VersionCodeSuccessHandler(private val context: Context,
                                         private val presenter: OffersNotificationPresenter,
                                                private val view: OffersNotificationView
): (AppInfoResponse?) -> Unit {

    override fun invoke(r: AppInfoResponse?) {
        var mNotice: Notice? = null
        var mNoticeAfterOrder: Notice? = null
        // If the context is no longer active, the method returns before changing storage, touching
        // the view or dismissing the loading indicator.
        if (!Util.isContextActive(context)) return
        mNotice = Notice()
        mNoticeAfterOrder = Notice()
        // A null response leaves all stored data as it is. It shows no dialog and posts no event,
        // so only the loading indicator is dismissed.
        if (r != null) {
            // Each table that is refilled below is emptied first, so a response replaces the old
            // rows instead of adding to them. The version check later depends on this to find the
            // new AppInfo row at index 0.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            if (r.notice != null) {
                r.notice.let {
                    mNotice.noticeId = it!!.noticeId
                    mNotice.notice = it.notice
                    mNotice.actionTitle = it.actionTitle
                    mNotice.okTitle = it.okTitle
                    mNotice.imagePath = it.imagePath
                    mNotice.type = it.type
                    if (it.link != null) {
                    it.link.let { r ->
                        val link = Link()
                        // Missing ids fall back to 0, and a null layoutName becomes an empty
                        // string.
                        link.vendor_id = r!!.vendorId ?: 0
                        link.menu_id = r.menuId ?: 0
                        link.layoutName = r.layoutName?.toString() ?: ""
                        link.type = r.type
                        link.keyword = r.keyword
                        link.action = r.action
                        link.category_id = r.categoryId ?: 0
                        link.url = r.url
                        link.menuCategoryId = r.menuCategoryId ?: 0
                        link.orderId = r.orderId ?: 0
                        mNotice.link = link
                    }
                    }

                }
            }
            // Stored credentials are deleted, then one new HelpCrunchCredentials row is saved.
            // Each step has its own try, so a failed delete does not stop the save.
            if (r.syneVik != null) {
                r.syneVik?.let { help ->
                    try {
                        val credentialsList = SyneVikDbManager.getCredentials()
                        if (credentialsList!=null&&credentialsList.isNotEmpty()) {
                            for (storedCredentials in credentialsList) {
                                storedCredentials.delete()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val credentials = HelpCrunchCredentials()
                        credentials.organisation = help.organisation ?: ""
                        // appId arrives as a string, so "42" is stored as 42. A null appId is
                        // stored as 0. A non-numeric value makes parseInt throw, the catch
                        // swallows it, and no credentials row is saved.
                        credentials.appId = help.appId?.let { Integer.parseInt(it) } ?: 0
                        credentials.secret = help.secret ?: ""
                        credentials.save()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            // The schedule is saved asynchronously. It can therefore be written after this method
            // returns and after AppInfoEvent is posted.
            if (r.deliverySchedule != null) {
                val deliverySchedule = r.deliverySchedule
                try {
                    val manager = DeliveryScheduleDbManager()
                    // saveSchedules runs only after createScheduleSingle emits, on the main thread;
                    // its errors arrive later and are outside this try.
                    manager.createScheduleSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ -> manager.saveSchedules(deliverySchedule) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (r?.orderRating !=null) {
                r.orderRating.let {
                    mNoticeAfterOrder.noticeId = it!!.noticeId
                    mNoticeAfterOrder.notice = it.notice
                    mNoticeAfterOrder.actionTitle = it.actionTitle
                    mNoticeAfterOrder.okTitle = it.okTitle
                    mNoticeAfterOrder.imagePath = it.imagePath
                }
            }
            if (r?.orderRating?.link != null) {
                r.orderRating.link.let {
                    val link = Link()
                    link.vendor_id = it!!.vendorId ?: 0
                    link.menu_id = it.menuId ?: 0
                    link.layoutName = it.layoutName?.toString() ?: ""
                    link.type = it.type
                    link.keyword = it.keyword
                    link.action = it.action
                    link.productId = it.productId ?: 0
                    link.category_id = it.categoryId ?: 0
                    link.url = it.url
                    link.menuCategoryId = it.menuCategoryId ?: 0
                    link.orderId = it.orderId ?: 0
                    mNoticeAfterOrder.link = link
                }
            }

            // If the social block is missing, every social link field stays null.
            var appInfo = AppInfo()
            appInfo.copyright = r.copyright
            appInfo.version = r.version
            appInfo.facebook_url = r.social?.facebook
            appInfo.website_url = r.social?.website
            appInfo.twitter_url = r.social?.twitter
            appInfo.instragram_url = r.social?.instagram
            appInfo.youtube_url = r.social?.youtube
            appInfo.linkedin_url = r.social?.linkedin
            appInfo.tiktok_url = r.social?.tiktok
            appInfo.forceUpdate = r.forceUpdate
            // A missing notificationCount is stored as 0.
            appInfo.notificationCount = r.notificationCount ?: 0
            appInfo.sessionOutInSeconds = r.sessionTime ?: 0
            // If showchatwindow is absent, showChatWindow keeps the value AppInfo starts with.
            if (r.showchatwindow != null) appInfo.showChatWindow = r.showchatwindow
            if (r.phone != null) {
                r.phone.let {
                    // Each phone entry is saved as a contact and added to the shared
                    // VersionHttpService.contactList. That list then becomes appInfo.contacts. If
                    // the list is null, nothing is added and contacts is set to null.
                    for (l in 0 until it!!.size) {
                        val contacts = AppContacts(it[l])
                        VersionHttpService.contactList?.add(contacts.saveContact())
                        appInfo.contacts = VersionHttpService.contactList
                    }
                }
            }
            // Saved before the version check, which reads this row back from the table.
            appInfo.save()
            //saving Shake game data
            val shakeGame = r.shakeGame
            // A config row is saved even when shakeGame is missing. In that case it has id 0, show
            // false, and empty start and end.
            ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                shakeGame?.show ?: false,
                shakeGame?.start ?: "",
                shakeGame?.end ?: ""
            ).save()

            // Save cancel tip reason data
            val cancelTip = r.cancelTip
            val reasonFeedback: List<ReasonsItem?>? = cancelTip?.reasons
            // A CancelTipReason row holding only the title is saved even when cancelTip is
            // missing. Each reason then becomes its own CancelTipFeedback row, keyed by its id as
            // a string. A null reason or id gives the key "null".
            var cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTip?.title
            cancelTipReason.save()
            if (reasonFeedback!= null) {
                for (i in reasonFeedback.indices) {
                    val reason: ReasonsItem? = reasonFeedback[i]
                    var cancelTipFeedback = CancelTipFeedback(reason?.id.toString(),reason?.value)
                    cancelTipFeedback.save()
                }
            }
            // Save Covid feedback data
            val covidFeedback = r.covidFeedback
            val questionaries: List<Questionaries?>? = covidFeedback?.questionaries
            // Only the first questionnaire is used. Its title names a single RateFeedBack row,
            // which is saved after all of that questionnaire's items are saved as QaFeedback rows.
            if (questionaries!=null && questionaries.isNotEmpty()) {
                var q: Questionaries? = questionaries[0]
                // From here to the end of this block, r is this string and no longer the response.
                // A missing title leaves it empty.
                var r=""
                q?.title?.let{r = it}
                var rateFeedBack = RateFeedBack(r)
                val question: List<QuestionariesItem?>? = q?.questionaries
                if (question != null){
                for (question2 in question) {
                    var qaFeedback  = QaFeedback(question2?.id.toString(),question2?.title,question2?.type,question2?.defaultValue)
                    qaFeedback.save()
                }
                }
                rateFeedBack.save()
            }

            // The view is refreshed with the new info before any update dialog is shown.
            view.showAppInfo()
            if (AppInfo.getAll().size != 0) {
                if (!presenter.updateDialogShown) {
                    // Reads the row saved above, since the table was cleared first; a null version
                    // skips the check.
                    val version = (AppInfo.getAll().get(0) as AppInfo).version
                    // apiVersion below holds the parts of the installed version, and deviceVersion
                    // holds the parts of the server's version.
                    val installedVersion = Util.installedVersion(context)
                    var updateNecessary = false
                    //check updates
                    if (version != null && installedVersion != version) {
                        val apiVersion: Array<String> =
                            installedVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val deviceVersion: Array<String> =
                            version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        var i = 0
                        // Looping up to the longer length lets the catch handle a missing part.
                        // Take installed 1.2 and server 1.2.1: at index 2, apiVersion[2] throws,
                        // and because the extra server part 1 is greater than 0, an update is
                        // marked.
                        var s = kotlin.math.max(apiVersion.size, deviceVersion.size)
                        while (i < s) {
                            try {
                                // Parts are compared as integers from left to right. Take
                                // installed 1.2.9 and server 1.3.0: index 0 is equal, index 1 sets
                                // the flag because 3 > 2, and index 2 breaks because 0 < 9. The
                                // result is still an update.
                                if (deviceVersion[i].toInt() >= apiVersion[i].toInt()) {
                                    if (deviceVersion[i].toInt() > apiVersion[i].toInt()) {
                                        updateNecessary = true
                                    }
                                } else {
                                    // The loop stops at the first server part that is smaller, but
                                    // any update already found stays marked.
                                    break
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // If the installed version has more parts, for example installed
                                // 1.2.1 and server 1.2, the missing server part throws here. No
                                // update is marked in that case.
                                if (deviceVersion.size > apiVersion.size && deviceVersion[i].toInt() > 0) {
                                    updateNecessary = true
                                }
                            }
                            i++
                        }
                    }
                    if (updateNecessary) {
                        // forceUpdate, read from the saved row, decides between the force-update
                        // dialog and the regular one. Both dialogs show the same message with the
                        // server version.
                        val forseUpdate = (AppInfo.getAll().get(0) as AppInfo).forceUpdate
                        if (forseUpdate) Util.showForceUpdateDialog(context, "A new version update ($version) for Dishly is available.\nDo you want to update?") else Util.showUpdateDialog(
                            context,
                            "A new version update ($version) for Dishly is available.\nDo you want to update?"
                        )
                        // The flag is set only when a dialog is shown. A later response handled by
                        // the same presenter can still prompt if this one found no update.
                        presenter.updateDialogShown = true
                    }
                }
            }

            // Posted only for a non-null response, after the tables have been rewritten and the
            // update check has run.
            EventBus.getDefault().post(AppInfoEvent())


        }
        // Runs for null and non-null responses alike, but is skipped when the context check
        // returned early.
        Util.dismissLoading()
    }


}
