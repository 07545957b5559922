/*
 * A presenter for the account screen that holds the interactors and the update-dialog flag used by
 * the mapper and handler classes in this package. Its companion function turns the sub-items of a
 * home-layout Items into ReferenceItem rows, one per entry, each tagged with the given reference
 * id. Each row is saved together with the link its entry carries, if any. Null or empty text
 * becomes "" and missing numbers become -1.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.bottomNav.MainActivityInteractor
import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.response.homePageLayout.Items

class AccountPresenter : BasePresenter<AccountView>() {

    val accountInteractor = AccountInteractor()
    /**
     * AppInfoRequestMapper reaches homeInteractor through the presenter, and
     * HomePageLayoutTokenMapper reaches mainActivityInteractor's repository the same way.
     */
    val homeInteractor = HomeInteractor()
    val mainActivityInteractor = MainActivityInteractor()

    /**
     * AppInfoSuccessHandler sets this to true after it shows an update dialog, so later app-info
     * results for the same presenter skip the version check; nothing here sets it back to false.
     */
    var updateDialogShown = false


    companion object {

        /**
         * A null items or an empty list saves nothing. Any exception stops the loop and is only
         * printed, so rows saved before the failure stay stored and later entries are skipped.
         */
        fun saveReferenceItems(items: Items?, referenceItemId: Long?) {
            try {
                val referencedItems = items?.items ?: emptyList()
                if (referencedItems.isNotEmpty()) {
                    for (i in referencedItems.indices) {
                        val subItem = referencedItems[i]
                        val item = ReferenceItem()
                        item.referenceItemId = referenceItemId

                        // A null subItem or a null or empty field falls into the first branch, so
                        // every stored text field is non-null, e.g. a subtitle2 of null is stored
                        // as "".
                        item.subtitle2 = when {
                            subItem?.subtitle2.isNullOrEmpty() -> ""
                            else -> subItem?.subtitle2
                        }

                        item.title = when {
                            subItem?.title.isNullOrEmpty() -> ""
                            else -> subItem?.title
                        }

                        item.subtitle1 = when {
                            subItem?.subtitle1.isNullOrEmpty() -> ""
                            else -> subItem?.subtitle1
                        }

                        item.subtitle3 = when {
                            subItem?.subtitle3.isNullOrEmpty() -> ""
                            else -> subItem?.subtitle3
                        }

                        item.type = when {
                            subItem?.type.isNullOrEmpty() -> ""
                            else -> subItem?.type
                        }

                        item.imageUrl = when {
                            subItem?.image.isNullOrEmpty() -> ""
                            else -> subItem?.image
                        }

                        // A missing number is stored as -1, e.g. a null displayOrder gives -1;
                        // menuId and vendorId follow the same rule.
                        item.displayOrder = subItem?.displayOrder ?: -1

                        // featured is written only when the source value is present, as 1 for true
                        // and 0 for false; otherwise the ReferenceItem keeps its own default.
                        subItem?.featured?.also {
                            item.featured = if (it) 1 else 0
                        }

                        item.menuId = subItem?.menuId ?: -1
                        item.vendorId = subItem?.vendorId ?: -1

                        item.logo = when {
                            subItem?.logo.isNullOrEmpty() -> ""
                            else -> subItem?.logo
                        }
                        item.extraInfo1 = subItem?.extraInfo1 ?: ""
                        item.extraInfo2 = subItem?.extraInfo2 ?: ""

                        val subLink = subItem?.link
                        if (subLink != null) {
                            val link = com.app.foodmandu.model.Link()
                            link.vendor_id = subLink.vendorId ?: -1
                            link.menu_id = subLink.menuId ?: -1
                            link.layoutName = subLink.layoutName ?: ""
                            link.type = subLink.type ?: ""
                            link.keyword = subLink.keyword ?: ""
                            link.action = subLink.action ?: ""
                            link.category_id = subLink.categoryId ?: -1
                            link.url = subLink.url
                            link.menuCategoryId = subLink.menuCategoryId ?: -1
                            link.orderId = subLink.orderId ?: -1
                            // The link is saved before the item so that the item can hold its id;
                            // when save() returns null, the link's own id field is used instead.
                            val id = link.save()
                            if (id != null)
                                item.linkId = id
                            else item.linkId = link.id.toLong()
                        } else {
                            // -1 marks an entry that has no link.
                            item.linkId = -1
                        }

                        // Saved last, after linkId has been filled in.
                        item.save()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


}
