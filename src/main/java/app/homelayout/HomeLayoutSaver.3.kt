package app.homelayout

import android.app.Activity
import android.os.Handler
import androidx.profileinstaller.a_2
import com.app.foodmandu.R
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.SliderObj
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.util.LocationPreference
import helpers.DelayedBackAction

class HomeLayoutSaver: Runnable {
    var response: HomePageLayoutResponse? = null
    lateinit var handler: Handler
    lateinit var activity: Activity
    lateinit var callback: Any
    lateinit var presenter: CategoryListPresenter

    // Replaces the stored home layout with the response and reports the result:
    // code 0 with a message on failure, code 200 on success.
    private fun saveHomeLayout() {
        // These lateinit reads sit outside the try, so a property left unset throws
        // UninitializedPropertyAccessException out of this method and the callback is never
        // called.
        val mHandler     = handler;
        val activity    = activity
        val callback    = callback

        val homeLayoutResponse = response
        mHandler.post(DelayedBackAction(12));

        try {
            if (homeLayoutResponse == null) {
                // A missing response also clears the stored user address.
                LocationPreference.userAddress = null
                val errorMessage = activity.getString(R.string.generic_error)
                activity.runOnUiThread(a_2(0, 3, callback, errorMessage))
            }

            // Every stored table is cleared before anything is inserted, so the stored layout is
            // replaced rather than merged.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            HomeInfo.deleteAll()

            val homeInfo = HomeInfo()
            // With no response, the app is not marked out of service.
            homeInfo.isOutOfService = homeLayoutResponse?.outOfService ?: false
            homeInfo.save()

            val layouts = homeLayoutResponse?.layouts
            if (layouts != null) {
                for (layoutsIndex in 0 until layouts.size) {
                    val item = HomeCategoryItems()
                    val response = layouts[layoutsIndex]

                    // A missing layoutId is stored as -1 and a missing displayOrder as 0.
                    item.setLayoutId(response?.layoutId ?: -1)
                    item.displayOrder = response?.displayOrder ?: 0
                    item.type = response?.layout
                    // A null or empty title, tagline or ratio is stored as "".
                    item.title = if (response?.title.isNullOrEmpty()) "" else response?.title
                    item.tagLine = if (response?.tagline.isNullOrEmpty()) "" else response?.tagline
                    item.ratio = if (response?.ratio.isNullOrEmpty())  "" else response?.ratio

                    val seeMoreSetting = SeeMoreSetting()
                    val seeMore = response?.seeMore
                    if (seeMore != null) {
                        seeMoreSetting.apply {
                            action = seeMore.action as String?
                            type = seeMore.type as String?
                            keyword = seeMore.keyword as String?
                            vendorId = seeMore.vendorId ?: -1
                            image = seeMore.image
                            icon = seeMore.icon
                            title = seeMore.title
                        }

                        val link = seeMore.link
                        if (link != null) {
                            val seeMoreLink: Link = Link()
                            seeMoreLink.setVendor_id(link.vendorId ?: -1)
                            seeMoreLink.setMenu_id(link.menuId ?: -1)
                            seeMoreLink.layoutName = link.layoutId
                            seeMoreLink.setType(link.type ?: "")
                            seeMoreLink.setKeyword(link.keyword ?: "")
                            seeMoreLink.setAction(link.action ?: "")
                            seeMoreLink.setCategory_id(link.categoryId ?: -1)
                            seeMoreLink.setUrl(link.url ?: "")
                            // save() may return null, in which case the id already on the link is
                            // used.
                            val depositedLinkId: Long = seeMoreLink.save() ?: seeMoreLink.id
                            seeMoreSetting.setLinkId(depositedLinkId)
                        } else {
                            // -1 marks a setting with no link.
                            seeMoreSetting.setLinkId(-1)
                        }
                    }

                    // This runs even when seeMore is null, so every layout item gets a
                    // SeeMoreSetting id, possibly for an empty setting.
                    seeMoreSetting.save()
                    item.setSeeMoreSettingId(seeMoreSetting.id)

                    // The returned id is the parent key for this layout's reference items and
                    // sliders below.
                    val depositedItemId: Long? = item.save()

                    val items = response?.items ?: emptyList()

                    if(items!!.isNotEmpty()) {
                        for (itemsIndex in 0 until items!!.size) {
                            val referenceItem = ReferenceItem()
                            val currentNode = items!!.get(itemsIndex)

                            referenceItem.homeCategorydtoId = depositedItemId
                            // Null or empty text fields are stored as "", and missing numeric ids
                            // as -1.
                            referenceItem.setSubtitle2(if (currentNode?.subtitle2.isNullOrEmpty()) "" else currentNode?.subtitle2)
                            referenceItem.setTitle(if (currentNode?.title.isNullOrEmpty()) "" else currentNode?.title)
                            referenceItem.setSubtitle1(if (currentNode?.subtitle1.isNullOrEmpty()) "" else currentNode?.subtitle1)
                            referenceItem.setSubtitle3(if (currentNode?.subtitle3.isNullOrEmpty()) "" else currentNode?.subtitle3)
                            referenceItem.setType(if (currentNode?.type.isNullOrEmpty()) "" else currentNode?.type)
                            referenceItem.setImageUrl(if (currentNode?.image.isNullOrEmpty()) "" else currentNode?.image)
                            referenceItem.setDisplayOrder(currentNode?.displayOrder ?: -1)
                            // When featured is null, setFeatured is not called and the field keeps
                            // its default.
                            if(currentNode?.featured!=null) {
                                referenceItem.setFeatured(if (currentNode?.featured!!) 1 else 0)
                            }
                            referenceItem.menuId = currentNode?.menuId ?: -1
                            referenceItem.vendorId = currentNode?.vendorId ?: -1
                            referenceItem.setLogo(if (currentNode?.logo.isNullOrEmpty()) "" else currentNode?.logo)

                            referenceItem.extraInfo1 = currentNode?.extraInfo1 ?: ""
                            referenceItem.extraInfo2 = currentNode?.extraInfo2 ?: ""
                            referenceItem.layoutItemId = currentNode?.layoutItemId ?: 0

                            if(currentNode?.link!=null)
                            {
                                val link = currentNode?.link
                                val refLink: Link = Link()
                                refLink.setVendor_id(link?.vendorId ?: -1)
                                refLink.setMenu_id(link?.menuId ?: -1)
                                refLink.layoutName = link?.layoutName ?: ""
                                refLink.setType(link?.type ?: "")
                                refLink.setKeyword(link?.keyword ?: "")
                                refLink.setAction(link?.action ?: "")
                                refLink.setCategory_id(link?.categoryId ?: -1)
                                refLink.setUrl(link?.url ?: "")
                                refLink.setMenuCategoryId(link?.menuCategoryId ?: -1)

                                refLink.setOrderId(link?.orderId ?: -1)

                                val depositedLinkId: Long = refLink.save() ?: refLink.id
                                referenceItem.setLinkId(depositedLinkId)
                            }else{
                                // -1 marks an item with no link.
                                referenceItem.setLinkId(-1)
                            }

                            referenceItem.save()
                            // This runs after referenceItem.save() so that referenceItem.id is
                            // available to link the saved entries to it.
                            CategoryListPresenter.saveItems(items!!.get(itemsIndex), referenceItem.id)
                        }
                    }
                    //add sliderItem for current layout
                    val sliders = response?.sliders ?: emptyList()
                    if(sliders!!.isNotEmpty()) {
                        for (sliderIndex in 0 until sliders!!.size) {
                            val sliderObj: SliderObj? = sliders!!.get(sliderIndex)
                            val resItemSlider = ResItemSlider()

                            resItemSlider.homeCategorydtoId = depositedItemId
                            resItemSlider.targetVendorId = sliderObj?.vendorId ?: -1
                            resItemSlider.setTargetMenuId(sliderObj?.menuId ?: -1)
                            resItemSlider.setSliderImage(sliderObj?.image ?: "")
                            resItemSlider.save()
                        }
                    }
                }
            }

            val categories = homeLayoutResponse?.categories
            if (categories != null) {
                for (i in 0 until categories.size) {
                    val node = categories[i]
                    val category = CategoryItem()
                    category.setCategoryId(node?.id ?: -1)
                    category.setDisplayOrder(node?.displayOrder ?: -1)
                    category.title = if (node?.title.isNullOrEmpty())  "" else node?.title
                    category.icon = if (node?.icon.isNullOrEmpty())  "" else node?.icon
                    category.setMenuIcon(if (node?.menuIcon.isNullOrEmpty())  "" else node?.menuIcon)
                    // A missing featured flag makes the category featured.
                    category.featured = node?.featured ?: true
                    category.vendors = node?.vendors ?: emptyList()
                    category.placements = node?.placements ?: emptyList()

                    //Save all data and generate ID
                    category.save()

                    val sliders = node?.sliders ?: emptyList()
                    if(sliders!!.isNotEmpty()) {
                        for (sliderIndex in 0 until sliders!!.size) {
                            val sliderObj: SliderObj? = sliders!!.get(sliderIndex)
                            val resItemSlider = ResItemSlider()

                            // Category sliders store the category id in the same homeCategorydtoId
                            // column that layout sliders use for the item id.
                            resItemSlider.homeCategorydtoId = category.id
                            resItemSlider.homeCategorydtoId = category.id
                            resItemSlider.setTargetVendorId(sliderObj?.link?.vendor_id?.toInt() ?: -1)
                            resItemSlider.setTargetMenuId(if (sliderObj?.menuId==null) -1 else sliderObj.link?.menu_id?.toInt() ?: -1)
                            resItemSlider.setSliderImage(if (sliderObj?.image==null) "" else sliderObj.image)
                            resItemSlider.setAction(sliderObj?.link?.action)
                            resItemSlider.setKeyword(sliderObj?.link?.keyword)

                            resItemSlider.save()
                        }
                    }
                }
            }

            // The callback runs on the UI thread with code 200 and an empty message.
            activity.runOnUiThread(a_2(200, 3, callback, ""))

        } catch (e: Exception) {
            e.printStackTrace()
            val exceptionMessage = e.message
            // Any exception thrown after the deletes is reported as code 0 with e.message, which
            // may be null.
            activity.runOnUiThread(a_2(0, 3, callback, exceptionMessage))
        }

        // This is outside the try, so it is posted on both the success and the failure path,
        // matching the post at the start.
        mHandler.post(DelayedBackAction(12));
    }
}
