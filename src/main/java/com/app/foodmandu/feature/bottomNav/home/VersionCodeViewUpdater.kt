/*
 * Applies an app info response. It clears the stored app info, contact, shake game, tip and
 * feedback tables and rebuilds them and a notice from the response, starts parsing any delivery
 * schedule in the background, and shows the results on the view. It then compares the stored
 * version with the installed one and shows an update dialog at most once per presenter. All of
 * this needs a non-null datas; a null response only resets the notification preference. Rows are
 * saved one after another, so an exception from any save ends the method before the notice is
 * shown and the event is posted.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import com.app.foodmandu.Notice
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
import com.app.foodmandu.mvpArch.feature.shoppingCart.ParseDeliveryScheduleObserver
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class VersionCodeViewUpdater(
    private val context: Context,
    private val presenter: HomePresenter,
    private val view: HomeView
) :
    (AppInfoResponse?) -> Unit {
    override fun invoke(datas: AppInfoResponse?) {
        // An invalid context ends the method here, before any table changes and without resetting
        // the notification preference.
        if (!Util.isContextValid(context))
            return
        // noticeBoard is filled from datas.notice and shown later; orderNotice is filled from
        // datas.orderRating.
        val noticeBoard = Notice()
        val orderNotice = Notice()
        if (datas != null) {
            // These deleteAll calls come before any new row below is saved. The version check
            // later reads the first AppInfo row and relies on this order.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            val notice = datas.notice
            if (datas.notice != null) {
                noticeBoard.noticeId = notice?.noticeId
                noticeBoard.notice = notice?.notice
                noticeBoard.actionTitle = notice?.actionTitle
                noticeBoard.okTitle = notice?.okTitle
                noticeBoard.imagePath = notice?.imagePath
                noticeBoard.type = notice?.type
                noticeBoard.title = notice?.title
                noticeBoard.linkText = notice?.linkText
                // The notice link is copied into a new Link model and attached to the notice
                // without being saved here, unlike the home item links in HomePresenter.
                val link = notice?.link
                if (link != null) {
                    val dbLink = com.app.foodmandu.model.Link()
                    dbLink.vendor_id = link.vendorId ?: 0
                    dbLink.menu_id = link.menuId ?: 0
                    // A missing layoutName becomes an empty string. Missing ids default to 0 here,
                    // not the -1 used for home items.
                    dbLink.layoutName = link.layoutName?.toString() ?: ""
                    // type, keyword and action are copied as they are, nulls included.
                    dbLink.type = link.type
                    dbLink.keyword = link.keyword
                    dbLink.action = link.action
                    dbLink.productId = link.productId ?: 0
                    dbLink.category_id = link.categoryId ?: 0
                    dbLink.url = link.url
                    dbLink.menuCategoryId = link.menuCategoryId ?: 0
                    dbLink.orderId = link.orderId ?: 0
                    noticeBoard.link = dbLink
                }
            }
            // Old stored credentials are deleted first, then a new record is saved. Each step has
            // its own try, so a failed delete does not stop the save.
            val syneVik = datas.syneVik
            if (syneVik != null) {
                try {
                    val credentials = SyneVikDbManager.getCredentials()
                    if (credentials != null && credentials.isNotEmpty()) {
                        for (i in credentials) {
                            i.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dbSyneVikCredentials = HelpCrunchCredentials()
                    dbSyneVikCredentials.setOrganisation(syneVik.organisation ?: "")
                    // A missing appId becomes 0. A non-numeric appId throws NumberFormatException,
                    // which is caught below, so no new record is saved in that case.
                    dbSyneVikCredentials.setAppId(
                        Integer.parseInt(syneVik.appId ?: "0")
                    )
                    dbSyneVikCredentials.setSecret(syneVik.secret ?: "")
                    dbSyneVikCredentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // createScheduleSingle runs on the io scheduler, and its result reaches
            // ParseDeliveryScheduleObserver on the main thread. The try only catches errors thrown
            // while setting this up, not errors in the stream.
            val schedule = datas.deliverySchedule
            if (schedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    manager.createScheduleSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ParseDeliveryScheduleObserver(schedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Rating notice fields are copied only when orderRating is present. Its link is
            // checked separately below, with the same 0 defaults as the notice link.
            val orderRating = datas.orderRating
            if (orderRating != null) {
                orderNotice.noticeId = orderRating.noticeId
                orderNotice.notice = orderRating.notice
                orderNotice.actionTitle = orderRating.actionTitle
                orderNotice.okTitle = orderRating.okTitle
                orderNotice.imagePath = orderRating.imagePath
            }

            val link = orderRating?.link
            if (link != null) {
                val dbLink = com.app.foodmandu.model.Link()
                dbLink.vendor_id = link.vendorId ?: 0
                dbLink.menu_id = link.menuId ?: 0
                dbLink.layoutName = link.layoutName?.toString() ?: ""
                dbLink.type = link.type
                dbLink.keyword = link.keyword
                dbLink.action = link.action
                dbLink.productId = link.productId ?: 0
                dbLink.category_id = link.categoryId ?: 0
                dbLink.url = link.url
                dbLink.menuCategoryId = link.menuCategoryId ?: 0
                dbLink.orderId = link.orderId ?: 0
                orderNotice.link = dbLink
            }

            // Missing notificationCount and sessionTime become 0, and showChatWindow is set only
            // when present.
            val appInfo = AppInfo() //dbModel class
            appInfo.copyright = datas.copyright
            appInfo.version = datas.version
            appInfo.facebook_url = datas.social?.facebook
            appInfo.website_url = datas.social?.website
            appInfo.twitter_url = datas.social?.twitter
            appInfo.instragram_url = datas.social?.instagram
            appInfo.youtube_url = datas.social?.youtube
            appInfo.linkedin_url = datas.social?.linkedin
            appInfo.tiktok_url = datas.social?.tiktok
            appInfo.forceUpdate = datas.forceUpdate
            appInfo.notificationCount = datas.notificationCount ?: 0
            appInfo.sessionOutInSeconds = datas.sessionTime ?: 0
            datas.showchatwindow?.let { appInfo.showChatWindow = it }
            // Each phone number is saved as a contact, and the value saveContact returns is added
            // to presenter.contacts, the list then set on appInfo.
            if (datas.phone != null) {
                for (phoneNumber in datas.phone) {
                    val contact = AppContacts(phoneNumber)
                    presenter.contacts.add(contact.saveContact())
                    appInfo.contacts = presenter.contacts
                }
            }
            // Saved before the view gets it and before the version check reads the stored rows.
            appInfo.save()

            view.showAppInfo(appInfo)

            // A config row is always saved, even without shakeGame: id 0, show false, and empty
            // start and end.
            val shakeGame = datas.shakeGame
            val shakeGameConfig = ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                (shakeGame?.show ?: false),
                shakeGame?.start ?: "",
                shakeGame?.end ?: ""
            )
            shakeGameConfig.save()

            // A CancelTipReason row is saved even when cancelTip is absent, followed by one
            // CancelTipFeedback per reason. A null reason id becomes the string "null" through
            // toString.
            val cancelTip = datas.cancelTip
            val tips = cancelTip?.reasons

            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTip?.title
            cancelTipReason.save()
            if (tips != null) {
                for (i in tips) {
                    val cancelTipFeedback =
                        CancelTipFeedback(
                            i?.id.toString(),
                            i?.value
                        )
                    cancelTipFeedback.save()
                }
            }

            // Only the first questionnaire is used: its title goes into RateFeedBack, and each of
            // its questions becomes a QaFeedback row. With no questionnaires, neither is saved.
            val covidFeedback = datas.covidFeedback
            val covidFeedbackQuestions = covidFeedback?.questionaries //covid questions for feedback
            var rateFeedBack: RateFeedBack
            if (covidFeedbackQuestions != null && covidFeedbackQuestions.size > 0) {
                val questionaries = covidFeedbackQuestions[0]
                rateFeedBack = RateFeedBack(questionaries?.title ?: "")
                val questions = questionaries?.questionaries
                if (questions != null) {
                    for (i in questions) {
                        val qaFeedback =
                            QaFeedback(i?.id.toString(), i?.title, i?.type, i?.defaultValue)
                        qaFeedback.save()
                    }
                }
                rateFeedBack.save()
            }

            // The check is skipped once updateDialogShown is set, and equal version strings skip
            // the comparison.
            if (AppInfo.getAll().size != 0) {
                if (!presenter.updateDialogShown) {
                    val dbVersion = AppInfo.getAll()[0].version
                    val appVersion = Util.installedVersion(context)
                    var isDbVersionHigher = false
                    if (dbVersion != null && dbVersion != appVersion) {
                        // Both versions are split on literal dots. length is the larger part
                        // count, so the loop reaches parts that only one side has.
                        val appVersionParts = InlineHelpers.split(0, "\\.", appVersion).toTypedArray()
                        val dbVersionParts = InlineHelpers.split(0, "\\.", dbVersion).toTypedArray()
                        var length = appVersionParts.size
                        if (dbVersionParts.size > length) {
                            length = dbVersionParts.size
                        }
                        // Example: stored 1.2.1 against installed 1.2 throws at part 2 and sets
                        // the flag because 1 > 0. Stored 1.2 against installed 1.2.1 leaves it
                        // unset.
                        var index = 0
                        // compare part by part until the stored version has a lower part
                        while (true) {
                            // Only IndexOutOfBoundsException is caught; a non-numeric part throws
                            // NumberFormatException out of this method.
                            try {
                                // Example: stored 1.3.0 against installed 1.2.3 sets the flag at
                                // part 1, then breaks at part 2 because 0 < 3, and still reports
                                // newer. Stored 1.2.5 against 1.3.0 breaks at part 1 with the flag
                                // unset.
                                if (index >= length || Integer.parseInt(dbVersionParts[index]) < Integer.parseInt(appVersionParts[index])) {
                                    break
                                }
                                // A higher part sets the flag but does not stop the loop, and a
                                // later lower part does not clear it.
                                if (Integer.parseInt(dbVersionParts[index]) > Integer.parseInt(appVersionParts[index])) {
                                    isDbVersionHigher = true
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // Reached when one side has fewer parts. Only a longer stored
                                // version with a nonzero extra part counts as newer.
                                if (dbVersionParts.size > appVersionParts.size && Integer.parseInt(dbVersionParts[index]) > 0) {
                                    isDbVersionHigher = true
                                }
                            }
                            index++
                        }
                    }
                    if (isDbVersionHigher) {
                        // The stored forceUpdate picks showForceUpdateDialog over
                        // showUpdateDialog. Both show the same message naming the stored version.
                        val forceUpdate = AppInfo.getAll()[0].forceUpdate
                        if (forceUpdate) {
                            Util.showForceUpdateDialog(
                                context, "A new version update (" + dbVersion
                                        + ") for Dishdash is available.\nDo you want to update?"
                            )
                        } else {
                            Util.showUpdateDialog(
                                context, "A new version update (" + dbVersion
                                        + ") for Dishdash is available.\nDo you want to update?"
                            )
                        }
                        // Set only when a dialog was shown, so a response that is not newer leaves
                        // the check to run again on the next response.
                        presenter.updateDialogShown = true
                    }
                }
            }


            // Shown even when the response had no notice, in which case noticeBoard has only its
            // default fields.
            view.showNotice(noticeBoard)
            // Posted after the rows above are saved, though the delivery schedule parse may still
            // be running.
            EventBus.getDefault().post(AppInfoEvent())
        }
        // Runs for every valid context, null response included. It is skipped only by the early
        // return above or by an exception.
        Prefs.putBoolean("INTENT_SHOW_NOTIFICATION", false)
    }
}
