/*
 * Presenter for the home screen that holds the interactors and shared state that the home callback
 * classes reach through it. Its static saveHomeItems stores home layout items. For each item it
 * builds a ReferenceItem row tied to referenceItemId, saving the item's link first, when there is
 * one, so that the link's id can go on the row.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.bottomNav.MainActivityInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.response.homePageLayout.Items

class HomePresenter : BasePresenter<HomeView>() {
    /**
     * Used by the active orders, city status, shake game, click log and app info mappers.
     */
    val homeInteractor = HomeInteractor()
    /**
     * Used by HomePageLayoutSourceMapper to reach the home page layout repository.
     */
    val mainActivityInteractor = MainActivityInteractor()
    /**
     * Set by VersionCodeViewUpdater after an update dialog is shown, so later app info responses
     * on this presenter skip the version check.
     */
    var updateDialogShown = false
    /**
     * Filled by VersionCodeViewUpdater with each saved phone contact, and assigned to the AppInfo
     * it saves.
     */
    val contacts = ArrayList<AppContacts?>()

    companion object {
        @JvmStatic
        fun saveHomeItems(items: Items?, referenceItemId: Long?) {
            try {
                // A null Items or a null list becomes empty, so nothing is saved.
                val itemList = items?.items ?: emptyList()
                if (itemList.isNotEmpty()) {
                    for (index in itemList.indices) {
                        val item = itemList[index]
                        val referenceItem = ReferenceItem() //model class
                        referenceItem.referenceItemId = referenceItemId
                        // Null or empty strings are stored as empty strings.
                        referenceItem.subtitle2 =
                            if (item?.subtitle2?.isNotEmpty() == true) item.subtitle2 else ""
                        referenceItem.title =
                            if (item?.title?.isNotEmpty() == true) item.title else ""
                        referenceItem.subtitle1 =
                            if (item?.subtitle1?.isNotEmpty() == true) item.subtitle1 else ""
                        referenceItem.subtitle3 =
                            if (item?.subtitle3?.isNotEmpty() == true) item.subtitle3 else ""
                        referenceItem.type =
                            if (item?.type?.isNotEmpty() == true) item.type else ""
                        referenceItem.imageUrl =
                            if (item?.image?.isNotEmpty() == true) item.image else ""
                        // Missing numbers are stored as -1. featured is set to 1 or 0 only when
                        // present; otherwise ReferenceItem keeps its own default.
                        referenceItem.displayOrder = item?.displayOrder?.toInt() ?: -1
                        item?.featured?.let { referenceItem.featured = if (it) 1 else 0 }
                        referenceItem.menuId = item?.menuId?.toInt() ?: -1
                        referenceItem.vendorId = item?.vendorId ?: -1
                        referenceItem.logo = if (item?.logo?.isNotEmpty() == true) item.logo else ""
                        referenceItem.extraInfo1 = item?.extraInfo1 ?: ""
                        referenceItem.extraInfo2 = item?.extraInfo2 ?: ""
                        val link = item?.link
                        if (link != null) {
                            val dbLink = com.app.foodmandu.model.Link() //model class
                            dbLink.vendor_id = link.vendorId ?: -1
                            dbLink.menu_id = link.menuId ?: -1
                            dbLink.layoutName = link.layoutName ?: ""
                            dbLink.type = link.type ?: ""
                            dbLink.keyword = link.keyword ?: ""
                            dbLink.action = link.action ?: ""
                            dbLink.category_id = link.categoryId ?: -1
                            dbLink.url = link.url
                            dbLink.menuCategoryId = link.menuCategoryId ?: -1
                            dbLink.orderId = link.orderId ?: -1
                            // If save returns null, the link's own id field is used instead.
                            val id = dbLink.save()
                            if (id != null) {
                                referenceItem.linkId = id
                            } else referenceItem.linkId = dbLink.id.toLong()
                        } else {
                            referenceItem.linkId = -1
                        }
                        // Each item is saved on its own. An exception partway through leaves the
                        // earlier items stored, skips the rest and is printed by the catch below.
                        referenceItem.save()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
