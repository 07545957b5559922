/*
 * Drives the splash screen and writes the home page layout response into local tables.
 * getHomePageLayout wraps the token and presenter in a GuestLoginAction and hands it to
 * ifViewAttached. HomeCategoryTask clears the home tables and writes one HomeInfo row. Each layout
 * then gets a HomeCategoryItems row with its SeeMoreSetting and Link rows, a ReferenceItem for
 * each layout item with nested ReferenceItems under it, and slider rows. Each category gets a
 * CategoryItem row with its sliders. Child rows refer to parents by saved ids, so every parent is
 * saved before its children. Missing strings mostly become empty and missing ids become -1.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.mvpArch.feature.login.LoginInteractor
import com.app.foodmandu.util.LocationPreference

class SplashScreenPresenter : BasePresenter<SplashScreenView>() {
    /**
     * HomePageLayoutSourceFunction reads its layout repository from this interactor.
     */
    val splashScreenInteractor = SplashScreenInteractor()
    /**
     * UserInfoSourceFunction reads updateProfileRepository from this interactor.
     */
    val loginInteractor = LoginInteractor()

    /**
     * Nothing is fetched here: the action is built from the token and this presenter and passed to
     * ifViewAttached.
     */
    fun getHomePageLayout(token: String) {
        val callable = GuestLoginAction(token, this)

        ifViewAttached(callable)
    }

    companion object {

        /**
         * Saves each child of layoutItem as a ReferenceItem whose reference id is referenceItemId,
         * saving any Link first so its id can be stored. The steps match
         * HomeCategoryTask.saveReferenceItems line for line, so edits to one usually belong in the
         * other.
         */
        @JvmStatic
        fun saveNestedReferenceItems(layoutItem: Items?, referenceItemId: Long?) {
            // Exceptions are printed and swallowed, so children saved before a failure stay saved
            // and the rest are skipped.
            try {
                // A null layoutItem or a null child list becomes an empty list, so the loop does
                // nothing.
                val cateItemList = layoutItem?.items ?: emptyList()
                if (!cateItemList.isNullOrEmpty()) {
                    for (cateItem in cateItemList) {
                        val cateItemDto = ReferenceItem()

                        cateItemDto.setReferenceItemId(referenceItemId)
                        // Null or empty strings are stored as "": a null subtitle2 and an empty
                        // one both save "".
                        cateItemDto.setSubtitle2(if (cateItem?.subtitle2.isNullOrEmpty()) "" else cateItem?.subtitle2)
                        cateItemDto.setTitle(if (cateItem?.title.isNullOrEmpty()) "" else cateItem?.title)
                        cateItemDto.setSubtitle1(if (cateItem?.subtitle1.isNullOrEmpty()) "" else cateItem?.subtitle1)
                        cateItemDto.setSubtitle3(if (cateItem?.subtitle3.isNullOrEmpty()) "" else cateItem?.subtitle3)
                        cateItemDto.setType(if (cateItem?.type.isNullOrEmpty()) "" else cateItem?.type)
                        cateItemDto.setImageUrl(if (cateItem?.image.isNullOrEmpty()) "" else cateItem?.image)
                        // Missing numeric ids and orders are stored as -1.
                        cateItemDto.setDisplayOrder(cateItem?.displayOrder ?: -1)
                        // featured is stored as 1/0 and left unset when missing
                        val featured = cateItem?.featured
                        if (featured != null) {
                            cateItemDto.setFeatured(if (featured) 1 else 0)
                        }
                        cateItemDto.setMenuId(cateItem?.menuId ?: -1)
                        cateItemDto.setVendorId(cateItem?.vendorId ?: -1)
                        cateItemDto.setLogo(if (cateItem?.logo.isNullOrEmpty()) "" else cateItem?.logo)
                        cateItemDto.setExtraInfo1(if (cateItem?.extraInfo1.isNullOrEmpty()) "" else cateItem?.extraInfo1)
                        cateItemDto.setExtraInfo2(if (cateItem?.extraInfo2.isNullOrEmpty()) "" else cateItem?.extraInfo2)

                        // The link is saved as its own row, and the item stores only that row's
                        // id.
                        val link = cateItem?.link
                        if (link != null) {
                            val linkDto = com.app.foodmandu.model.Link()
                            linkDto.vendor_id = link.vendorId ?: -1
                            linkDto.menu_id = link.menuId ?: -1
                            linkDto.layoutName = link.layoutName ?: ""
                            linkDto.type = link.type ?: ""
                            linkDto.setKeyword(link.keyword ?: "")
                            linkDto.setAction(link.action ?: "")
                            linkDto.category_id = link.categoryId ?: -1
                            // url is copied as is, null included, unlike the other defaulted link
                            // fields.
                            linkDto.url = link.url

                            linkDto.menuCategoryId = link.menuCategoryId ?: -1
                            linkDto.orderId = link.orderId ?: -1

                            // A non-null id from save becomes the item's link id; otherwise
                            // linkDto.id is read instead.
                            val id = linkDto.save()

                            if (id != null) {
                                cateItemDto.setLinkId(id)
                            } else {
                                cateItemDto.setLinkId(linkDto.id)
                            }
                        } else {
                            // -1 marks an item that has no link.
                            cateItemDto.setLinkId(-1)
                        }

                        // The item is saved after its link, so linkId already holds the link row's
                        // id.
                        cateItemDto.save()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Runs on a background thread, takes one HomePageLayoutResponse and writes it into the home
     * tables; it reports no progress and no result.
     */
    @SuppressLint("StaticFieldLeak")
    class HomeCategoryTask : AsyncTask<HomePageLayoutResponse?, Any, Any>() {
        /**
         * Only the first argument is read. A null response clears the stored user address instead
         * of rewriting the tables.
         */
        override fun doInBackground(vararg strings: HomePageLayoutResponse?): Any? {
            // Callers must pass at least one argument, because index 0 is read without a size
            // check.
            val model = strings[0]

            if (model != null) {
                try {
                    // All seven tables are cleared first so a reload does not duplicate rows. The
                    // deletes run inside the try, so a failure part way through leaves some tables
                    // cleared and others not.
                    ResItemSlider.deleteAll()
                    SeeMoreSetting.deleteAll()
                    HomeCategoryItems.deleteAll()
                    CategoryItem.deleteAll()
                    com.app.foodmandu.model.Link.deleteAll()
                    ReferenceItem.deleteAll()
                    HomeInfo.deleteAll()

                    // A single HomeInfo row holds the out-of-service flag from the response.
                    val homeInfoObj = HomeInfo()
                    homeInfoObj.outOfService = model.outOfService
                    homeInfoObj.save()


                    val mResponseModel = model.layouts
                    val layouts = mResponseModel
                    // A null layouts list skips straight to categories.
                    if (layouts != null) {
                        for (layoutItemDto in layouts) {
                            //save layouts information to db
                            val homeCategoryItems = HomeCategoryItems()
                            // A missing layout id becomes -1, but a missing display order becomes
                            // 0.
                            homeCategoryItems.setLayoutId(layoutItemDto?.layoutId ?: -1)
                            homeCategoryItems.setDisplayOrder(layoutItemDto?.displayOrder ?: 0)
                            // The layout type is stored as given, null included.
                            homeCategoryItems.setType(layoutItemDto?.layout)
                            homeCategoryItems.setTitle(if (layoutItemDto?.title.isNullOrEmpty()) "" else layoutItemDto?.title)
                            homeCategoryItems.setTagLine(if (layoutItemDto?.tagline.isNullOrEmpty()) "" else layoutItemDto?.tagline)
                            homeCategoryItems.setRatio(if (layoutItemDto?.getRatio().isNullOrEmpty()) "" else layoutItemDto?.getRatio())


                            val seeMore = layoutItemDto?.seeMore
                            // A SeeMoreSetting row is created and saved for every layout; when
                            // seeMore is null, it is saved with its fields unset.
                            val seeMoreSetting = SeeMoreSetting()

                            if (seeMore != null) {
                                // These casts throw if a value is not a String, and the outer
                                // catch then ends the whole save.
                                seeMoreSetting.action = seeMore.action as String?
                                seeMoreSetting.type = seeMore.type as String?
                                seeMoreSetting.keyword = seeMore.keyword as String?
                                seeMoreSetting.vendorId = seeMore.vendorId ?: -1
                                seeMoreSetting.image = seeMore.image
                                seeMoreSetting.icon = seeMore.icon
                                seeMoreSetting.title = seeMore.title


                                val link = seeMore.link

                                if (link != null) {
                                    val linkDto = com.app.foodmandu.model.Link()
                                    linkDto.vendor_id = link.vendorId ?: -1
                                    linkDto.menu_id = link.menuId ?: -1
                                    // Here layoutName is filled from link.layoutId, with no
                                    // default, while item links use link.layoutName.
                                    linkDto.layoutName = link.layoutId
                                    linkDto.type = link.type ?: ""
                                    linkDto.setKeyword(link.keyword ?: "")
                                    linkDto.setAction(link.action ?: "")
                                    linkDto.category_id = link.categoryId ?: -1
                                    linkDto.url = link.url ?: ""

                                    // menuCategoryId and orderId are left unset on see-more links;
                                    // the id choice matches the item links.
                                    val id = linkDto.save()

                                    if (id != null) {
                                        seeMoreSetting.linkId = id
                                    } else {
                                        seeMoreSetting.linkId = linkDto.id
                                    }
                                } else {
                                    // -1 marks a see-more setting without a link.
                                    seeMoreSetting.linkId = -1
                                }
                            }

                            // The setting is saved before the layout row so its id can be stored
                            // as seeMoreSettingId.
                            seeMoreSetting.save()
                            homeCategoryItems.setSeeMoreSettingId(seeMoreSetting.id)


                            // The value save returns becomes homeCategorydtoId on this layout's
                            // items and sliders.
                            val homeCategoryDto = homeCategoryItems.save()

                            // save items information to db
                            val layoutItemDtoList = layoutItemDto?.items ?: emptyList()
                            if (!layoutItemDtoList.isNullOrEmpty()) {
                                for (layoutItem in layoutItemDtoList) {
                                    val item = ReferenceItem()

                                    // Each layout item points back to its layout row through the
                                    // saved layout id.
                                    item.homeCategorydtoId = homeCategoryDto
                                    item.setSubtitle2(if (layoutItem?.subtitle2.isNullOrEmpty()) "" else layoutItem?.subtitle2)
                                    item.setTitle(if (layoutItem?.title.isNullOrEmpty()) "" else layoutItem?.title)
                                    item.setSubtitle1(if (layoutItem?.subtitle1.isNullOrEmpty()) "" else layoutItem?.subtitle1)
                                    item.setSubtitle3(if (layoutItem?.subtitle3.isNullOrEmpty()) "" else layoutItem?.subtitle3)
                                    item.setType(if (layoutItem?.type.isNullOrEmpty()) "" else layoutItem?.type)
                                    item.setImageUrl(if (layoutItem?.image.isNullOrEmpty()) "" else layoutItem?.image)
                                    // Item display order defaults to -1, unlike the layout's
                                    // default of 0.
                                    item.setDisplayOrder(layoutItem?.displayOrder ?: -1)
                                    // featured is stored as 1/0 and left unset when missing
                                    val featured = layoutItem?.featured
                                    if (featured != null) {
                                        item.setFeatured(if (featured) 1 else 0)
                                    }
                                    item.setMenuId(layoutItem?.menuId ?: -1)
                                    item.setVendorId(layoutItem?.vendorId ?: -1)
                                    item.setLogo(if (layoutItem?.logo.isNullOrEmpty()) "" else layoutItem?.logo)
                                    item.setExtraInfo1(if (layoutItem?.extraInfo1.isNullOrEmpty()) "" else layoutItem?.extraInfo1)
                                    item.setExtraInfo2(if (layoutItem?.extraInfo2.isNullOrEmpty()) "" else layoutItem?.extraInfo2)
                                    // layoutItemId defaults to 0, not -1.
                                    item.setLayoutItemId(layoutItem?.layoutItemId ?: 0)

                                    val link = layoutItem?.link

                                    if (link != null) {
                                        val linkDto = com.app.foodmandu.model.Link()
                                        linkDto.vendor_id = link.vendorId ?: -1
                                        linkDto.menu_id = link.menuId ?: -1
                                        linkDto.layoutName = link.layoutName ?: ""
                                        linkDto.type = link.type ?: ""
                                        linkDto.setKeyword(link.keyword ?: "")
                                        linkDto.setAction(link.action ?: "")
                                        linkDto.category_id = link.categoryId ?: -1
                                        linkDto.url = link.url ?: ""

                                        linkDto.menuCategoryId = link.menuCategoryId ?: -1
                                        linkDto.orderId = link.orderId ?: -1

                                        // A non-null id from save becomes the link id; otherwise
                                        // linkDto.id is used.
                                        val id = linkDto.save()

                                        if (id != null) {
                                            item.setLinkId(id)
                                        } else {
                                            item.setLinkId(linkDto.id)
                                        }
                                    } else {
                                        item.setLinkId(-1)
                                    }

                                    // item.id, read after this save, becomes the parent id of the
                                    // nested items.
                                    item.save()

                                    // Nested children are written as ReferenceItems pointing at
                                    // this item. Failures inside are swallowed there, so the loop
                                    // moves on to the next item.
                                    saveReferenceItems(layoutItem, item.id)
                                }
                            }


                            //save slider items information to db
                            val listItemSliderDto = layoutItemDto?.sliders ?: emptyList()
                            // Each slider row points at the layout through homeCategoryDto.
                            // Missing vendor or menu ids become -1, and a missing image becomes
                            // "".
                            for (sliderObj in listItemSliderDto) {
                                val itemSlider = ResItemSlider()
                                itemSlider.homeCategorydtoId = homeCategoryDto
                                itemSlider.targetVendorId = sliderObj?.vendorId ?: -1
                                itemSlider.targetMenuId = sliderObj?.menuId ?: -1
                                itemSlider.sliderImage = sliderObj?.image ?: ""
                                itemSlider.save()
                            }
                        }
                    }

                    // Categories are written after all layouts; a null list writes none.
                    val categories = model.categories
                    if (categories != null) {
                        for (item in categories) {
                            val categoryItem = CategoryItem()
                            categoryItem.setCategoryId(item?.id ?: -1)
                            categoryItem.setDisplayOrder(item?.displayOrder ?: -1)
                            categoryItem.setTitle(if (item?.title.isNullOrEmpty()) "" else item?.title)
                            categoryItem.setIcon(if (item?.icon.isNullOrEmpty()) "" else item?.icon)
                            categoryItem.setMenuIcon(if (item?.menuIcon.isNullOrEmpty()) "" else item?.menuIcon)
                            // featured defaults to true, so a category with no featured value is
                            // saved as featured.
                            categoryItem.setFeatured(item?.featured ?: true)
                            // Missing vendor and placement lists are stored as empty lists.
                            categoryItem.setVendors(item?.vendors ?: emptyList())
                            categoryItem.setPlacements(item?.placements ?: emptyList())

                            // The category is saved before its sliders so categoryItem.id can be
                            // stored on them.
                            categoryItem.save()

                            val sliderList = item?.sliders ?: emptyList()

                            if (!sliderList.isNullOrEmpty()) {
                                for (sliderItem in sliderList) {
                                    val itemSlider = ResItemSlider()
                                    // Category sliders keep the category id in homeCategorydtoId,
                                    // the same field that layout sliders use for the layout id.
                                    itemSlider.homeCategorydtoId = categoryItem.id
                                    // The vendor id comes from the slider's link and is narrowed
                                    // with toInt; if either is missing, -1 is stored.
                                    itemSlider.targetVendorId = sliderItem?.link?.vendor_id?.toInt() ?: -1
                                    // The menu id is read from link.menu_id only when the slider's
                                    // own menuId is non-null. For example, a null menuId gives -1
                                    // even when the link has a menu id.
                                    itemSlider.targetMenuId =
                                        if (sliderItem?.menuId == null) -1 else sliderItem?.link?.menu_id?.toInt() ?: -1
                                    itemSlider.sliderImage = sliderItem?.image ?: ""
                                    // Action and keyword are copied from the link and stay null
                                    // when the link or the value is missing.
                                    itemSlider.action = sliderItem?.link?.action
                                    itemSlider.keyword = sliderItem?.link?.keyword
                                    itemSlider.save()
                                }
                            }

                        }
                    }

                } catch (e: Exception) {
                    // The exception is printed and swallowed, so the task still finishes normally
                    // and rows written before the failure remain.
                    e.printStackTrace()
                    e.message
                }

            } else {
                try {
                    // With no response, only the stored user address is cleared and the home
                    // tables are left as they are.
                    LocationPreference.userAddress = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }

            }

            // the task completes with no result
            return null
        }


        companion object {

            /**
             * doInBackground calls this for each saved layout item. It saves the item's children
             * as ReferenceItems whose reference id is the parent's id.
             */
            @JvmStatic
            fun saveReferenceItems(layoutItem: Items?, referenceItemId: Long?) {
                // Exceptions are printed and swallowed, so the caller's loop keeps going and
                // children saved before the failure remain.
                try {
                    val cateItemList = layoutItem?.items ?: emptyList()
                    if (!cateItemList.isNullOrEmpty()) {
                        for (cateItem in cateItemList) {
                            val cateItemDto = ReferenceItem()

                            // Every child points to the parent through referenceItemId, which
                            // stays null if the caller passes null.
                            cateItemDto.setReferenceItemId(referenceItemId)
                            cateItemDto.setSubtitle2(if (cateItem?.subtitle2.isNullOrEmpty()) "" else cateItem?.subtitle2)
                            cateItemDto.setTitle(if (cateItem?.title.isNullOrEmpty()) "" else cateItem?.title)
                            cateItemDto.setSubtitle1(if (cateItem?.subtitle1.isNullOrEmpty()) "" else cateItem?.subtitle1)
                            cateItemDto.setSubtitle3(if (cateItem?.subtitle3.isNullOrEmpty()) "" else cateItem?.subtitle3)
                            cateItemDto.setType(if (cateItem?.type.isNullOrEmpty()) "" else cateItem?.type)
                            cateItemDto.setImageUrl(if (cateItem?.image.isNullOrEmpty()) "" else cateItem?.image)
                            cateItemDto.setDisplayOrder(cateItem?.displayOrder ?: -1)
                            // featured is stored as 1/0 and left unset when missing
                            val featured = cateItem?.featured
                            if (featured != null) {
                                cateItemDto.setFeatured(if (featured) 1 else 0)
                            }
                            cateItemDto.setMenuId(cateItem?.menuId ?: -1)
                            cateItemDto.setVendorId(cateItem?.vendorId ?: -1)
                            cateItemDto.setLogo(if (cateItem?.logo.isNullOrEmpty()) "" else cateItem?.logo)
                            cateItemDto.setExtraInfo1(if (cateItem?.extraInfo1.isNullOrEmpty()) "" else cateItem?.extraInfo1)
                            // As in the other savers, null or empty strings become "" and missing
                            // numbers become -1.
                            cateItemDto.setExtraInfo2(if (cateItem?.extraInfo2.isNullOrEmpty()) "" else cateItem?.extraInfo2)

                            val link = cateItem?.link
                            if (link != null) {
                                val linkDto = com.app.foodmandu.model.Link()
                                linkDto.vendor_id = link.vendorId ?: -1
                                linkDto.menu_id = link.menuId ?: -1
                                linkDto.layoutName = link.layoutName ?: ""
                                linkDto.type = link.type ?: ""
                                linkDto.setKeyword(link.keyword ?: "")
                                linkDto.setAction(link.action ?: "")
                                linkDto.category_id = link.categoryId ?: -1
                                // url is copied as is, null included.
                                linkDto.url = link.url

                                linkDto.menuCategoryId = link.menuCategoryId ?: -1
                                linkDto.orderId = link.orderId ?: -1

                                // A non-null id from save becomes the link id; otherwise
                                // linkDto.id is read.
                                val id = linkDto.save()

                                if (id != null) {
                                    cateItemDto.setLinkId(id)
                                } else {
                                    cateItemDto.setLinkId(linkDto.id)
                                }
                            } else {
                                // -1 marks a child without a link.
                                cateItemDto.setLinkId(-1)
                            }

                            // Saved after its link so linkId already refers to the saved link row.
                            cateItemDto.save()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
