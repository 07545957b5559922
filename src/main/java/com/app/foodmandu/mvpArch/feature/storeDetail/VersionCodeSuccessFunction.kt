/*
 * Stores a fetched app-info response in local tables and may then prompt for an app update. It
 * runs only with a network connection and a non-null response. It first clears the stored app
 * info, contacts, shake-game, store, cancel-tip and feedback rows, then rebuilds them from the
 * response. SyneVik credentials and the delivery schedule are replaced only when the response
 * contains them, and the schedule is written asynchronously. Finally it compares the stored online
 * version with the installed one, at most once per presenter, triggers a store-detail action and
 * posts an AppInfoEvent.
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
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.Questionaries
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The presenter supplies the updateDialogShown flag and execute. The context is used for the
 * network check, the installed version and the dialogs.
 */
class VersionCodeSuccessFunction(private val context: Context,private val presenter: StoreDetailPresenter):Function1<AppInfoResponse?, Unit> {
    override fun invoke(response: AppInfoResponse?) {
        // Without a network connection the whole response is ignored, so every table keeps its
        // previous rows.
        if (!Util.isNetworkConnected(context)) return
        val notice = Notice()
        val orderRatingNotice = Notice()
        // A null response also leaves every table untouched and posts no event.
        if (response != null) {
            // Each table is cleared before its rows are rebuilt below. As a result, the single
            // AppInfo row saved later is the one that AppInfo.getAll()[0] returns in the update
            // check.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            StoreConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val noticeObject = response.getNotice()
            if (response.getNotice() != null) {
                notice.noticeId = noticeObject?.getNoticeId()
                notice.notice = noticeObject?.getNotice()
                notice.actionTitle = noticeObject?.getActionTitle()
                notice.okTitle = noticeObject?.getOkTitle()
                notice.imagePath = noticeObject?.getImagePath()
                notice.type= noticeObject?.getType()

                val apiNoticeLink = noticeObject?.getLink()
                if(apiNoticeLink != null) {
                    val link = com.app.foodmandu.model.Link()
                    // Missing numeric link ids become 0 and a missing layout name becomes an empty
                    // string. For example, a link with only a vendor id of 12 gets vendor_id 12,
                    // and menu_id, category_id, menuCategoryId and orderId all 0.
                    link.vendor_id = (apiNoticeLink.getVendorId()?.toLong() ?: 0)
                    link.menu_id = (apiNoticeLink.getMenuId()?.toLong() ?: 0)
                    link.layoutName = apiNoticeLink.getLayoutName()?.toString() ?: ""
                    link.type= apiNoticeLink.getType()
                    link.keyword = apiNoticeLink.getKeyword()
                    link.action = apiNoticeLink.getAction()
                    link.category_id = (apiNoticeLink.getCategoryId()?.toLong() ?: 0)
                    link.url= apiNoticeLink.getUrl()
                    link.menuCategoryId= (apiNoticeLink.getMenuCategoryId()?.toLong() ?: 0)
                    link.orderId = (apiNoticeLink.getOrderId()?.toLong() ?: 0)
                    notice.link = link
                }
            }


            val syneVikCredentialsObject = response.getSyneVik()
            if(syneVikCredentialsObject != null) {
                try {
                    // Old credentials are deleted only when the response carries a SyneVik
                    // block. A failed delete is logged, and the save below still runs.
                    val storedCredentials = SyneVikDbManager.getCredentials()
                    if (!storedCredentials.isNullOrEmpty()) {
                        for (credentials in storedCredentials) {
                            credentials.delete()
                        }
                    }
                } catch (e:Exception){
                    e.printStackTrace()
                }
                // This step runs in its own try after the delete. If building or saving the
                // credentials fails, the error is printed and the table is left with no
                // credentials.
                try {
                    val syneVikCredentials : HelpCrunchCredentials = HelpCrunchCredentials()
                    // A missing organisation or secret becomes an empty string, and a missing app
                    // id becomes 0.
                    syneVikCredentials.setOrganisation(syneVikCredentialsObject.getOrganisation() ?: "")
                    syneVikCredentials.setAppId(syneVikCredentialsObject.getAppId()?.toInt() ?: 0)
                    syneVikCredentials.setSecret(syneVikCredentialsObject.getSecret() ?: "")
                    syneVikCredentials.save()
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }


            val deliverySchedule = response.getDeliverySchedule()
            // The schedule is rebuilt only when it is present. createScheduleSingle runs on the io
            // scheduler, and ParseDeliveryScheduleObserver then saves each item on the main
            // thread. These rows can therefore be written after the rest of this method has
            // finished.
            if(deliverySchedule != null) {
                try{
                    val dbManager = DeliveryScheduleDbManager()
                    dbManager.createScheduleSingle().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ParseDeliveryScheduleObserver(deliverySchedule, dbManager))

                } catch (e:Exception){
                    // This catch sees only errors thrown while setting up the subscription;
                    // failures inside the Single go to the observer's onError.
                    e.printStackTrace()
                }

            }

//            Order rating

            val orderRating = response.getOrderRating()
            // Order-rating fields are copied only when the rating is present. The safe call on the
            // next statement also skips the link step for a null rating.
            if (orderRating != null) {
                orderRatingNotice.noticeId = orderRating.getNoticeId()
                orderRatingNotice.notice = orderRating.getNotice()
                orderRatingNotice.actionTitle = orderRating.getActionTitle()
                orderRatingNotice.okTitle = orderRating.getOkTitle()
                orderRatingNotice.imagePath = orderRating.getImagePath()

            }

            val newOrderRatingLink = orderRating?.getLink()

            if(newOrderRatingLink != null) {
                val link = com.app.foodmandu.model.Link()
                // Uses the same defaults as the notice link: absent ids become 0 and an absent
                // layout name becomes an empty string.
                link.vendor_id = (newOrderRatingLink.getVendorId()?.toLong() ?: 0)
                link.menu_id = (newOrderRatingLink.getMenuId()?.toLong() ?: 0)
                link.layoutName = newOrderRatingLink.getLayoutName()?.toString() ?: ""
                link.type= newOrderRatingLink.getType()
                link.keyword = newOrderRatingLink.getKeyword()
                link.action = newOrderRatingLink.getAction()
                link.category_id = (newOrderRatingLink.getCategoryId()?.toLong() ?: 0)
                link.url= newOrderRatingLink.getUrl()
                link.menuCategoryId= (newOrderRatingLink.getMenuCategoryId()?.toLong() ?: 0)
                link.orderId = (newOrderRatingLink.getOrderId()?.toLong() ?: 0)
                orderRatingNotice.link = link
            }

//            App info

            val appInfo = AppInfo()
            appInfo.setCopyright(response.getCopyright())
            appInfo.setVersion(response.getVersion())
            // Each social link goes through a safe call, so every link is null when the social
            // block is absent.
            appInfo.setFacebook_url(response.getSocial()?.getFacebook())
            appInfo.setWebsite_url(response.getSocial()?.getWebsite())
            appInfo.setTwitter_url(response.getSocial()?.getTwitter())
            appInfo.setInstragram_url(response.getSocial()?.getInstagram())
            appInfo.setYoutube_url(response.getSocial()?.getYoutube())
            appInfo.setLinkedin_url(response.getSocial()?.getLinkedin())
            appInfo.setTiktok_url(response.getSocial()?.getTiktok())
            appInfo.setForceUpdate(response.getForceUpdate())
            // The notification count is set only when present; otherwise AppInfo keeps its default.
            response.getNotificationCount()?.let { appInfo.setNotificationCount(it) }
            // A missing session time is stored as 0 seconds; a session time of 900 becomes 900L.
            appInfo.setSessionOutInSeconds(response.getSessionTime()?.toLong() ?: 0)
            val showchatwindow = response.getShowchatwindow()
            // Without the flag, AppInfo keeps its default chat-window setting.
            if (showchatwindow != null) {
                appInfo.setShowChatWindow(showchatwindow)
            }

            val phone = response.getPhone()
            if (phone != null) {
                // Each phone entry is saved as a contact and appended to the list held in
                // VersionHttpService.contacts, and that same list is set on appInfo on every pass.
                // If the list is null, nothing is appended and setContacts receives null.
                for (i in 0 until phone.size) {
                    val appContacts = AppContacts(phone[i])
                    val contacts = VersionHttpService.contacts
                    contacts?.add(appContacts.saveContact())
                    appInfo.setContacts(contacts)
                }
            }


            // appInfo is saved once, after all its fields and contacts have been set.
            appInfo.save()

            //            Shake game

            val shakeGame = response.getShakeGame()

            // A config row is saved even without a shake-game block; in that case it has id 0,
            // show false and empty start and end strings.
            ShakeGameConfig(shakeGame?.getGameId() ?: 0,shakeGame?.getShow() ?: false,shakeGame?.getStart() ?: "",shakeGame?.getEnd() ?: "").save()

//            End of Shake game

//            Store

            val store = response.getStore()

            // A store row is always saved; with no store block, every one of its fields is null.
            StoreConfig(store?.getShowStoreMenu(),store?.getImage(),store?.getSubTitle(),store?.getOutOfService(),store?.getStoreId(),store?.getTitle(),store?.getButtonText(),store?.getVendorId()).save()

//            End of store

//            Cancel Tip

            val cancelTip = response.getCancelTip()
            val cancelTipReasonArrayList = cancelTip?.getReasons()

            // A title row is saved even when there is no cancel-tip block, and its title is then
            // null.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.setTitle(cancelTip?.getTitle())
            cancelTipReason.save()

            if (cancelTipReasonArrayList != null) {
                for (cancelTipReasonObj in cancelTipReasonArrayList) {
                    // toString on a nullable value gives the text "null", so a null reason or id
                    // is stored as "null".
                    val id = cancelTipReasonObj?.getId().toString()
                    val value = cancelTipReasonObj?.getValue()
                    val cancelTipFeedback = CancelTipFeedback(id, value)
                    cancelTipFeedback.save()
                }
            }

//            End of Cancel Tip

//           Feedback questionnaire

            val covidFeedback = response.getCovidFeedback()
            val questionary: List<Questionaries?>? = covidFeedback?.getQuestionaries()

            // Only the first questionnaire is stored. An empty or missing list skips the
            // rating-feedback row and its questions entirely.
            if (questionary != null && questionary.isNotEmpty()) {
                val questionaryItem = questionary[0]
                val rateFeedBackObj = RateFeedBack(questionaryItem?.getTitle() ?: "")

                val questionaries = questionaryItem?.getQuestionaries()

                if (questionaries != null) {
                    for (q in questionaries) {

                        // As with cancel reasons, a null question or id is stored as the text
                        // "null".
                        val id = q?.getId().toString()
                        val title = q?.getTitle()
                        val type = q?.getType()
                        val defaultValue = q?.getDefaultValue()
                        val qaFeedback = QaFeedback(id, title, type, defaultValue)

                        qaFeedback.save()


                    }
                }

                // The title row is saved after its questions; a null first entry still saves a row
                // with an empty title.
                rateFeedBackObj.save()
            }



            // Reads the row saved above. The check runs only while updateDialogShown is false, so
            // a presenter prompts at most once.
            if (AppInfo.getAll().size != 0) {
                if (!presenter.updateDialogShown) {
                    val storedAppInfo = AppInfo.getAll()[0] as AppInfo
                    // A null stored version skips the check, so no update is offered.
                    val onlineVersion = storedAppInfo.getVersion()
                    val installedVersion = Util.installedVersion(context)
                    var newVersionIntent = false
                    // Equal version strings skip the comparison, and so does a null stored
                    // version.
                    if (onlineVersion != null && onlineVersion != installedVersion) {
                        val currentVerArray =
                            installedVersion.split("\\.".toRegex()).toTypedArray()
                        val onlineVerArray =
                            onlineVersion.split("\\.".toRegex()).toTypedArray()
                        // The loop bound is the larger part count; for installed "1.2" against
                        // online "1.2.1" it is 3.
                        var longestVerCodesLength = currentVerArray.size
                        if (onlineVerArray.size > longestVerCodesLength) {
                            longestVerCodesLength = onlineVerArray.size
                        }

                        // Compares the parts in order until the online part is lower; a missing
                        // installed part counts as newer when the online part there is nonzero
                        var i = 0
                        while (true) {
                            try {
                                // Example: online "2.0" against installed "1.5". Part 0 sets the
                                // flag (2 > 1), then part 1 breaks (0 < 5), so an update is
                                // offered. For online "1.5" against installed "2.0", the loop
                                // breaks at part 0 with no flag.
                                if (i >= longestVerCodesLength || onlineVerArray[i].toInt() < currentVerArray[i].toInt()) {
                                    break
                                }
                                if (onlineVerArray[i].toInt() > currentVerArray[i].toInt()) {
                                    newVersionIntent = true
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // Example: online "1.2.1" against installed "1.2". At part 2,
                                // reading the installed part throws, the online part 1 is above 0,
                                // and the flag is set. With the two versions swapped, the online
                                // read throws, the size test fails and no flag is set.
                                if (onlineVerArray.size > currentVerArray.size && onlineVerArray[i].toInt() > 0) {
                                    newVersionIntent = true
                                }
                            }
                            i++
                        }
                    }

                    if (newVersionIntent) {
                        // The force-update flag is read from the stored row, not from the
                        // response.
                        val forceUpdate = (AppInfo.getAll()[0] as AppInfo).getForceUpdate()
                        val message = "A new version update (" + onlineVersion + ") for tastora is available.\nDo you want to update?"
                        // A forced update uses the force dialog and any other update uses the
                        // ordinary one. In both cases the flag set next stops further prompts from
                        // this presenter.
                        if (forceUpdate) {
                            Util.showForceUpdateDialog(context, message)
                        } else {
                            Util.showUpdateDialog(context, message)
                        }
                        presenter.updateDialogShown = true
                    }
                }
            }

            // This runs only after every synchronous table write above; the delivery schedule may
            // still be saving.
            presenter.execute(StoreDetailViewAction(presenter, 1))


            // Posted last, so subscribers to the default EventBus are notified after the stored
            // app info has been rebuilt.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
