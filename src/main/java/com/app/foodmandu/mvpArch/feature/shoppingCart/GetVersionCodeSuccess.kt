/*
 * Handles a loaded app-info response, but only when the context is still valid and the response is
 * non-null. It empties the locally stored app-info tables and rebuilds them from the response: the
 * AppInfo row, contacts, shake game, cancel-tip reasons and feedback questions. It also replaces
 * the chat credentials and starts saving the delivery schedule. It then opens home and compares
 * the server version with the installed one, which may show an update dialog. The presenter's
 * updateDialogShown flag limits that dialog to one per presenter. An AppInfoEvent is posted at the
 * end for EventBus subscribers.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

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
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

internal class GetVersionCodeSuccess(
    val context: Context,
    private val presenter: ShoppingCartPresenter,
    private val view: ShoppingCartView
) : (AppInfoResponse?) -> Unit {
    override fun invoke(response: AppInfoResponse?) {
        // Stops early when Util.isContextValid rejects the context, so nothing is cleared, saved
        // or shown.
        if (!Util.isContextValid(context)) return

        // Both notices start as empty models and are filled only when the response carries the
        // matching section.
        val appInfoNoticeModel = Notice()
        val orderRatingNoticeModel = Notice()

        // A null response does nothing at all: no clearing, no navigation and no event.
        response?.let { infoResponse ->
            AppInfo.deleteAll()
            // The tables are emptied before anything is saved, so each response replaces the
            // earlier rows instead of adding to them.
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            val res = infoResponse.notice
            infoResponse.notice?.let {
                // res is the same notice that let just checked, so the safe calls on it here never
                // see null.
                appInfoNoticeModel.noticeId = res?.noticeId
                appInfoNoticeModel.notice = res?.notice
                appInfoNoticeModel.actionTitle = res?.actionTitle
                appInfoNoticeModel.okTitle = res?.okTitle
                appInfoNoticeModel.imagePath = res?.imagePath
                appInfoNoticeModel.type = res?.type

                res?.link?.let { link ->
                    val linkModel = Link()
                    // Missing ids are stored as 0L, never null.
                    linkModel.vendor_id = link.vendorId ?: 0L
                    linkModel.menu_id = link.menuId ?: 0L
                    // A missing layout name becomes an empty string.
                    linkModel.layoutName = link.layoutName?.toString() ?: ""
                    linkModel.type = link.type
                    linkModel.keyword = link.keyword
                    linkModel.action = link.action
                    linkModel.category_id = (link.categoryId ?: 0L).toLong()
                    linkModel.url = link.url
                    linkModel.menuCategoryId = link.menuCategoryId ?: 0L
                    linkModel.orderId = link.orderId ?: 0L
                    appInfoNoticeModel.link = linkModel
                }
            }

            // Old credential rows are deleted before the new one is saved, and each step catches
            // its own exception. A failed delete still lets the save run.
            infoResponse.syneVik?.let { syneVik ->
                // delete old credentials
                try {
                    val credentials = SyneVikDbManager.getCredentials()
                    credentials?.forEach {
                        it.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // save new credentials
                try {
                    val syneVikCredentials = HelpCrunchCredentials()
                    syneVikCredentials.organisation = syneVik.organisation ?: ""
                    // A missing appId becomes 0. If toInt throws, the catch below skips the save,
                    // and the old rows are already gone.
                    syneVikCredentials.appId = (syneVik.appId?.toInt() ?: 0)
                    syneVikCredentials.secret = syneVik.secret ?: ""
                    syneVikCredentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            infoResponse.deliverySchedule?.let { deliverySchedule ->
                try {
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    // The schedule Single runs on the io scheduler, and
                    // ParseDeliveryScheduleObserver handles its result on the main thread. This
                    // call returns first, so the schedule rows can be written after openHome and
                    // after the event at the end.
                    val deliveryScheduleSingle = deliveryScheduleDbManager.createScheduleSingle()
                    deliveryScheduleSingle.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ParseDeliveryScheduleObserver(deliverySchedule, deliveryScheduleDbManager))
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }


            infoResponse.orderRating?.let { orderRating ->
                orderRatingNoticeModel.noticeId = orderRating.noticeId
                orderRatingNoticeModel.notice = orderRating.notice
                orderRatingNoticeModel.actionTitle = orderRating.actionTitle
                orderRatingNoticeModel.okTitle = orderRating.okTitle
                orderRatingNoticeModel.imagePath = orderRating.imagePath
            }

            // The rating link needs an orderRating, since a null orderRating makes link null.
            // Unlike the notice link, this one also copies productId.
            infoResponse.orderRating?.link?.let { link ->
                val linkModel = Link()
                linkModel.vendor_id = link.vendorId ?: 0L
                linkModel.menu_id = link.menuId ?: 0L
                linkModel.layoutName = link.layoutName?.toString() ?: ""
                linkModel.type = link.type
                linkModel.keyword = link.keyword
                linkModel.action = link.action
                linkModel.productId = link.productId ?: 0L
                linkModel.category_id = (link.categoryId ?: 0L)
                linkModel.url = link.url
                linkModel.menuCategoryId = link.menuCategoryId ?: 0L
                linkModel.orderId = link.orderId ?: 0L
                orderRatingNoticeModel.link = linkModel
            }

            // The AppInfo table was emptied above, so this is the row that the version check later
            // reads through getAll()[0].
            val appInfoModel = AppInfo()

            //save copyright
            appInfoModel.copyright = infoResponse.copyright

            //saving new version code ... if not matching will display updateDialog
            appInfoModel.version = infoResponse.version

            //saving socials
            appInfoModel.facebook_url = infoResponse.social?.facebook
            appInfoModel.website_url = infoResponse.social?.website
            appInfoModel.twitter_url = infoResponse.social?.twitter
            appInfoModel.instragram_url = infoResponse.social?.instagram
            appInfoModel.youtube_url = infoResponse.social?.youtube
            appInfoModel.linkedin_url = infoResponse.social?.linkedin
            appInfoModel.tiktok_url = infoResponse.social?.tiktok
            appInfoModel.forceUpdate = infoResponse.forceUpdate
            appInfoModel.notificationCount = infoResponse.notificationCount ?: 0



            //session out in seconds, default value is 0
            appInfoModel.sessionOutInSeconds = infoResponse.sessionTime ?: 0
            // When the response omits showchatwindow, the model keeps its own default.
            infoResponse.showchatwindow?.let {
                appInfoModel.showChatWindow = it
            }


            //saving Contacts
            infoResponse.phone?.let { contacts_ ->
                for(contact in contacts_){
                    // Each contact is saved and appended to the shared VersionHttpService.contacts
                    // list. If that list is null, the add is skipped and the model gets null. The
                    // same list is reassigned on every pass.
                    VersionHttpService.contacts?.add(AppContacts(contact).saveContact())
                    appInfoModel.contacts = VersionHttpService.contacts
                }
            }


            //save appInfo
            appInfoModel.save()

            //save App Shake config
            val shakeGameConfig = ShakeGameConfig(
                infoResponse.shakeGame?.gameId ?: 0,
                infoResponse.shakeGame?.show ?: false,
                infoResponse.shakeGame?.start ?: "",
                infoResponse.shakeGame?.end ?: ""
            )
            // Missing fields become 0, false or empty strings, so one shake game row is saved even
            // when the response has no shakeGame section.
            shakeGameConfig.save()


            //save CancelFeedBack
            val cancelFeedbackList = infoResponse.cancelTip?.reasons
            // A CancelTipReason row is saved even when cancelTip is absent, with a null title.
            // Reason entries are saved only when the list exists.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = infoResponse.cancelTip?.title
            cancelTipReason.save()
            if (cancelFeedbackList != null) {
                for (cancelFeedBackTitle in cancelFeedbackList) {
                    // The id goes through a string template, so a null entry or id is stored as
                    // the text "null".
                    val cancelTipFeedback = CancelTipFeedback(
                        "${cancelFeedBackTitle?.id}",
                        cancelFeedBackTitle?.value
                    )
                    cancelTipFeedback.save()
                }
            }
            val questionaries = infoResponse.covidFeedback?.questionaries
            // Only the first questionnaire category is used; with three categories, the questions
            // of the second and third are never saved. The RateFeedBack row is saved after its
            // questions, with an empty title when the category or its title is null.
            if (!questionaries.isNullOrEmpty()) {
                val rateCat = questionaries[0]
                val rateFeedBack = RateFeedBack(rateCat?.title ?: "")
                val qaFeedbackList = rateCat?.questionaries
                if (!qaFeedbackList.isNullOrEmpty()) {
                    qaFeedbackList.forEach { qaFeedbackTitle ->
                        val qaFeedback = QaFeedback(
                            "${qaFeedbackTitle?.id}",
                            qaFeedbackTitle?.title,
                            qaFeedbackTitle?.type,
                            qaFeedbackTitle?.defaultValue
                        )
                        qaFeedback.save()
                    }
                }
                rateFeedBack.save()
            }
            // Home is opened before the version check, so any update dialog comes after navigation
            // has been requested.
            view.openHome()

            // The check needs a stored AppInfo row and no dialog shown yet by this presenter. The
            // version it reads is the one saved above.
            if (AppInfo.getAll().size != 0 && !presenter.updateDialogShown) {
                val versionName: String? = AppInfo.getAll().get(0).version
                // The server version is compared against the installed version.
                val versionName_old = Util.installedVersion(context)
                var update = false

                // Equal version strings skip the comparison entirely.
                if (versionName != null && versionName_old != versionName) {
                    val vals1 = versionName_old.split("\\.".toRegex()).toTypedArray() //current app version
                    val vals2 =
                        versionName.split("\\.".toRegex()).toTypedArray() //version returns from webservice model

                    val v1Length = vals1.size
                    val v2Length = vals2.size
                    var length = v1Length
                    // length is the larger part count, so the loop also visits parts that only one
                    // side has.
                    if (v2Length > v1Length) length = v2Length

                    // Parts are compared left to right as integers. A lower server part stops the
                    // loop, while a higher one sets update and the loop goes on. For installed
                    // 1.2.3 and server 1.3.0: 1 equals 1, then 3>2 sets update, then 0<3 breaks,
                    // and update stays true. For installed 2.0 and server 1.9, 1<2 breaks at once
                    // with no update.
                    for (i in 0 until length) {
                        try {
                            if (vals2[i].toInt() < vals1[i].toInt()) break
                            if (vals2[i].toInt() > vals1[i].toInt()) {
                                update = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            // Reached when one side has fewer parts, and only an extra server part
                            // above zero counts as newer. For installed 1.2 and server 1.2.1,
                            // index 2 is missing locally and 1>0 sets update. For installed 1.2.1
                            // and server 1.2, nothing is set.
                            if (vals2.size > vals1.size && vals2[i].toInt() > 0) update = true
                        }
                    }
                }
                if (update) {
                    // forceUpdate is read back from the saved row. It chooses between
                    // Util.showForceUpdateDialog and Util.showUpdateDialog, which both get the
                    // same message.
                    val forceUpdate: Boolean = AppInfo.getAll().get(0).forceUpdate
                    if(forceUpdate) Util.showForceUpdateDialog(context, "A new version update (" + versionName + ") for Tastygo is available.\nDo you want to update?")
                    else Util.showUpdateDialog(context, "A new version update (" + versionName + ") for Tastygo is available.\nDo you want to update?")
                    // Set only when a dialog is shown, so a response with no newer version lets a
                    // later response check again.
                    presenter.updateDialogShown = true
                }
            }

            // Posted after every non-null response, whether or not a dialog was shown.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
