package app.homelayout

import android.app.Activity
import android.os.Handler
import androidx.profileinstaller.a_2
import app.tasks.DelayedBackAction
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomePageLayoutCallback
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.util.LocationPreference

// Saves the home page layout response into the local store and reports the
// outcome back to the activity on the UI thread.
class HomeLayoutSaver(
    val handler: Handler,
    val response: HomePageLayoutResponse?,
    val presenter: HomePresenter,
    val activity: Activity,
    val callback: HomePageLayoutCallback
) : Runnable {

    /**
     * The save runs through run() so the object can be handed to a thread or executor as a
     * Runnable.
     */
    override fun run() {
        saveHomePageLayout2()
    }

    /**
     * get the [HomePageLayoutResponse] and save it into DB
     */
    private fun saveHomePageLayout2() {

        // This post and the one after the try/catch bracket the whole save. The second runs
        // whether the save succeeds or an Exception is caught.
        handler.post(DelayedBackAction(12))

        try {
            if (response == null) {
                LocationPreference.userAddress = null
                val message: String = activity.getString(
                    R.string.error_failed_to_connect_to_server
                )
                activity.runOnUiThread(a_2(0, 2, callback, message))
            }

            // delete the links too
            SeeMoreSetting.deleteAll()
            // Every table is cleared before inserting, so the store holds only the latest response
            // and reruns do not duplicate rows.
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            HomeInfo.deleteAll()

            val homeInfo = HomeInfo()
            // This is false when the response or its outOfService field is null.
            homeInfo.outOfService = response?.outOfService ?: false
            homeInfo.save()

            // save the layout data
            val layouts = response?.getLayouts()
            if (null != layouts) {
                for (eachLayout in layouts) {

                    // DispLay Layout
                    val homeCategoryItems = HomeCategoryItems()
                    // A layout with no id is stored with -1. Its numeric id is converted with
                    // toInt().
                    homeCategoryItems.setLayoutId(eachLayout?.layoutId?.toInt() ?: -1)
                    homeCategoryItems.setDisplayOrder(eachLayout?.displayOrder?.toInt() ?: 0)
                    homeCategoryItems.setType(eachLayout?.getLayout())
                    // A null or empty title is stored as "", so readers never see null here.
                    homeCategoryItems.setTitle(
                        if (eachLayout?.getTitle() == null || eachLayout.getTitle()
                                .isEmpty()
                        ) "" else eachLayout.getTitle()
                    )
                    homeCategoryItems.setTagLine(
                        if (eachLayout?.getTagline() == null || eachLayout.getTagline()
                                .isEmpty()
                        ) "" else eachLayout.getTagline()
                    )

                    homeCategoryItems.setRatio(
                        if (eachLayout?.getRatio() == null || eachLayout.getRatio()
                                .isEmpty()
                        ) "" else eachLayout.getRatio()
                    )

                    // Link object of the particular dispLayout
                    val seeMore = eachLayout?.getSeeMore()
                    // A fresh setting is created for each layout. When seeMore is null, only an
                    // empty setting is saved.
                    val eachSeeMoreSetting = SeeMoreSetting()
                    // SeeMore Settings of that Layout
                    if (null != seeMore) {
                        eachSeeMoreSetting.setAction(seeMore.getAction() as String?)
                        eachSeeMoreSetting.setType(seeMore.getType() as String?)
                        eachSeeMoreSetting.setKeyword(seeMore.getKeyword() as String?)
                        eachSeeMoreSetting.setVendorId(seeMore.getVendorId() ?: -1)
                        eachSeeMoreSetting.setImage(seeMore.getImage())
                        eachSeeMoreSetting.setIcon(seeMore.getIcon())
                        eachSeeMoreSetting.setTitle(seeMore.getTitle())
                        // Link of the Particular DispLayout
                        if (null != seeMore.getLink()) {
                            val eachSeeMoreSettingLink = Link()
                            // Missing numeric link fields become -1 and missing text fields become
                            // "".
                            eachSeeMoreSettingLink.vendor_id = seeMore.getLink()!!.getVendorId() ?: -1
                            eachSeeMoreSettingLink.menu_id = seeMore.getLink()!!.getMenuId() ?: -1
                            eachSeeMoreSettingLink.layoutName = seeMore.getLink()!!.getLayoutId()
                            eachSeeMoreSettingLink.type = seeMore.getLink()!!.getType() ?: ""
                            eachSeeMoreSettingLink.setKeyword(seeMore.getLink()!!.getKeyword() ?: "")
                            eachSeeMoreSettingLink.setAction(seeMore.getLink()!!.getAction() ?: "")
                            eachSeeMoreSettingLink.category_id = seeMore.getLink()!!.getCategoryId() ?: -1
                            eachSeeMoreSettingLink.url = seeMore.getLink()!!.getUrl() ?: ""

                            // When save() returns a non-null id, that id is the foreign key.
                            // Otherwise the link's own id field is read after saving.
                            val seeMoreSettingLinkId = eachSeeMoreSettingLink.save()
                            if (seeMoreSettingLinkId != null) {
                                eachSeeMoreSetting.setLinkId(seeMoreSettingLinkId)
                            } else {
                                eachSeeMoreSetting.setLinkId(eachSeeMoreSettingLink.id.toLong())
                            }
                        } else {
                            // A link id of -1 marks a see-more setting with no link.
                            eachSeeMoreSetting.setLinkId(-1)
                        }
                    }

                    // save the Seemore Setting
                    eachSeeMoreSetting.save()
                    // The setting is saved first so its id can be read and stored on the layout.
                    // This happens even when seeMore is null, so every layout row gets a setting
                    // row.
                    homeCategoryItems.setSeeMoreSettingId(eachSeeMoreSetting.id.toLong())
                    // The id returned here becomes the parent key (homeCategorydtoId) for this
                    // layout's reference items and sliders. So this layout must be saved before
                    // any of them.
                    val layoutId = homeCategoryItems.save()

                    // save the items dTO
                    val itemsList = eachLayout?.getItems() ?: emptyList()
                    for (i in itemsList.indices) {
                        val item = itemsList[i]
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = layoutId
                        referenceItem.setSubtitle2(
                            if (item?.getSubtitle2() == null) "" else item.getSubtitle2()
                        )
                        referenceItem.setTitle(if (item?.getTitle() == null) "" else item.getTitle())
                        referenceItem.setSubtitle1(
                            if (item?.getSubtitle1() == null) "" else item.getSubtitle1()
                        )
                        referenceItem.setSubtitle3(
                            if (item?.getSubtitle3() == null) "" else item.getSubtitle3()
                        )
                        referenceItem.setType(if (item?.getType() == null) "" else item.getType())
                        referenceItem.setImageUrl(if (item?.getImage() == null) "" else item.getImage())
                        // A missing display order on an item becomes -1, while a missing layout
                        // display order becomes 0.
                        referenceItem.setDisplayOrder(item?.getDisplayOrder() ?: -1)
                        // A null featured flag leaves the field unset. Otherwise true is stored as
                        // 1 and false as 0.
                        if (null != item?.getFeatured()) {
                            referenceItem.setFeatured(if (item.getFeatured()!!) 1 else 0)
                        }
                        referenceItem.setMenuId(item?.getMenuId()?.toInt() ?: -1)
                        referenceItem.setVendorId(item?.getVendorId()?.toInt() ?: -1)
                        referenceItem.setLogo(if (item?.getLogo() == null) "" else item.getLogo())
                        referenceItem.setExtraInfo1(if (item?.getExtraInfo1() == null) "" else item.getExtraInfo1())
                        referenceItem.setExtraInfo2(if (item?.getExtraInfo2() == null) "" else item.getExtraInfo2())
                        referenceItem.setLayoutItemId(item?.getLayoutItemId()?.toInt() ?: 0)

                        // link of that particular home layout reference list item
                        if (item?.getLink() != null) {
                            val eachListItemRefLink = Link()
                            // This follows the same defaults as the see-more link: -1 for missing
                            // numbers and "" for missing text, including the extra menu category,
                            // product and order ids.
                            eachListItemRefLink.vendor_id = item.getLink()!!.getVendorId() ?: -1
                            eachListItemRefLink.menu_id = item.getLink()!!.getMenuId() ?: -1
                            eachListItemRefLink.layoutName = item.getLink()!!.getLayoutName() ?: ""
                            eachListItemRefLink.type = item.getLink()!!.getType() ?: ""
                            eachListItemRefLink.setKeyword(item.getLink()!!.getKeyword() ?: "")
                            eachListItemRefLink.setAction(item.getLink()!!.getAction() ?: "")
                            eachListItemRefLink.category_id = item.getLink()!!.getCategoryId() ?: -1
                            eachListItemRefLink.url = item.getLink()!!.getUrl() ?: ""
                            eachListItemRefLink.menuCategoryId = item.getLink()!!.getMenuCategoryId() ?: -1
                            eachListItemRefLink.productId = item.getLink()!!.getProductId() ?: -1
                            eachListItemRefLink.orderId = item.getLink()!!.getOrderId() ?: -1
                            val rLid = eachListItemRefLink.save()

                            if (rLid != null) {
                                referenceItem.setLinkId(rLid)
                            } else {
                                referenceItem.setLinkId(eachListItemRefLink.id.toLong())
                            }
                        } else {
                            // A link id of -1 marks a list item with no link.
                            referenceItem.setLinkId(-1)
                        }
                        referenceItem.save()

                        // save the items dTO
                        HomePresenter.saveHomeItems(item, referenceItem.id)
                    }

                    // save the sliders dTO
                    val slidersList = if (eachLayout?.getSliders() != null) eachLayout.getSliders() else emptyList()
                    // The elvis fallback above guarantees a non-null list, so the !! here cannot
                    // throw for a missing slider list.
                    for (slid in slidersList!!) {

                        val resItemSlider = ResItemSlider()
                        resItemSlider.homeCategorydtoId = layoutId
                        resItemSlider.setTargetVendorId(slid?.getVendorId() ?: -1)
                        resItemSlider.setTargetMenuId(slid?.getMenuId() ?: -1)
                        resItemSlider.setSliderImage(if (slid?.getImage() == null) "" else slid.getImage())

                        resItemSlider.save()
                    }
                }
            }

            if (null != response?.getCategories()) {
                for (eachCat in response.getCategories()) {
                    val catItem = CategoryItem()

                    // A category with no id is stored with -1L.
                    catItem.setCategoryId(if (eachCat?.id != null) eachCat.id!!.toLong() else -1L)
                    catItem.setDisplayOrder(eachCat?.displayOrder ?: -1)
                    catItem.setTitle(if (eachCat?.title == null || eachCat.title?.isEmpty()!!) "" else eachCat.title)
                    catItem.setIcon(if (eachCat?.icon == null || eachCat.icon.isEmpty()) "" else eachCat.icon)
                    catItem.setMenuIcon(if (eachCat?.menuIcon == null || eachCat.menuIcon.isEmpty()) "" else eachCat.menuIcon)
                    // A missing featured flag on a category defaults to true. Items instead leave
                    // it unset.
                    catItem.setFeatured(eachCat?.featured ?: true)
                    catItem.setVendors(eachCat?.getVendors() ?: emptyList())
                    catItem.setPlacements(eachCat?.getPlacements() ?: emptyList())
                    // save incoming data
                    catItem.save()

                    // save the sliders
                    for (eachSli in eachCat?.getSliders() ?: emptyList()) {

                        val tempslider = ResItemSlider()

                        // Category sliders put the category id in the same homeCategorydtoId
                        // column that layout sliders fill with a layout id.
                        tempslider.homeCategorydtoId = catItem.id
                        tempslider.setTargetVendorId(eachSli?.link?.vendor_id?.toInt() ?: -1)
                        tempslider.setTargetMenuId(
                            if (null != eachSli?.menuId)
                                eachSli.link?.menu_id?.toInt() ?: -1
                            else -1
                        )
                        tempslider.setSliderImage(if (eachSli?.image == null) "" else eachSli.image)
                        tempslider.setAction(eachSli?.link?.action)
                        tempslider.setKeyword(eachSli?.link?.keyword)
                        tempslider.save()
                    }
                }
            }


            // notify the listener by calling
            activity.runOnUiThread(a_2(200, 2, callback, ""))

        } catch (exc: Exception) {
            exc.printStackTrace()
            val error = exc.message
            // Any Exception during the writes is reported with its message, which may be null.
            activity.runOnUiThread(a_2(0, 2, callback, error))
        }
        handler.post(DelayedBackAction(12))
    }
}
