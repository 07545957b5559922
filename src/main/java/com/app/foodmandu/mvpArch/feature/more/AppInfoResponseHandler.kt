/*
 * Applies an app-info response to local storage and to the More screen, but only when the context
 * is still valid and the response is non-null. It first clears the stored app info, contacts,
 * shake-game, cancel-tip and feedback records, then writes the response's values in their place.
 * Chat credentials are replaced in their own table, and delivery schedule items are saved
 * asynchronously through DeliveryScheduleObserver once DeliveryScheduleDbManager's single
 * succeeds. Once the data is written, the view is notified, the first stored AppInfo's version is
 * compared with the installed one, and an update dialog may be shown, gated by the presenter's
 * updateDialogShown flag. An AppInfoEvent is posted last.
 */
package com.app.foodmandu.mvpArch.feature.more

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
import com.app.foodmandu.model.response.appInfo.ReasonsItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Implements Function1 so an instance can be passed wherever an (AppInfoResponse?) -> Unit
 * callback is expected.
 */
class AppInfoResponseHandler(
    val context: Context,
    val presenter: MorePresenter,
    val view: MoreView
) : Function1<AppInfoResponse?, Unit> {
    override fun invoke(data: AppInfoResponse?) {
        // If Util.isContextValid rejects the context, the call ends before anything is deleted,
        // saved or shown.
        if (!Util.isContextValid(context)) return
        val notice = Notice()
        val ratingnotice = Notice()
        // A null response changes nothing: no records are deleted, no dialog is shown and no event
        // is posted.
        if (data != null) {
            // These tables are emptied first so each holds only what this response supplies; a
            // block missing from the response leaves its table empty or filled with the defaults
            // chosen below.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            data.notice?.apply {
                notice.noticeId = noticeId
                notice.notice = this.notice
                notice.actionTitle = actionTitle
                notice.okTitle = okTitle
                notice.imagePath = imagePath
                notice.type = type
                // Missing numeric ids in the link become 0L, while the text fields are copied as
                // they are.
                link?.let {
                    val noticeLink = Link()
                    noticeLink.vendor_id = it.vendorId ?: 0L
                    noticeLink.menu_id = (it.menuId ?: 0L)
                    // A null layoutName becomes an empty string.
                    noticeLink.layoutName = it.layoutName?.toString() ?: ""
                    noticeLink.type = (it.type)
                    noticeLink.keyword = (it.keyword)
                    noticeLink.action = (it.action)
                    noticeLink.category_id = (it.categoryId?:0L)
                    noticeLink.url = it.url
                    noticeLink.menuCategoryId = it.menuCategoryId?:0L
                    noticeLink.orderId = it.orderId?:0L
                    notice.link = noticeLink
                }
            }

            data.syneVik?.apply syneVik@{
                // The old credentials are deleted before the new one is saved, and the two steps
                // sit in separate try blocks, so a failed delete still lets the save run.
                try {
                    val credentials : List<HelpCrunchCredentials?>? = SyneVikDbManager.getCredentials()
                    if(!credentials.isNullOrEmpty()){
                        credentials.forEach {
                            it?.delete()
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }

                try {
                    // Inside this apply, this is the new credential, so the syneVik label is
                    // needed to read the response's fields.
                    val credential = HelpCrunchCredentials().apply {
                        organisation = this@syneVik.organisation.orEmpty()
                        // A missing appId becomes 0; any exception while building or saving is
                        // printed, and no new credential is stored.
                        appId = this@syneVik.appId?.toInt() ?: 0
                        secret = this@syneVik.secret.orEmpty()
                    }
                    credential.save()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }

            // The schedule is written asynchronously: createScheduleSingle runs on the io
            // scheduler, and DeliveryScheduleObserver saves each item on the main thread only
            // after the single succeeds, so the schedule may not be stored yet when this method
            // returns. The try block only catches errors raised while the chain is set up.
            data.deliverySchedule?.apply {
                try {
                    val dbManager = DeliveryScheduleDbManager()
                    val deliveryScheduleObserver = DeliveryScheduleObserver(this, dbManager)
                    dbManager.createScheduleSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deliveryScheduleObserver)
                } catch(e : Exception) {
                    e.printStackTrace()
                }
            }



            val appInfo = AppInfo()
            appInfo.copyright = data.copyright
            appInfo.version = data.version
            appInfo.facebook_url = data.social?.facebook
            appInfo.website_url = data.social?.website
            appInfo.twitter_url = data.social?.twitter
            appInfo.instragram_url = data.social?.instagram
            appInfo.youtube_url = data.social?.youtube
            appInfo.linkedin_url = data.social?.linkedin
            appInfo.tiktok_url = data.social?.tiktok
            // forceUpdate later decides between the force dialog and the regular update dialog.
            appInfo.forceUpdate = data.forceUpdate
            // A missing notificationCount is stored as 0.
            appInfo.notificationCount = data.notificationCount ?: 0
            appInfo.sessionOutInSeconds = data?.sessionTime?:0
            // showChatWindow is set only when the response has a value; otherwise AppInfo keeps
            // its own default.
            data.showchatwindow?.let {
                appInfo.showChatWindow = it
            }

            // ratingnotice takes the orderRating texts; unlike the main notice, its type is not
            // copied, and its link is built in the next block with the same 0L defaults.
            data.orderRating?.apply {
                ratingnotice.noticeId = noticeId
                ratingnotice.notice = this.notice
                ratingnotice.actionTitle = actionTitle
                ratingnotice.okTitle = okTitle
                ratingnotice.imagePath = imagePath

            }
            data.orderRating?.link?.apply {
                val orderRatingLink = Link()
                orderRatingLink.vendor_id = this.vendorId ?: 0L
                orderRatingLink.menu_id = (this.menuId ?: 0L)
                orderRatingLink.layoutName = this.layoutName?.toString() ?: ""
                orderRatingLink.type = (this.type)
                orderRatingLink.keyword = (this.keyword)
                orderRatingLink.action = (this.action)
                orderRatingLink.category_id = (this.categoryId?:0L)
                orderRatingLink.url = this.url
                orderRatingLink.menuCategoryId = this.menuCategoryId?:0L
                orderRatingLink.orderId = this.orderId?:0L
                ratingnotice.link = orderRatingLink
            }


            // Each phone entry is saved as an AppContacts and added to the shared
            // VersionHttpService.contacts list, which then becomes appInfo.contacts; if that list
            // is null, nothing is added and contacts is set to null.
            data.phone?.let {
                for (i in 0 until it.size) {
                    val contact = it[i]
                    var appContactst = VersionHttpService.contacts
                    appContactst?.add(AppContacts(contact).saveContact())
                    appInfo.contacts = appContactst
                }
            }
            // The save runs after the contacts loop, so appInfo.contacts is already set when it is
            // saved.
            appInfo.save()


            // A ShakeGameConfig row is saved even when shakeGame is absent, with id 0, show false
            // and empty start and end.
            val shakeGame = data.shakeGame
            val id = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(id, show, start, end).save()
            // One CancelTipReason holding the title is always saved, followed by one
            // CancelTipFeedback per reason; toString turns a null id into the text "null".
            val reasons: List<ReasonsItem?>? = data.cancelTip?.reasons
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = (data.cancelTip?.title)
            cancelTipReason.save()
            if (!reasons.isNullOrEmpty()) {
                for (i in 0 until reasons.size) {
                    val reason = reasons[i]
                    CancelTipFeedback(reason?.id.toString(), reason?.value).save()
                }
            }
            // Only the first questionnaire is used: each of its questions becomes a QaFeedback
            // row, and its title, or an empty string, becomes the single RateFeedBack row.
            data.covidFeedback?.apply {
                val questionaries = this.questionaries
                if (!questionaries.isNullOrEmpty()) {
                    val firstQuestionnaire = questionaries[0]
                    val rateFeedBack = RateFeedBack(firstQuestionnaire?.title ?: "")

                    firstQuestionnaire?.questionaries?.forEach {
                        QaFeedback(it?.id.toString(), it?.title, it?.type, it?.defaultValue).save()
                    }
                    rateFeedBack.save()

                }
            }



            // The view is told once the data is stored, before any update dialog appears.
            view.onAppInfoSaved()
            // The version check reads back the first stored AppInfo, and
            // presenter.updateDialogShown limits the dialog to one showing per presenter instance.
            if (AppInfo.getAll().size != 0) {
                if (!presenter.updateDialogShown) {
                    val newVersion = (AppInfo.getAll()[0] as AppInfo).version
                    val currentVersion = Util.installedVersion(context)
                    var isNewVersion = false
                    // A null version, or one equal to the installed version, skips the comparison,
                    // so no dialog appears; otherwise both versions are split on dots and compared
                    // part by part.
                    if (newVersion != null && newVersion != currentVersion) {
                        val arrayCurrentVersion =
                            currentVersion.split("\\.".toRegex()).toTypedArray()
                        val arrayNewVersion =
                            newVersion.split("\\.".toRegex()).toTypedArray()
                        var length = arrayCurrentVersion.size
                        if (arrayNewVersion.size > length) {
                            length = arrayNewVersion.size
                        }
                        try {
                            // The loop runs to the longer length: a lower part in the new version
                            // stops it, and a higher part sets isNewVersion, which later parts
                            // cannot clear. Example: new 1.3.0 against installed 1.2.9 sets the
                            // flag at the second part, breaks at the third and yields true.
                            for (i in 0 until length) {
                                if (arrayNewVersion[i].toInt() < arrayCurrentVersion[i].toInt()) {
                                    break
                                }
                                if (arrayNewVersion[i].toInt() > arrayCurrentVersion[i].toInt()) {
                                    isNewVersion = true
                                }
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (arrayNewVersion.drop(arrayCurrentVersion.size).any { it.toInt() > 0 }) {
                                isNewVersion = true
                            }
                        }
                    }
                    val newer = isNewVersion
                    if (newer) {
                        // Both dialogs show the same message with the new version number; only the
                        // stored forceUpdate decides which one appears.
                        val force = (AppInfo.getAll()[0] as AppInfo).forceUpdate
                        if (force) {
                            Util.showForceUpdateDialog(
                                context,
                                "A new version update ($newVersion) for mealhub is available.\nDo you want to update?"
                            )
                        } else {
                            Util.showUpdateDialog(
                                context,
                                "A new version update ($newVersion) for mealhub is available.\nDo you want to update?"
                            )
                        }
                        // The flag is set only after a dialog is shown, so a response without a
                        // newer version leaves the check open for later calls.
                        presenter.updateDialogShown = true
                    }
                }
            }
            // Posted for every non-null response, whether or not a dialog was shown.
            EventBus.getDefault().post(AppInfoEvent())
        }

    }

}
