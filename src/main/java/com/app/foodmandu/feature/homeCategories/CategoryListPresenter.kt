/*
 * Presenter for the category list that owns a CategoryListInteractor and exposes a static
 * saveItems to persist home-layout items. saveItems copies each item into a ReferenceItem tagged
 * with referenceId, turning missing strings into empty strings and missing numbers into -1. When
 * an item has a Link, the Link is saved first so the ReferenceItem can store its id. Any exception
 * ends the loop at that item and is only printed.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.response.homePageLayout.Items

class CategoryListPresenter : BasePresenter<CategoryListView>() {
    val interactor: CategoryListInteractor =
        CategoryListInteractor()

    companion object {
        fun saveItems(items: Items?, referenceId: Long?) {
            try {
                // A null Items, a null list and an empty list all become an empty list, so nothing
                // is saved.
                val localItems =
                    if (items != null && items.items !=
                        null && items.items.isNotEmpty()
                    ) items.items else emptyList()
                if (localItems.isNotEmpty()) for (item in localItems) {
                    val referenceItem =
                        ReferenceItem()
                    referenceItem.referenceItemId = referenceId

                    // item?.subtitle2.isNullOrEmpty() is true for a null item and for a null or
                    // empty value, and each case stores an empty string.
                    referenceItem.subtitle2 = if (!item?.subtitle2.isNullOrEmpty()) item?.subtitle2 else ""
                    referenceItem.title = if (!item?.title.isNullOrEmpty()) item?.title else ""
                    referenceItem.subtitle1 = if (!item?.subtitle1.isNullOrEmpty()) item?.subtitle1 else ""
                    referenceItem.subtitle3 = if (!item?.subtitle3.isNullOrEmpty()) item?.subtitle3 else ""
                    referenceItem.type = if (!item?.type.isNullOrEmpty()) item?.type else ""
                    referenceItem.imageUrl = if (!item?.image.isNullOrEmpty()) item?.image else ""
                    // Missing order and ids fall back to -1. featured is written only when
                    // present, as 1 or 0, so otherwise ReferenceItem keeps its own default.
                    referenceItem.displayOrder = item?.displayOrder ?: -1
                    item?.featured?.let { referenceItem.featured = if (it) 1 else 0 }
                    referenceItem.menuId = item?.menuId ?: -1
                    referenceItem.vendorId = item?.vendorId ?: -1
                    referenceItem.logo = if (!item?.logo.isNullOrEmpty()) item?.logo else ""
                    referenceItem.extraInfo1 = item?.extraInfo1 ?: ""
                    referenceItem.extraInfo2 = item?.extraInfo2 ?: ""
                    if (item?.link != null) { //save link
                        val link = Link()
                        // Link ids are converted with toLong, and a null id becomes -1; url is
                        // copied as is, including null.
                        link.vendor_id = item.link.vendorId?.toLong() ?: -1
                        link.menu_id = item.link.menuId?.toLong() ?: -1
                        link.layoutName = item.link.layoutName ?: ""
                        link.type = item.link.type ?: ""
                        link.keyword = item.link.keyword ?: ""
                        link.action = item.link.action ?: ""
                        link.category_id = item.link.categoryId?.toLong() ?: -1
                        link.url = item.link.url
                        link.menuCategoryId = item.link.menuCategoryId?.toLong() ?: -1
                        link.orderId = item.link.orderId?.toLong() ?: -1
                        // The id returned by save is used first; if that is null, the Link's own
                        // id field is stored instead.
                        val sl_id = link.save()
                        if (sl_id != null) {
                            referenceItem.linkId = sl_id
                        } else {
                            referenceItem.linkId = link.id
                        }
                    } else {
                        // -1 marks an item that has no link.
                        referenceItem.linkId = -1
                    }
                    referenceItem.save()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
