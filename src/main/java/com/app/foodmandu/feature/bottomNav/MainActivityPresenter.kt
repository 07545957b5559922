/*
 * Coordinates the bottom-navigation screen's requests and local storage. The request methods wrap
 * their work in action objects handed to ifViewAttached. The interactors created at construction
 * are exposed to the token mappers that build each request. AppInfoResponseHandler calls the
 * remaining methods to compare version strings and to replace stored cancel-tip, feedback and
 * credential rows; saveHomeItems stores home-layout items. updateDialogShown is state shared with
 * that handler.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.HelpCrunch
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    /**
     * AppInfoResponseHandler sets this after showing an update dialog; nothing in this class
     * resets it.
     */
    var updateDialogShown: Boolean = false
    /**
     * Supplies homePageLayoutRepository to the home-layout and push-token mappers.
     */
    val mainInteractor: MainActivityInteractor = MainActivityInteractor()
    /**
     * Used by NotificationsTokenMapper to fetch notification pages.
     */
    val notificationInteractor: NotificationInteractor
    /**
     * Used by LogActionTokenMapper and VersionTokenMapper.
     */
    val homeInteractor: HomeInteractor

    init {
        notificationInteractor=NotificationInteractor()
        homeInteractor = HomeInteractor()
    }

    fun logAction(action: LogAction) {
        ifViewAttached(MainActivityPresenterAction(this, action, 2))
    }

    fun getStoreInfo() {
        ifViewAttached(MainActivityViewAction(this, 0))
    }

    fun getNotifications() {
        ifViewAttached(MainActivityViewAction(this, 1))
    }

    fun registerPushToken(token: String) {
        ifViewAttached(MainActivityPresenterAction(token, this))
    }

    fun getVersionCode(activity: MainActivity) {
        ifViewAttached(MainActivityPresenterAction(this, activity, 1))
    }

    fun isNewVersion(versionToCompare:String, currentNewVersion:String): Boolean {
        var result = false
        // Identical strings skip parsing and give false.
        if (currentNewVersion != versionToCompare) {
            val versionToCompareArray =
                versionToCompare.split("\\.".toRegex()).toTypedArray()
            val currentNewVersionArray =
                currentNewVersion.split("\\.".toRegex()).toTypedArray()
            // The loop covers the longer array so extra trailing parts are reached; indexing past
            // the shorter array lands in the catch.
            val maxLoop =
                if (versionToCompareArray.size > currentNewVersionArray.size) versionToCompareArray.size else currentNewVersionArray.size
            for (i in 0 until maxLoop) {
                try {
                    if (currentNewVersionArray[i].toInt() >= versionToCompareArray[i].toInt()) {
                        if (currentNewVersionArray[i].toInt() > versionToCompareArray[i].toInt()) {
                            result = true
                            break
                        }
                    } else {
                        // An older part ends the comparison with false, whatever follows.
                        break
                    }
                } catch (e: IndexOutOfBoundsException) {
                    if (currentNewVersionArray.size > versionToCompareArray.size && currentNewVersionArray[i].toInt() > 0) {
                        result = true
                    }
                }
            }
        }
        return result
    }

    /**
     * Saves one ReferenceItem per entry under referenceItemId. Null or empty text becomes an empty
     * string, and missing numbers become -1. A null entry still saves an item made of these
     * defaults. An exception stops the loop and is printed, and items already saved stay in place.
     */
    fun saveHomeItems(home: Items?, referenceItemId: Long?) {

        try {
            val homeItems = home?.items
                ?: emptyList()
            if (homeItems.isNotEmpty()) {
                for (homeItem in homeItems) {
                    val referenceItem = ReferenceItem()
                    referenceItem.referenceItemId = referenceItemId
                    referenceItem.subtitle2 = if (homeItem?.subtitle2.isNullOrEmpty()) "" else homeItem?.subtitle2
                    referenceItem.title = if (homeItem?.title.isNullOrEmpty()) "" else homeItem?.title
                    referenceItem.subtitle1 = if (homeItem?.subtitle1.isNullOrEmpty()) "" else homeItem?.subtitle1
                    referenceItem.subtitle3 = if (homeItem?.subtitle3.isNullOrEmpty()) "" else homeItem?.subtitle3
                    referenceItem.type = if (homeItem?.type.isNullOrEmpty()) "" else homeItem?.type
                    referenceItem.imageUrl = if (homeItem?.image.isNullOrEmpty()) "" else homeItem?.image
                    referenceItem.displayOrder = homeItem?.displayOrder ?: -1
                    // featured is set only when present; otherwise ReferenceItem keeps its
                    // default.
                    homeItem?.featured?.let {
                        referenceItem.featured = if (it) 1 else 0
                    }
                    referenceItem.menuId = homeItem?.menuId ?: -1
                    referenceItem.vendorId = homeItem?.vendorId ?: -1
                    referenceItem.logo = if (homeItem?.logo.isNullOrEmpty()) "" else homeItem?.logo
                    referenceItem.extraInfo1 = homeItem?.extraInfo1 ?: ""
                    referenceItem.extraInfo2 = homeItem?.extraInfo2 ?: ""
                    // The link is saved first so its id can be stored on the item; an item without
                    // a link gets linkId -1.
                    homeItem?.link?.let {
                        val linkItem = Link()
                        linkItem.vendor_id = it.vendorId ?: -1
                        linkItem.menu_id = it.menuId ?: -1
                        linkItem.layoutName = it.layoutName ?: ""
                        linkItem.type = it.type ?: ""
                        linkItem.keyword = it.keyword ?: ""
                        linkItem.action = it.action ?: ""
                        linkItem.category_id = it.categoryId ?: -1
                        linkItem.url = it.url
                        linkItem.menuCategoryId = it.menuCategoryId ?: -1
                        linkItem.setOrderId(it.orderId ?: -1)

                        // Uses the id returned by save when it is non-null, otherwise the link's
                        // own id field.
                        val idExist = linkItem.save()
                        if (idExist != null)
                            referenceItem.linkId = idExist
                        else
                            referenceItem.linkId = linkItem.id
                    } ?: run {
                        referenceItem.linkId = -1
                    }
                    referenceItem.save()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Always saves one CancelTipReason with the title, which is null when cancelTip is missing. It
     * then saves one CancelTipFeedback per reason.
     */
    fun saveCancelTipReasonIntoDB(response: AppInfoResponse) {
        val cancelTip = response.cancelTip

        val reasons = cancelTip?.reasons
        val categoryItem= CancelTipReason()
        categoryItem.title = cancelTip?.title


        categoryItem.save()

        reasons?.let { cancelReasons->
            for (reason in cancelReasons) {
                // A null reason or id becomes the string "null", because toString is called on a
                // nullable value.
                val reasonItem = CancelTipFeedback((reason?.id).toString(), reason?.value)
                reasonItem.save()
            }
        }


    }

    /**
     * Only the first questionary is used: one QaFeedback is saved per nested question, then a
     * RateFeedBack with its title, or an empty string. A null or empty list saves nothing.
     */
    fun saveQaFeedbackIntoDB(response: AppInfoResponse) {
        val covidFeedback = response.covidFeedback
        val questionaries = covidFeedback?.questionaries
        questionaries?.let {
            if(it.isNotEmpty()){
                val firstQuestionary = it[0]
                val rateFeedBack = RateFeedBack(firstQuestionary?.title ?: "")
                firstQuestionary?.questionaries?.let{ questionary->
                    for (item in questionary) {
                        // As with cancel-tip reasons, a null item or id is stored as the string
                        // "null".
                        val feedBackItem = QaFeedback(
                            (item?.id).toString(), item?.title, item?.type,
                            item?.defaultValue
                        )
                        feedBackItem.save()

                    }
                }
                rateFeedBack.save()
            }

        }
    }

    /**
     * Stores one credential row. Missing text becomes an empty string and a missing appId becomes
     * 0. An exception while building or saving is printed, not rethrown.
     */
    fun saveSyneVikCredentialsIntoDB(syneVik:HelpCrunch){
        try {
            HelpCrunchCredentials().apply {
                organisation = syneVik.organisation ?: ""
                appId = syneVik.appId?.toInt() ?: 0
                secret = syneVik.secret ?: ""
            }.save()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Deletes each stored credential in turn. A null or empty list does nothing; an exception
     * stops the deletion and is printed.
     */
    fun cleanSyneVikCredentialsFromDB() {
        try {
            val credentialList = SyneVikDbManager.getCredentials()
            credentialList?.let {
                if(it.isNotEmpty()){
                    for(credentials in it){
                        credentials.delete()
                    }
                }
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}
