/*
 * Handles a successful app-info response. When the context is still valid and a response arrived,
 * it empties the locally stored app tables and refills them from the response. It then tells the
 * view that storage is done, may show one update dialog per presenter, and posts an AppInfoEvent.
 * The presenter's updateDialogShown flag is the only state it shares, and the progress dialog is
 * dismissed at the end.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.content.Context
import com.activeandroid.Model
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
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class VersionCodeSuccessHandler(
    private val context: Context,
    private val presenter: OrderNotificationPresenter,
    private val view: OrderNotificationView
) : Function1<AppInfoResponse?, Unit> {
    override fun invoke(result: AppInfoResponse?) {
        // An invalid context returns before anything else, so the progress dialog is not dismissed
        // on this path.
        if (!Util.isContextValid(context)) {
            return
        }

        val notice = Notice()
        val orderNotice = Notice()

        // A null response skips storage, the view callback, the update check and the event. Only
        // the progress dialog is dismissed.
        if (result != null) {
            // Emptying first means a response replaces the old rows instead of adding to them.
            // AppInfo, ShakeGameConfig and CancelTipReason get a new row even when their response
            // fields are missing. The other tables are refilled only when the response carries
            // data for them.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            val apiNotice = result.notice

            // Copies the API notice onto a local Notice. Link ids missing from the response become
            // 0 rather than null.
            apiNotice?.let {
                notice.noticeId = it.noticeId
                notice.notice = it.notice
                notice.actionTitle = it.actionTitle
                notice.okTitle = it.okTitle
                notice.imagePath = it.imagePath
                notice.type = it.type
                it.link?.let {
                    notice.link = Link().apply {
                        this.vendor_id = it.vendorId ?: 0
                        this.menu_id = it.menuId ?: 0
                        // A null layoutName becomes an empty string.
                        this.layoutName = it.layoutName?.toString() ?: ""
                        this.type = it.type
                        this.keyword = it.keyword
                        this.action = it.action
                        this.category_id = it.categoryId ?: 0
                        this.url = it.url
                        this.menuCategoryId = it.menuCategoryId ?: 0
                        this.orderId = it.orderId ?: 0
                    }
                }
            }

            // Add the SyneVik credentials into the local database
            result.syneVik?.let { syneVik ->
                try {
                    // Old credential rows are deleted first, so only the newly saved set remains.
                    // The delete and the save each have their own try, so a failed delete still
                    // lets the save run.
                    val savedCredentials = SyneVikDbManager.getCredentials()
                    if (!savedCredentials.isNullOrEmpty()) {
                        for (credentials in savedCredentials) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    // A missing organisation or secret is stored as empty text, and a missing
                    // appId as 0.
                    credentials.organisation = syneVik.organisation ?: ""
                    credentials.appId = syneVik.appId?.toInt() ?: 0
                    credentials.secret = syneVik.secret ?: ""
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Store the delivery schedule in the local database
            result.deliverySchedule?.let { schedule ->
                try {
                    // createScheduleSingle runs on the io scheduler, and saveSchedules runs
                    // afterwards on the main thread. The schedule is therefore saved
                    // asynchronously and can finish after onAppInfoSaved and the event below. An
                    // error in either step is only printed.
                    val manager = DeliveryScheduleDbManager()
                    manager.createScheduleSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<Any> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onSuccess(t: Any) {
                                manager.saveSchedules(schedule)
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Builds the order-rating notice the same way as the notice above, but also maps
            // productId. It does not copy a type.
            result.orderRating?.let { orderRating ->
                orderNotice.noticeId = orderRating.noticeId
                orderNotice.notice = orderRating.notice
                orderNotice.actionTitle = orderRating.actionTitle
                orderNotice.okTitle = orderRating.okTitle
                orderNotice.imagePath = orderRating.imagePath

                orderRating.link?.let { link ->
                    orderNotice.link = Link().apply {
                        this.vendor_id = link.vendorId ?: 0
                        this.menu_id = link.menuId ?: 0
                        this.layoutName = link.layoutName?.toString() ?: ""
                        this.type = link.type
                        this.keyword = link.keyword
                        this.action = link.action
                        this.productId = link.productId ?: 0
                        this.category_id = link.categoryId ?: 0
                        this.url = link.url
                        this.menuCategoryId = link.menuCategoryId ?: 0
                        this.orderId = link.orderId ?: 0
                    }
                }
            }

            // Social links are null when the social block is missing. A missing sessionTime
            // becomes 0, and showChatWindow is set only when the response has it.
            val info = AppInfo()
            info.setCopyright(result.copyright)
            info.setVersion(result.version)
            info.setFacebook_url(result.social?.facebook)
            info.setWebsite_url(result.social?.website)
            info.setTwitter_url(result.social?.twitter)
            info.setInstragram_url(result.social?.instagram)
            info.setYoutube_url(result.social?.youtube)
            info.setLinkedin_url(result.social?.linkedin)
            info.setTiktok_url(result.social?.tiktok)
            info.setForceUpdate(result.forceUpdate)
            // A missing notificationCount is stored as 0.
            info.setNotificationCount(result.notificationCount ?: 0)
            info.setSessionOutInSeconds(result.sessionTime ?: 0)
            result.showchatwindow?.let {
                info.setShowChatWindow(it)
            }
            val phones = result.phone
            if (phones != null) {
                // Each phone number is saved as a contact and appended to the shared
                // VersionHttpService.contactList, which is then set on info. If that list is null,
                // the safe call skips saveContact entirely and info receives null. The list is not
                // cleared here.
                for (i in 0 until phones.size) {
                    val phoneNumber = phones[i]
                    val contacts = VersionHttpService.contactList
                    contacts?.add(AppContacts(phoneNumber).saveContact())
                    info.setContacts(contacts)
                }
            }
            info.save()

            // A config row is saved even without a shakeGame block, with id 0, show false and
            // empty start and end.
            val shakeGame = result.shakeGame
            ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                shakeGame?.show ?: false,
                shakeGame?.start ?: "",
                shakeGame?.end ?: ""
            ).save()

            val cancelTip = result.cancelTip
            val reasons = cancelTip?.reasons
            // One reason row holding the title is always saved. Each reason becomes a feedback row
            // whose id is the text of the item id, so 7 becomes "7", and a null item gives "null".
            val reason = CancelTipReason()
            reason.title = cancelTip?.title
            reason.save()
            if (reasons != null) {
                for (i in 0 until reasons.size) {
                    val item = reasons[i]
                    CancelTipFeedback(item?.id.toString(), item?.value).save()
                }
            }

            val questionaries = result.covidFeedback?.questionaries
            // Only the first questionary is stored. Its nested questions become QaFeedback rows,
            // then its title is saved as one RateFeedBack row, and any later questionaries are
            // ignored.
            if (!questionaries.isNullOrEmpty()) {
                val firstQuestionary = questionaries[0]
                val rateFeedBack: Model = RateFeedBack(firstQuestionary?.title ?: "")
                firstQuestionary?.questionaries?.let { items ->
                    for (item in items) {
                        QaFeedback(
                            item?.id.toString(),
                            item?.title,
                            item?.type,
                            item?.defaultValue
                        ).save()
                    }
                }
                rateFeedBack.save()
            }

            // The view hears this before the update check and the event, and possibly before the
            // delivery schedule is saved.
            view.onAppInfoSaved()

            // updateDialogShown is set only after a dialog is shown. A response without a newer
            // version leaves it false, so later responses check again.
            if (AppInfo.getAll().size != 0 && !presenter.updateDialogShown) {
                val activity: Context = context
                val gotVersion: String? = AppInfo.getAll().get(0).version
                var updateAvail = false
                val currVersion = Util.installedVersion(context)
                // Versions are compared part by part as integers, stopping at the first part where
                // the server's value is lower. For installed 1.5.3 and server 2.0.1, part 0 gives
                // 2 > 1 and marks an update, then part 1 gives 0 < 5 and stops, and the update
                // stays marked. For installed 1.2 and server 1.2.1, part 2 is missing locally, so
                // the catch marks an update because the server has more parts and 1 > 0. For
                // installed 1.2.0 and server 1.2, no update is marked.
                if (gotVersion != null && currVersion != gotVersion) {
                    val curr =
                        currVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val got =
                        gotVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val length = if (got.size > curr.size) got.size else curr.size
                    for (i in 0 until length) {
                        try {
                            if (got[i].toInt() >= curr[i].toInt()) {
                                if (got[i].toInt() > curr[i].toInt())
                                    updateAvail = true
                            } else
                                break
                        } catch (e: IndexOutOfBoundsException) {
                            if (got.size >
                                curr.size && got[i].toInt() > 0
                            )
                                updateAvail = true
                        }
                    }
                }

                if (updateAvail) {
                    // The forceUpdate flag of the first stored row chooses between the
                    // force-update dialog and the ordinary one. Both show the server's version in
                    // the message.
                    val force = AppInfo.getAll().get(0).forceUpdate

                    if (force)
                        Util.showForceUpdateDialog(
                            activity,
                            "A new version update ($gotVersion) for foodmandu is available.\nDo you want to update?"
                        )
                    else
                        Util.showUpdateDialog(
                            activity,
                            "A new version update ($gotVersion) for foodmandu is available.\nDo you want to update?"
                        )
                    presenter.updateDialogShown = true
                }
            }

            // Posted only for a non-null response, after all of the synchronous storage above.
            EventBus.getDefault().post(AppInfoEvent())
        }

        // Runs for both null and non-null responses, as long as the context was valid.
        Util.dismissProgressDialog()
    }
}
