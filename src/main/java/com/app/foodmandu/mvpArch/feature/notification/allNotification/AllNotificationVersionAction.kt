/*
 * Loads app info from the server and replaces the locally stored app settings with it. run takes
 * the value from presenter.createSingle(), passes it to the home interactor's loadAppInfo, and
 * adds the resulting subscription to the presenter's disposables. On a non-null response it wipes
 * the stored tables, then saves chat credentials, delivery schedules, the version record with its
 * contacts, shake game, cancel-tip and questionnaire rows. It then refreshes the view, may show an
 * update dialog, and posts an AppInfoEvent. The presenter's updatePromptShown flag is read and set
 * here, so the dialog is shown at most once per presenter.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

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
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * A Mosby view action, so run receives the attached view; context is used for the liveness check,
 * the installed version lookup and the update dialogs.
 */
class AllNotificationVersionAction(val presenter: AllNotificationPresenter,val context: Context) :
    MvpBasePresenter.ViewAction<AllNotificationView> {



    override fun run(view: AllNotificationView) {

            // The flatMap feeds createSingle's result into loadAppInfo, which also gets the
            // presenter's disposables; the final subscription is added to the same set.
            presenter
                .createSingle().flatMap {
                    presenter.homeInteractor.loadAppInfo(it, presenter?.disposables)
                }.observeOnMain()?.subscribe({
                    it.let {
                        // return@let leaves the whole block, so an inactive context skips every
                        // save, the view refresh, the event and hideProgressDialog as well.
                        if(!Util.isContextActive(context)) return@let
                        val promptNotice = Notice()
                        val orderRating = Notice()
                        // A null response skips all storage work and goes straight to hiding the
                        // progress dialog.
                        if (it != null) {
                            // All seven tables are cleared before anything is saved, so later
                            // reads such as AppInfo.getAll()[0] see only rows written from this
                            // response.
                            AppInfo.deleteAll()
                            AppContacts.deleteAll()
                            ShakeGameConfig.deleteAll()
                            CancelTipReason.deleteAll()
                            CancelTipFeedback.deleteAll()
                            QaFeedback.deleteAll()
                            RateFeedBack.deleteAll()

                          val  notice =  it.getNotice()
                            var actionTitle: String? = null
                            var okTitle: String? = null
                            var imagePath: String? = null
                            var type: String? = null
                            // Without a notice, the title, image and type fields stay null and the
                            // id and text are never assigned.
                            if(it.getNotice()!=null) {
                                actionTitle = notice?.getActionTitle()
                                okTitle = notice?.getOkTitle()
                                imagePath = notice?.getImagePath()
                                type = notice?.getType()
                                promptNotice.noticeId = notice?.getNoticeId()
                                promptNotice.notice = notice?.getNotice()
                            }
                            promptNotice.actionTitle = actionTitle
                            promptNotice.okTitle = okTitle
                            promptNotice.imagePath = imagePath
                            promptNotice.type = type
                            var link: com.app.foodmandu.model.Link? = null
                            if(notice?.getLink() != null) {
                                // A Link is built only when the notice carries one; otherwise
                                // promptNotice.link is set to null.
                                link = com.app.foodmandu.model.Link()

                                // Missing numeric ids default to 0; a missing layoutName becomes
                                // an empty string.
                                link.menu_id = notice.getLink()?.menuId ?: 0
                                link.vendor_id = notice.getLink()?.vendorId ?: 0
                                link.layoutName = notice.getLink()?.layoutName?.toString() ?: ""
                                link.type = notice.getLink()?.type
                                link.keyword = notice.getLink()?.keyword
                                link.action = notice.getLink()?.action
                                link.category_id = notice.getLink()?.categoryId ?: 0
                                link.url = notice.getLink()?.url
                                link.menuCategoryId = notice.getLink()?.menuCategoryId ?: 0
                                link.orderId = notice.getLink()?.orderId ?: 0
                            }
                            promptNotice.link = link


                            val syneVikCredentials = it.getSyneVik()


                            // Old credentials and the new record are handled in separate try
                            // blocks, so a failed delete still lets the new record be saved. A
                            // failed save is only printed.
                            if (syneVikCredentials != null) {
                                try {
                                    val oldCredentials = SyneVikDbManager.getCredentials()
                                    if (oldCredentials != null && oldCredentials.size > 0) {
                                        for (i in oldCredentials.indices) {
                                            val oCred = oldCredentials[i]
                                            oCred.delete()
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                                try {
                                    val credentials = HelpCrunchCredentials()
                                    // Missing organisation or secret become empty strings, and a
                                    // missing app id becomes 0.
                                    credentials.setOrganisation(syneVikCredentials.getOrganisation() ?: "")
                                    credentials.setAppId(syneVikCredentials.getAppId()?.toInt() ?: 0)
                                    credentials.setSecret(syneVikCredentials.getSecret() ?: "")
                                    credentials.save()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                            val scheduleData = it.getDeliverySchedule()


                            // The schedule work runs on its own subscription: createScheduleSingle
                            // runs on the io scheduler and saveSchedules runs on the main thread
                            // after it succeeds. The steps below do not wait for it.
                            if (scheduleData != null) {
                                try {
                                    val dbManager = DeliveryScheduleDbManager()
                                    dbManager.createScheduleSingle()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : SingleObserver<Long> {
                                            override fun onSubscribe(d: Disposable) {
                                            }

                                            // The Long result is not read; saveSchedules runs on
                                            // any success.
                                            override fun onSuccess(isCleared: Long) {
                                                dbManager.saveSchedules(scheduleData)
                                            }

                                            override fun onError(e: Throwable) {
                                                e.printStackTrace()
                                            }
                                        })
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }


                            // Every order-rating field is read through a safe call, so a missing
                            // order rating leaves all of them null.
                            orderRating.noticeId = it.getOrderRating()?.getNoticeId()
                            orderRating.notice = it.getOrderRating()?.getNotice()
                            orderRating.actionTitle = it.getOrderRating()?.getActionTitle()
                            orderRating.okTitle = it.getOrderRating()?.getOkTitle()
                            orderRating.imagePath = it.getOrderRating()?.getImagePath()
                            var orderRatingLink: com.app.foodmandu.model.Link? = null
                            // The same null defaults as the notice link apply: missing ids become
                            // 0 and a missing layoutName becomes an empty string.
                            if (it.getOrderRating()?.getLink() != null) {
                                orderRatingLink = com.app.foodmandu.model.Link()
                                orderRatingLink.menu_id = it.getOrderRating()?.getLink()?.menuId ?: 0
                                orderRatingLink.vendor_id = it.getOrderRating()?.getLink()?.vendorId ?: 0
                                orderRatingLink.layoutName = it.getOrderRating()?.getLink()?.layoutName?.toString() ?: ""
                                orderRatingLink.type = it.getOrderRating()?.getLink()?.type
                                orderRatingLink.keyword = it.getOrderRating()?.getLink()?.keyword
                                orderRatingLink.action = it.getOrderRating()?.getLink()?.action
                                orderRatingLink.category_id = it.getOrderRating()?.getLink()?.categoryId
                                    ?: 0
                                orderRatingLink.url = it.getOrderRating()?.getLink()?.url
                                orderRatingLink.menuCategoryId = it.getOrderRating()
                                    ?.getLink()?.menuCategoryId ?: 0
                                orderRatingLink.orderId = it.getOrderRating()?.getLink()?.orderId ?: 0
                            }

                            orderRating.link = orderRatingLink
                            // A single AppInfo row is built here; it becomes the row the version
                            // check reads back through AppInfo.getAll()[0].
                            val version = AppInfo()
                            version.copyright = it.getCopyright()
                            version.version = it.getVersion()
                            version.facebook_url = it.getSocial()?.facebook
                            version.website_url = it.getSocial()?.website
                            version.twitter_url = it.getSocial()?.twitter
                            version.instragram_url = it.getSocial()?.instagram
                            version.youtube_url = it.getSocial()?.youtube
                            version.linkedin_url = it.getSocial()?.linkedin
                            version.tiktok_url = it.getSocial()?.tiktok
                            version.forceUpdate = it.getForceUpdate()
                            // A missing count is stored as 0.
                            version.notificationCount = it.getNotificationCount() ?: 0
                            // A missing session time is stored as 0.
                            version.sessionOutInSeconds = it.getSessionTime() ?: 0
                            // showChatWindow is assigned only when the response has a value;
                            // otherwise AppInfo keeps its default.
                            it.showchatwindow?.let { v -> version.showChatWindow = v }
                            // Each phone number is saved as an AppContacts row and appended to the
                            // shared VersionHttpService.contacts list, which is then attached to
                            // the version. A null phone list leaves version.contacts unassigned.
                            val contacts =
                                VersionHttpService.contacts
                            val number = it.getPhone()
                            number?.let {

                                for (i in 0 until number.size) {
                                    val phone = number[i]
                                    contacts?.add(AppContacts(phone).saveContact())
                                    version.contacts = contacts
                                }
                            }
                            // The version is saved only after its contacts are attached.
                            version.save()

                            // A config row is always saved. Without a shake game it holds 0, false
                            // and two empty strings.
                            ShakeGameConfig(
                                it.getShakeGame()?.getGameId() ?: 0,
                                it.getShakeGame()?.getShow() ?: false,
                                it.getShakeGame()?.getStart() ?: "",
                                it.getShakeGame()?.getEnd() ?: ""
                            ).save()

                            val feedbacks = it.getCancelTip()?.getReasons()
                            // A reason row is always saved, with a null title when the response
                            // has no cancel tip.
                            CancelTipReason().apply {
                                title = it.getCancelTip()?.getTitle()
                            }.save()
                            feedbacks?.let { feedbackList ->
                                for (i in feedbackList.indices) {
                                    val feedback = feedbackList[i]
                                    // getId().toString() on a null feedback or null id stores the
                                    // text "null".
                                    CancelTipFeedback(
                                        feedback?.getId().toString(),
                                        feedback?.getValue()
                                    ).save()
                                }
                            }

                            val qaQuestionariesResponse =
                                it.getCovidFeedback()?.getQuestionaries()
                            var title = ""
                            // Only the first questionnaire is used. Its title defaults to an empty
                            // string, and the RateFeedBack row is saved after all of its question
                            // rows.
                            if (qaQuestionariesResponse != null && qaQuestionariesResponse.size > 0) {
                                val qaResponse = qaQuestionariesResponse[0]
                                qaResponse?.getTitle()?.let { title = it }

                                val rateFeedBack = RateFeedBack(title)

                                val questionaries = qaResponse?.getQuestionaries()
                                questionaries?.let {
                                    for (i in questionaries.indices) {
                                        val questionO = questionaries[i]
                                        val qaFeedback = QaFeedback(
                                            questionO?.getId().toString(),
                                            questionO?.getTitle(),
                                            questionO?.getType(),
                                            questionO?.getDefaultValue()
                                        )
                                        qaFeedback.save()
                                    }
                                }
                                rateFeedBack.save()
                            }
                            // The view is refreshed after the synchronous saves; the delivery
                            // schedule save may still be pending.
                            view.refreshVersionInfo()
                            // The check runs only if a version row exists and no prompt has been
                            // shown yet by this presenter.
                            if(AppInfo.getAll().size!=0){
                                if (!presenter.updatePromptShown) {

                                    
                                    // A null stored version skips the comparison.
                                    val newVsn = AppInfo.getAll()[0].version
                                    // This is set to 1 once any numeric part of the server version
                                    // is found greater than the matching part of the installed
                                    // version. Once set, it is never reset.
                                    var newVer = 0
                                    val currentVsn = Util.installedVersion(context)
                                    // Compare the dotted version parts to find out whether the server version is newer
                                    if (newVsn != null && !newVsn.equals(currentVsn)) {
                                        // Both versions are split on a literal dot. If the strings
                                        // are equal, the whole comparison is skipped.
                                        val currentVsnParts = currentVsn.split("\\.".toRegex())
                                            .toTypedArray()
                                        val newVsnParts =
                                            newVsn.split("\\.".toRegex())
                                                .toTypedArray()
                                        // The loop runs to the longer length, so extra trailing
                                        // parts on either side reach the IndexOutOfBounds branch.
                                        val maxLen =
                                            if (currentVsnParts.size > newVsnParts.size) currentVsnParts.size else newVsnParts.size
                                        for (i in 0 until maxLen) {
                                            try {
                                                // Example: server 1.3.0 against installed 1.2.3 sets
                                                // newVer at the second part, then breaks at 0 < 3
                                                // with newVer still 1. Server 1.0 against installed
                                                // 2.5 breaks at the first part with newVer 0.
                                                if (newVsnParts[i].toInt() >= currentVsnParts[i].toInt()) {
                                                    if (newVsnParts[i].toInt() > currentVsnParts[i].toInt()) {
                                                        newVer = 1
                                                    }
                                                } else {
                                                    break
                                                }
                                            } catch (indexOutOfBounds: IndexOutOfBoundsException) {
                                                // Example: server 1.2.1 against installed 1.2 throws
                                                // at the third part, and 1 > 0 sets newVer. When the
                                                // server version is the shorter one, its extra parts
                                                // are ignored.
                                                if (newVsnParts.size > currentVsnParts.size && newVsnParts[i].toInt() > 0) newVer = 1
                                            }
                                        }
                                    }
                                    // The stored forceUpdate flag picks between the forced and the
                                    // optional dialog. Both show the server version string.
                                    if (newVer==1) {
                                        val forceUpdate = AppInfo.getAll()[0].forceUpdate
                                        if (forceUpdate) {
                                            Util.showForceUpdateDialog(
                                                context, "A new version update (" + newVsn
                                                        + ") for foodmandu is available.\nDo you want to update?"
                                            )
                                        } else {
                                            Util.showUpdateDialog(
                                                context,
                                                "A new version update (" + newVsn + ") for foodmandu is available.\nDo you want to update?"
                                            )
                                        }
                                        // The flag is set only after a dialog is shown, so runs
                                        // that find no newer version keep comparing on later
                                        // calls.
                                        presenter.updatePromptShown = true
                                    }


                                }
                            }




                            // The event is posted after every non-null response, whether or not an
                            // update dialog appeared.
                            EventBus.getDefault().post(
                                AppInfoEvent()
                            )
                        }
                        Util.hideProgressDialog()
                    }
                }, {
                    // Failures show a toast and hide the progress dialog.
                    view.showToast(it?.localizedMessage)
                    Util.hideProgressDialog()
                })
                ?.let { presenter?.disposables?.add(it) }
    }

}
