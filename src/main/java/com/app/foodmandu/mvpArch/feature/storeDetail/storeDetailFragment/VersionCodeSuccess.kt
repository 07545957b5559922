/*
 * Takes an app-info response, rewrites the locally stored app settings from it, and may then
 * prompt for an app update. Nothing happens without network or with a null response. Stored model
 * types are cleared first. Then chat credentials, the delivery schedule, app info with contacts,
 * shake game and store config, cancel-tip reasons and rating questions are saved from the
 * response. The stored version is compared with the installed one, guarded by the presenter's
 * updateDialogShown flag. Last, a ShoppingCartViewAction is executed and an AppInfoEvent posted.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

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
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.feature.storeDetail.ParseDeliveryScheduleObserver
import com.app.foodmandu.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * context is used for the network check, the installed version and the dialogs; presenter supplies
 * the updateDialogShown flag and runs the final cart action.
 */
internal class VersionCodeSuccess(val context: Context, val presenter: StoreDetailRevampFragmentPresenter) : Function1<AppInfoResponse?, Unit> {
    override fun invoke(appInfoResponse: AppInfoResponse?) {

        // Returns before touching storage, so without network the earlier stored app info stays as
        // it was even though a response arrived.
        if (!Util.isNetworkAvailable(context)) {
            return
        }
        val notice = Notice()
        val springSaleDialog = Notice()
        // A null response skips everything below, including the cart action and the AppInfoEvent.
        appInfoResponse?.let {
            // deleteAll is called on each of these eight model types before any of them is saved
            // again, so the saves below are not mixed with rows from an earlier response. An
            // exception outside the try blocks further down leaves them cleared but not refilled.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            StoreConfig.deleteAll()

            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()

            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            if (appInfoResponse.notice != null) {
                val noticeCloud = appInfoResponse.notice!!
                notice.noticeId = noticeCloud.noticeId
                notice.notice = noticeCloud.notice
                notice.actionTitle = noticeCloud.actionTitle
                notice.okTitle = noticeCloud.okTitle
                notice.imagePath = noticeCloud.imagePath
                notice.type = noticeCloud.type
                if (noticeCloud.link != null) {
                    val linkCloud = noticeCloud.link!!
                    val link = com.app.foodmandu.model.Link()
                    link.vendor_id = linkCloud.vendorId ?: 0
                    link.menu_id = linkCloud.menuId ?: 0
                    // A null layoutName becomes an empty string.
                    link.layoutName = linkCloud.layoutName?.toString() ?: ""
                    link.type = linkCloud.type
                    link.keyword = linkCloud.keyword
                    link.action = linkCloud.action
                    link.category_id = linkCloud.categoryId ?: 0
                    link.url = linkCloud.url
                    link.menuCategoryId = linkCloud.menuCategoryId ?: 0
                    link.orderId = linkCloud.orderId ?: 0
                    notice.link = link
                }
            }

            // Old credentials are deleted and new ones saved in separate try blocks. If the lookup
            // or a delete throws, the new credentials are still saved. A failure while saving is
            // only printed, and the old ones stay deleted.
            if (appInfoResponse.syneVik != null) {
                val syneVikResponse = appInfoResponse.syneVik!!

                try {
                    val syneVikCredentials = SyneVikDbManager.getCredentials()

                    if (!syneVikCredentials.isNullOrEmpty()) {
                        for (existingSynevikCredentials in syneVikCredentials) {
                            existingSynevikCredentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val credentials = HelpCrunchCredentials()
                    // A missing organisation or secret becomes an empty string, and a missing
                    // appId becomes 0.
                    credentials.organisation = syneVikResponse.organisation ?: ""
                    credentials.appId = syneVikResponse.appId?.toInt() ?: 0
                    credentials.secret = syneVikResponse.secret ?: ""
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // createScheduleSingle runs on the io scheduler and its result is delivered on the
            // Android main thread to ParseDeliveryScheduleObserver. This method does not wait for
            // that work. The try only catches exceptions thrown while building and subscribing;
            // errors emitted later go to the observer.
            if (appInfoResponse.deliverySchedule != null) {
                try {
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    val deliverySchedule = appInfoResponse.deliverySchedule
                    deliveryScheduleDbManager.createScheduleSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ParseDeliveryScheduleObserver(deliverySchedule!!, deliveryScheduleDbManager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (appInfoResponse.orderRating != null) {
                val ratingRatingCloud = appInfoResponse.orderRating!!
                springSaleDialog.noticeId = ratingRatingCloud.noticeId
                springSaleDialog.notice = ratingRatingCloud.notice
                springSaleDialog.actionTitle = ratingRatingCloud.actionTitle
                springSaleDialog.okTitle = ratingRatingCloud.okTitle
                springSaleDialog.imagePath = ratingRatingCloud.imagePath
            }
            if (appInfoResponse.orderRating != null) {
                if (appInfoResponse.orderRating!!.link != null) {
                    val linkCloud = appInfoResponse.orderRating!!.link
                    val link = com.app.foodmandu.model.Link()
                    link.vendor_id = linkCloud?.vendorId ?: 0
                    link.menu_id = linkCloud?.menuId ?: 0
                    link.layoutName = linkCloud?.layoutName?.toString() ?: ""
                    link.type = linkCloud?.type
                    link.keyword = linkCloud?.keyword
                    link.action = linkCloud?.action
                    link.productId = linkCloud?.productId ?: 0
                    link.category_id = linkCloud?.categoryId ?: 0
                    link.url = linkCloud?.url
                    link.menuCategoryId = linkCloud?.menuCategoryId ?: 0
                    link.orderId = linkCloud?.orderId ?: 0
                    springSaleDialog.link = link
                }
            }
            // The version check further down reads app info back through AppInfo.getAll instead of
            // using this object directly.
            val appInfo = AppInfo()
            appInfo.copyright = appInfoResponse.copyright
            appInfo.version = appInfoResponse.version
            val social = appInfoResponse.social
            appInfo.facebook_url = social?.facebook
            appInfo.website_url = social?.website
            appInfo.twitter_url = social?.twitter
            appInfo.instragram_url = social?.instagram
            appInfo.youtube_url = social?.youtube
            appInfo.linkedin_url = social?.linkedin
            appInfo.tiktok_url = social?.tiktok
            // Only an explicit true sets forceUpdate; null and false both store false.
            appInfo.forceUpdate = appInfoResponse.forceUpdate == true
            // A missing notificationCount is stored as 0.
            appInfo.notificationCount = appInfoResponse.notificationCount ?: 0
            // A missing sessionTime is stored as 0 seconds.
            appInfo.setSessionOutInSeconds(appInfoResponse.sessionTime ?: 0)
           // The setter is called only when the response carries a value.
           if (appInfoResponse.showchatwindow != null)
                appInfo.setShowChatWindow(appInfoResponse.showchatwindow!!)
            // Each phone number is saved as a contact only when VersionHttpService.contactList is
            // non-null. appInfo.contacts takes that list as it is, even when it is null.
            val numbers = appInfoResponse.phone
            // With an empty phone list the loop never runs and appInfo.contacts is not assigned
            // before save.
            if (numbers != null) {
                val arraySize = numbers.size
                for (i in 0 until arraySize) {
                    val number = numbers[i]
                    val contacts = VersionHttpService.contactList
                    if (contacts != null) {
                        // Each number becomes one AppContacts, and what goes into the list is the
                        // value saveContact returns, not the AppContacts itself.
                        val appContact = AppContacts(number)
                        contacts.add(appContact.saveContact())
                    }
                    appInfo.contacts = contacts
                }
            }
            // Saved only after the contacts loop, so the contacts assignment is included.
            appInfo.save()
            val shakeGame = appInfoResponse.shakeGame
            // A missing shakeGame block still saves one config, with id 0, show false and empty
            // start and end strings.
            ShakeGameConfig(
                shakeGame?.gameId ?: 0,
                shakeGame?.show ?: false,
                shakeGame?.start ?: "",
                shakeGame?.end ?: ""
            ).save()
            val storeConfig = appInfoResponse.store
            // Unlike the shake game config, store fields are passed as they come, so a missing
            // store block saves a StoreConfig built from nulls.
            StoreConfig(
                storeConfig?.showStoreMenu,
                storeConfig?.image,
                storeConfig?.subTitle,
                storeConfig?.outOfService,
                storeConfig?.storeId,
                storeConfig?.title,
                storeConfig?.buttonText,
                storeConfig?.vendorId
            ).save()

            //Cart Cancel Tip feedback
            val cancelTip = appInfoResponse.cancelTip
            val reasons = cancelTip?.reasons

            // One CancelTipReason is always saved here, with a null title when cancelTip is
            // missing.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTip?.title
            cancelTipReason.save()

            if (reasons != null) {
                var counter = 0

                // Each reason, taken by index, becomes a CancelTipFeedback keyed by its id as
                // text: id 3 becomes "3", and a null reason or id becomes "null".
                while (counter < reasons.size) {
                    val storeReason = reasons[counter]
                    CancelTipFeedback(
                        storeReason?.id.toString(),
                        storeReason?.value
                    ).save()
                    counter += 1
                }
            }


            //Rate App feedback

            val feedBack = appInfoResponse.covidFeedback
            val qaModels =
                feedBack?.questionaries

            // Stays empty when the first entry or its title is null.
            var feedBackTitle = ""

            // Only the first questionaries entry is stored. A null or empty list saves no
            // RateFeedBack and no QaFeedback, so both types stay cleared.
            if (!qaModels.isNullOrEmpty()) {

                val firstFeedbackData = qaModels.get(0)


                firstFeedbackData?.title?.let {
                    feedBackTitle = it
                }

                val rateFeedBack = RateFeedBack(
                    feedBackTitle
                )

                // The questions sit in the first entry's own questionaries list; each is saved as
                // a QaFeedback with its id as text, so a null question or id is saved as "null".
                val feedBackQuestions = firstFeedbackData?.questionaries

                if (feedBackQuestions != null) {
                    var beachTitleCounter = 0

                    while (beachTitleCounter < feedBackQuestions.size) {
                        val feedback = feedBackQuestions[beachTitleCounter]
                        QaFeedback(
                            feedback?.id.toString(),
                            feedback?.title,
                            feedback?.type,
                            feedback?.defaultValue
                        ).save()
                        beachTitleCounter += 1
                    }
                }

                // Saved after its questions, even when the first entry has no question list.
                rateFeedBack.save()
            }

            // The check works on the AppInfo row saved above; with no stored rows no dialog is
            // considered.
            if (AppInfo.getAll().size != 0) {
                // Once this presenter has shown a dialog, later responses skip the comparison
                // entirely.
                if (!presenter.updateDialogShown) {
                    val version = AppInfo.getAll().get(0).version
                    var updateNeeded = false
                    val installedVersion = Util.installedVersion(context)

                    // Compare the latest version with the installed one part by part
                    if (version != null && version != installedVersion) {
                        // Splitting on dots and dropping trailing empty pieces turns "1.2." into
                        // ["1", "2"].
                        val versionCode = installedVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val currentVersion = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // The loop covers the longer list, so indexing past the end of the shorter
                        // one throws IndexOutOfBoundsException, which is handled below.
                        var parts = versionCode.size


                        if (currentVersion.size > versionCode.size) {
                            parts = currentVersion.size
                        }

                        // For latest "2.1" against installed "2.0.5": parts is 3, index 0 is
                        // equal, index 1 has 1 > 0 and sets updateNeeded, and index 2 throws. In
                        // the catch, 2 > 3 is false, so the flag stays true. Latest "1.9" against
                        // "2.0" breaks at index 0 with no update.
                        for (i in 0 until parts) {
                            try {
                                // This Int shadows the outer version string inside the loop; the
                                // dialog text below still uses the string.
                                val version = Integer.parseInt(currentVersion[i])
                                val code = Integer.parseInt(versionCode[i])

                                // A larger latest part sets the flag but the loop keeps going; a
                                // smaller one stops it while keeping any flag already set.
                                if (version >= code) {
                                    if (version> code)
                                    {
                                        updateNeeded = true
                                    }

                                } else {
                                    break
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                // Only extra parts on the latest side count, and only when above
                                // 0. So latest "1.0.0" against installed "1.0" needs no update,
                                // while "1.0.1" does.
                                if (currentVersion.size > versionCode.size && Integer.parseInt(currentVersion[i]) > 0) {
                                    updateNeeded = true
                                }
                            }

                        }
                    }

                    if (updateNeeded) {
                        // forceUpdate is read from the stored row, not the response, to choose
                        // between the forced and the normal dialog; both show the same message
                        // with the latest version string.
                        if (AppInfo.getAll().get(0).forceUpdate) {
                            Util.showForceUpdateDialog(
                                context,
                                "A new version update ("
                                    + version
                                    + ") for mealhop is available."
                                    + "\nDo you want to update?"
                            )
                        } else {
                            Util.showUpdateDialog(
                                context,
                                "A new version update ("
                                    + version
                                    + ") for mealhop is available."
                                    + "\nDo you want to update?"
                            )
                        }

                        // Set only when a dialog was shown, so a response without a newer version
                        // leaves the check active for the next response.
                        presenter.updateDialogShown = true
                    }
                }
            }

            // Runs for every non-null response that passed the network check, whether or not a
            // dialog was shown.
            presenter.execute(ShoppingCartViewAction(presenter, 1))

            // Posted after every save call above; the delivery schedule work may still be running.
            EventBus.getDefault().post(AppInfoEvent())
        }
    }
}
