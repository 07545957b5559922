package app.homelayout

import actions.DelayedBackAction
import android.app.Activity
import android.os.Handler
import androidx.profileinstaller.a_2
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.SliderObj
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.account.HomePageLayoutCallback
import com.app.foodmandu.util.LocationPreference

// Saves the home page layout response to the local store and reports the outcome
// back to the activity through the callback.
class HomeLayoutSaver(
    private val handler: Handler,
    private val homeLayoutPreferenceResponse: HomePageLayoutResponse?,
    private val accountPresenter: AccountPresenter,
    private val activity: Activity,
    private val callback: HomePageLayoutCallback
) : Runnable {

    /**
     * The save runs on whatever thread runs this Runnable. Callback results are moved to the UI
     * thread with runOnUiThread.
     */
    override fun run() {
        saveHomeLayout()
    }

    private fun saveHomeLayout() {
        handler.post(DelayedBackAction(12))
        try {
            if (homeLayoutPreferenceResponse == null) {
                LocationPreference.userAddress = null
                val msg = activity.getString(R.string.error_unable_to_load)
                activity.runOnUiThread(a_2(0, 4, callback, msg))
            }
            // Every stored layout table is emptied before writing, so each run replaces the
            // previous layout instead of adding to it.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            HomeInfo.deleteAll()
            val homeInfo = HomeInfo()
            homeInfo.outOfService = homeLayoutPreferenceResponse?.outOfService ?: false
            homeInfo.save()

            val layouts = homeLayoutPreferenceResponse?.layouts
            if (layouts != null) {
                for (layoutObj in layouts) {
                    val homeCategoryItems = HomeCategoryItems()
                    // A missing layoutId becomes -1 and a missing displayOrder becomes 0. Items
                    // below use -1 for a missing displayOrder.
                    val layoutId = layoutObj?.layoutId ?: -1
                    homeCategoryItems.layoutId = layoutId
                    homeCategoryItems.displayOrder = layoutObj?.displayOrder ?: 0
                    homeCategoryItems.type = layoutObj?.layout
                    // A null title, tagline or ratio is stored as "", the same as an empty one, so
                    // readers never get null for these fields.
                    homeCategoryItems.title = (if (layoutObj?.title?.isEmpty() != false) "" else layoutObj?.title)
                    homeCategoryItems.tagLine = (if (layoutObj?.tagline?.isEmpty() != false) "" else layoutObj?.tagline)
                    homeCategoryItems.ratio = (if (layoutObj?.ratio?.isEmpty() != false) "" else layoutObj?.ratio)
                    val seeMore = layoutObj?.seeMore
                    val seeMoreSetting = SeeMoreSetting()
                    if (seeMore != null) {
                        seeMoreSetting.action = seeMore.action as String?
                        seeMoreSetting.type = seeMore.type as String?
                        seeMoreSetting.keyword = seeMore.keyword as String?
                        seeMoreSetting.vendorId = seeMore.vendorId ?: -1
                        seeMoreSetting.image = seeMore.image
                        seeMoreSetting.icon = seeMore.icon
                        seeMoreSetting.title = seeMore.title
                        val link = seeMore.link
                        if(link != null) {
                            val linkObj = Link()
                            linkObj.vendor_id = link.vendorId ?: -1L
                            linkObj.menu_id = link.menuId ?: -1L
                            linkObj.layoutName = link.layoutId
                            linkObj.type = link.type ?: ""
                            linkObj.setKeyword(link.keyword ?: "")
                            linkObj.setAction(link.action ?: "")
                            linkObj.category_id = link.categoryId ?: -1L
                            linkObj.url = link.url ?: ""
                            // When save() returns null, the id is read back from the object
                            // itself. A layout with no link stores -1 as linkId.
                            val linkObjId = linkObj.save()
                            if (linkObjId != null) {
                                seeMoreSetting.linkId = linkObjId
                            } else {
                                seeMoreSetting.linkId = linkObj.id
                            }
                        } else {
                            seeMoreSetting.linkId = -1
                        }
                    }
                    seeMoreSetting.save()
                    // The see-more setting is saved even when seeMore is null, so every layout row
                    // gets a setting id to point at.
                    homeCategoryItems.seeMoreSettingId = seeMoreSetting.id

                    // The layout row is saved before its items and sliders because they store its
                    // returned id as homeCategorydtoId.
                    val dataId = homeCategoryItems.save()

                    val items = layoutObj?.items ?: emptyList()
                    for (item in items) {
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = dataId
                        referenceItem.subtitle2 = (if (item?.subtitle2.isNullOrEmpty()) "" else item?.subtitle2)
                        referenceItem.title = (if (item?.title.isNullOrEmpty()) "" else item?.title)
                        referenceItem.subtitle1 = (if (item?.subtitle1.isNullOrEmpty()) "" else item?.subtitle1)
                        referenceItem.subtitle3 = (if (item?.subtitle3.isNullOrEmpty()) "" else item?.subtitle3)
                        referenceItem.type = (if (item?.type.isNullOrEmpty()) "" else item?.type)
                        referenceItem.imageUrl = (if (item?.image.isNullOrEmpty()) "" else item?.image)
                        referenceItem.displayOrder = item?.displayOrder ?: -1
                        if (item?.featured != null) {
                            // featured keeps the object's default when the response leaves it
                            // null. Otherwise true is stored as 1 and false as 0.
                            referenceItem.featured = if (item.featured!!) 1 else 0
                        }
                        referenceItem.menuId = item?.menuId?.toInt() ?: -1
                        referenceItem.vendorId = item?.vendorId?.toInt() ?: -1
                        referenceItem.logo = (if (item?.logo.isNullOrEmpty()) "" else item?.logo)
                        referenceItem.extraInfo1 = item?.extraInfo1 ?: ""
                        referenceItem.extraInfo2 = item?.extraInfo2 ?: ""
                        referenceItem.layoutItemId = item?.layoutItemId?.toInt() ?: 0
                        val link = item?.link
                        if(link != null) {
                            val linkObj = Link()
                            linkObj.vendor_id = link.vendorId ?: -1L
                            linkObj.menu_id = link.menuId ?: -1L
                            linkObj.layoutName = link.layoutName ?: ""
                            linkObj.type = link.type ?: ""
                            linkObj.setKeyword(link.keyword ?: "")
                            linkObj.setAction(link.action ?: "")
                            linkObj.category_id = link.categoryId ?: -1L
                            linkObj.url = link.url ?: ""
                            linkObj.menuCategoryId = link.menuCategoryId ?: -1L
                            linkObj.orderId = link.orderId ?: -1L
                            // Same id rule as the see-more link. An item with no link stores -1.
                            val linkObjId = linkObj.save()
                            if (linkObjId != null) {
                                referenceItem.linkId = linkObjId
                            } else {
                                referenceItem.linkId = linkObj.id
                            }
                        } else {
                            referenceItem.linkId = -1
                        }

                        referenceItem.save()
                        // Called after referenceItem.save() so the id passed on belongs to the
                        // stored row.
                        AccountPresenter.saveReferenceItems(item, referenceItem.id)
                    }

                    val sliderObjs: List<SliderObj?> = layoutObj?.sliders ?: emptyList()
                    if (sliderObjs.isNotEmpty()) {
                        for (slider in sliderObjs) {
                            val resItemSlider = ResItemSlider()
                            resItemSlider.homeCategorydtoId = dataId
                            resItemSlider.targetVendorId = slider?.vendorId ?: -1
                            resItemSlider.targetMenuId = slider?.menuId ?: -1
                            resItemSlider.sliderImage = slider?.image ?: ""
                            resItemSlider.save()
                        }
                    }
                }
            }

            val categories = homeLayoutPreferenceResponse?.categories
            if (categories != null) {
                for (category in categories) {
                    val item = CategoryItem()
                    // The id is widened to Long, and a missing id becomes -1.
                    item.categoryId = category?.id?.toLong() ?: -1
                    item.displayOrder = category?.displayOrder ?: -1
                    item.title = category?.title.orEmpty()
                    item.icon = category?.icon.orEmpty()
                    item.menuIcon = category?.menuIcon.orEmpty()
                    // A category with no featured flag is treated as featured.
                    item.featured = category?.featured ?: true
                    item.vendors = category?.vendors ?: emptyList()
                    item.placements = category?.placements ?: emptyList()
                    // The category is saved first because its id becomes the sliders'
                    // homeCategorydtoId. That column then holds CategoryItem ids as well as layout
                    // row ids.
                    item.save()
                    val sliderObjs: List<SliderObj?> = category?.sliders ?: emptyList()

                    if (sliderObjs.isNotEmpty()) {
                        for (slider in sliderObjs) {
                            val resItemSlider = ResItemSlider()
                            resItemSlider.homeCategorydtoId = item.id
                            resItemSlider.targetVendorId = slider?.link?.vendor_id?.toInt() ?: -1
                            // A slider with a null menuId always gets -1, whatever its link says.
                            resItemSlider.targetMenuId = if (slider?.menuId != null) slider.link?.menu_id?.toInt() ?: -1 else -1
                            resItemSlider.sliderImage = slider?.image ?: ""
                            resItemSlider.action = slider?.link?.action
                            resItemSlider.keyword = slider?.link?.keyword
                            resItemSlider.save()
                        }
                    }
                }
            }

            // Success is reported with 200 and an empty message. The failure paths send 0 together
            // with a message.
            activity.runOnUiThread(a_2(200, 4, callback, ""))

        } catch (e: Exception) {
            // Any exception stops the remaining writes and is reported through the callback with
            // its message.
            e.printStackTrace()
            activity.runOnUiThread(a_2(0, 4, callback, e.message))
        }
        // This post comes after try/catch, so it runs on both success and failure and matches the
        // post at the start.
        handler.post(DelayedBackAction(12))
    }
}
