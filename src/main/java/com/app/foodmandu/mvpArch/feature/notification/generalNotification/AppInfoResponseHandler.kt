/*
 * Takes the app-info response and replaces the locally stored app settings, contacts, shake game,
 * cancel-tip and feedback records with the response's values. It then sends the view home and
 * compares the server version with the installed one to offer an update. Each stored table is
 * cleared first, so a section missing from the response stays empty, except app info, shake game
 * and cancel tip, which are always saved with defaults. Failures while updating credentials or the
 * delivery schedule are caught in their own try blocks and only logged. For a non-null response an
 * AppInfoEvent is posted at the end, and Util.onRequestFinished runs whenever the context is still
 * active.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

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
import com.app.foodmandu.mvpArch.feature.more.DeliveryScheduleObserver
import com.app.foodmandu.util.Util
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import org.greenrobot.eventbus.EventBus

internal class AppInfoResponseHandler(
    private val context: Context,
    private val presenter: GeneralNotificationPresenter,
    private val view: GeneralNotificationView
) : Function1<AppInfoResponse?, Unit> {
    override fun invoke(appInfoResponse: AppInfoResponse?) {
        // Returns before touching storage when the context is no longer active, so
        // Util.onRequestFinished is skipped as well.
        if (!Util.isContextActive(context)) {
            return
        }

        // Initialize notice instances
        val notice = Notice()
        val orderRatingNotice = Notice()

        // A null response skips all storage, navigation, the version check and the event; only
        // Util.onRequestFinished below still runs.
        appInfoResponse?.let { response ->
            // Clear previous data
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            // Handle notice data
            val apiNotice = response.notice
            apiNotice?.let {
                // The notice fields are copied one by one, and notice.link is set only when the
                // response carries a link.
                notice.noticeId = it.noticeId
                notice.notice = it.notice
                notice.actionTitle = it.actionTitle
                notice.okTitle = it.okTitle
                notice.imagePath = it.imagePath
                notice.type = it.type

                // Missing numeric link fields become 0; a null layoutName becomes an empty string.
                it.link?.let { link ->
                    val apiLink = com.app.foodmandu.model.Link().apply {
                        vendor_id = link.vendorId ?: 0
                        menu_id = link.menuId ?: 0
                        layoutName = link.layoutName?.toString() ?: ""
                        type = link.type
                        keyword = link.keyword
                        action = link.action
                        category_id = link.categoryId ?: 0
                        url = link.url
                        menuCategoryId = link.menuCategoryId ?: 0
                        orderId = link.orderId ?: 0
                    }
                    notice.link = apiLink
                }
            }

            // Handle syneVik data
            val syneVik = response.syneVik
            syneVik?.let {
                try {
                    // Stored credentials are removed before the new set is saved; a failure while
                    // deleting is logged and does not prevent the save in the next try block.
                    val credentials = SyneVikDbManager.getCredentials()
                    credentials?.let { list ->
                        for (credential in list) {
                            credential.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val credentials = HelpCrunchCredentials().apply {
                        organisation = it.organisation ?: ""
                        // appId defaults to 0 when absent; any exception while building or saving
                        // is caught and logged, and then no new credentials are saved.
                        appId = it.appId?.toInt() ?: 0
                        secret = it.secret ?: ""
                    }
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val deliverySchedule = response.deliverySchedule
            deliverySchedule?.let {
                // Only exceptions thrown while building or subscribing are caught here; the
                // schedule is created on the io scheduler and its result is handled on the main thread
                // by DeliveryScheduleObserver.
                try {
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    SingleObserveOn(
                        deliveryScheduleDbManager.createScheduleSingle()
                            .subscribeOn(Schedulers.io()),
                        AndroidSchedulers.mainThread()
                    ).subscribe(DeliveryScheduleObserver(it, deliveryScheduleDbManager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Handle orderRating data
            val orderRating = response.orderRating
            orderRating?.let {
                // orderRating fills a separate notice; its link is built below with the same zero
                // and empty-string defaults as the general notice's link.
                orderRatingNotice.noticeId = it.noticeId
                orderRatingNotice.notice = it.notice
                orderRatingNotice.actionTitle = it.actionTitle
                orderRatingNotice.okTitle = it.okTitle
                orderRatingNotice.imagePath = it.imagePath
            }

            val orderRatingLink = orderRating?.link
            orderRatingLink?.let {
                val apiLink = com.app.foodmandu.model.Link().apply {
                    vendor_id = it.vendorId ?: 0
                    menu_id = it.menuId ?: 0
                    layoutName = it.layoutName?.toString() ?: ""
                    type = it.type
                    keyword = it.keyword
                    action = it.action
                    category_id = it.categoryId ?: 0
                    url = it.url
                    menuCategoryId = it.menuCategoryId ?: 0
                    orderId = it.orderId ?: 0
                }
                orderRatingNotice.link = apiLink
            }

            // Save appInfo
            val appInfo = AppInfo()
            // A missing social block leaves every social URL null, and sessionOutInSeconds falls
            // back to 0 when sessionTime is absent.
            appInfo.copyright = response.copyright
            appInfo.version = response.version
            appInfo.facebook_url = response.social?.facebook
            appInfo.website_url = response.social?.website
            appInfo.twitter_url = response.social?.twitter
            appInfo.instragram_url = response.social?.instagram
            appInfo.youtube_url = response.social?.youtube
            appInfo.linkedin_url = response.social?.linkedin
            appInfo.tiktok_url = response.social?.tiktok
            appInfo.forceUpdate = response.forceUpdate
            // A null notificationCount leaves the default count in appInfo.
            response.notificationCount?.let {
                appInfo.notificationCount = it
            }
            response.showchatwindow?.let {
                appInfo.showChatWindow = it
            }
            appInfo.sessionOutInSeconds = response.sessionTime ?: 0

            // Save contacts
            val contacts = response.phone
            contacts?.let {
                for (phone in it) {
                    // Each phone is saved as an AppContacts row and appended to the shared list
                    // from VersionHttpService, which appInfo then references; if that list is
                    // null, nothing is added and appInfo.contacts becomes null.
                    val contactList = VersionHttpService.contacts
                    contactList?.add(AppContacts(phone).saveContact())
                    appInfo.contacts = contactList
                }
            }
            // appInfo is saved after the contacts have been attached to it.
            appInfo.save()

            // Save shake game config
            val shakeGame = response.shakeGame
            // Saved even when the response has no shakeGame section, as id 0, not shown, with
            // empty start and end.
            val gameConfig = ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                shakeGame?.show ?: false,
                shakeGame?.start ?: "",
                shakeGame?.end ?: ""
            )
            gameConfig.save()

            // Save cancel tip
            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            // A title row is saved even when cancelTip is absent, followed by one feedback row per
            // reason; a null reason or id is stored as the text "null", because toString on a null
            // receiver returns that text.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTip?.title
            cancelTipReason.save()

            reasons?.let { reasons ->
                for (reason in reasons) {
                    val cancelTipFeedback = CancelTipFeedback(
                        reason?.id.toString(),
                        reason?.value
                    )
                    cancelTipFeedback.save()
                }
            }

            // Save covid feedback
            val covidFeedback = response.covidFeedback
            covidFeedback?.let { feedback ->
                val questionaries = feedback.questionaries
                questionaries?.let { questionaries ->
                    if (!questionaries.isNullOrEmpty()) {
                        // Only the first questionary is used; its questions are saved before the
                        // RateFeedBack row holding its title, which falls back to an empty string.
                        val questionary = questionaries[0]
                        val rateFeedBack = RateFeedBack(questionary?.title ?: "")
                        val questionList = questionary?.questionaries

                        questionList?.let { questionList ->
                            for (question in questionList) {
                                val qaFeedback = QaFeedback(
                                    question?.id.toString(),
                                    question?.title,
                                    question?.type,
                                    question?.defaultValue
                                )
                                qaFeedback.save()
                            }
                        }
                        rateFeedBack.save()
                    }
                }
            }
            // Navigation comes before the update check, so any update dialog is shown after the
            // view has been asked to go home.
            view.navigateHome()

            // Check for a newer app version
            if (AppInfo.getAll().size != 0) {
                if (!presenter.updateDialogShown) {
                    val latestVersion: String? = AppInfo.getAll()[0].version
                    val currentVersion: String = Util.installedVersion(context)
                    var newVersionAvailable = false
                    // Identical version strings skip the comparison, and a null stored version
                    // never offers an update.
                    if (latestVersion != null && latestVersion != currentVersion) {
                        val currentVer =
                            currentVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val latestVer =
                            latestVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        var length: Int = currentVer.size

                        // Comparing both versions
                        if (latestVer.size > length) {
                            length = latestVer.size
                        }
                        // Compares the parts left to right: a lower part in the latest version
                        // stops the loop, and a higher part sets the flag while scanning
                        // continues. For example, 1.2.0 against installed 1.1.9 sets the flag at
                        // index 1 and stops at index 2 with it still true, while 1.0.5 against
                        // 1.1.0 stops at index 1 with no update.
                        var i: Int = 0
                        while (i < length) {
                            try {
                                if (latestVer[i].toInt() < currentVer[i].toInt()) {
                                    break
                                } else if (latestVer[i].toInt() > currentVer[i].toInt()) {
                                    newVersionAvailable = true
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // Indexing past the shorter array throws. A longer latest version
                                // with a nonzero extra part counts as newer, so 1.2.1 against 1.2
                                // sets the flag, while a shorter latest version never sets it
                                // here.
                                if (latestVer.size > currentVer.size && latestVer[i].toInt() > 0) {
                                    newVersionAvailable = true
                                }
                            }
                            i++
                        }
                    }
                    if (newVersionAvailable) {
                        val alertText =
                            "A new version update (" + latestVersion + ") for ExampleEats is available.\nDo you want to update?"
                        // The stored forceUpdate flag decides between the forced dialog and the
                        // regular update dialog.
                        if (AppInfo.getAll()[0].forceUpdate) {
                            Util.showForceUpdateDialog(context, alertText)
                        } else Util.showUpdateDialog(context, alertText)
                        presenter.updateDialogShown = true
                    }
                }
            }
            // Posted only for a non-null response, after all stored data has been replaced.
            EventBus.getDefault().post(AppInfoEvent())
        }
        // Runs for a null response too, but not when the inactive-context check returned early.
        Util.onRequestFinished()

    }
}
