package app.homelayout

import android.app.Activity
import android.os.Handler
import androidx.profileinstaller.a_2
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.util.LocationPreference
import app.homelayout.ProgressUpdate

/*
 * Runnable that dispatches work by kind; any other kind stores the home page layout
 * in the local store and reports the outcome to the callback.
 */
class HomeLayoutSaver(
    val kind: Int,
    val handler: Any?,
    val response: Any?,
    val presenter: Any?,
    val activity: Any?,
    val callback: Any?
) : Runnable {

    /**
     * Kinds 0 to 4 go to their own methods; any other value runs the layout store below, which
     * needs handler to be a Handler and activity to be an Activity, or the casts throw.
     */
    override fun run() {
        when (kind) {
            1 -> saveHomePageLayout()
            2 -> saveHomePageLayout2()
            3 -> saveHomeLayout()
            4 -> saveHomeLayout2()
            0 -> fetchPublicKey()
            else -> {
                val handler = handler as Handler
                val activity = activity as Activity
                // The same progress update is posted before and after the store, including when
                // the store fails.
                handler.post(ProgressUpdate(12))
                val res = response as HomePageLayoutResponse?
                try {
                    // Yanıt yoksa kayıtlı adresi temizle ve hatayı bildir.
                    if (res == null) {
                        LocationPreference.userAddress = null
                        // The callback runs on the UI thread, and code 0 with a message marks
                        // failure.
                        activity.runOnUiThread(
                            a_2(
                                0,
                                7,
                                callback,
                                activity.getString(R.string.Location_not_selected)
                            )
                        )
                    }
                    
                    // Önce mevcut verileri temizle
                    SeeMoreSetting.deleteAll()
                    HomeCategoryItems.deleteAll()
                    CategoryItem.deleteAll()
                    Link.deleteAll()
                    ReferenceItem.deleteAll()
                    HomeInfo.deleteAll()

                    val item1 = HomeInfo().apply {
                        isOutOfService = res?.outOfService ?: false
                    }
                    // An absent outOfService is stored as false.
                    item1.save()

                    // layouts
                    val homeInfoLayouts = res?.layouts ?: emptyList()
                    for (i in homeInfoLayouts.indices) {
                        val homeCategoryItems = HomeCategoryItems()
                        
                        val temp = homeInfoLayouts[i]
                        
                        // SeeMore işlemi
                        val seeMoreSetting = SeeMoreSetting()
                        temp?.seeMore?.let {
                            seeMoreSetting.action = it.action as String?
                            seeMoreSetting.type = it.type as String?
                            seeMoreSetting.keyword = it.keyword as String?
                            seeMoreSetting.vendorId = it.vendorId ?: -1
                            seeMoreSetting.image = it.image
                            seeMoreSetting.icon = it.icon
                            seeMoreSetting.title = it.title
                            
                            it.link?.let { linkData ->
                                val see = Link().apply {
                                    vendor_id = linkData.vendorId ?: -1L
                                    menu_id = linkData.menuId ?: -1L
                                    layoutName = linkData.layoutId
                                    type = linkData.type ?: ""
                                    keyword = linkData.keyword ?: ""
                                    action = linkData.action ?: ""
                                    category_id = linkData.categoryId ?: -1L
                                    url = linkData.url ?: ""
                                }
                                val linkID = see.save()
                                // If save() returns null, the object's own id is used instead.
                                seeMoreSetting.linkId = linkID ?: see.id
                            } ?: run { seeMoreSetting.linkId = -1L }
                        }
                        seeMoreSetting.save()
                        // This is read after save() because the stored row's id becomes the
                        // layout's foreign key.
                        homeCategoryItems.seeMoreSettingId = seeMoreSetting.id

                        homeCategoryItems.layoutId = temp?.layoutId ?: -1
                        homeCategoryItems.displayOrder = temp?.displayOrder ?: 0
                        homeCategoryItems.type = temp?.layout
                        homeCategoryItems.title = temp?.title.orEmpty()
                        homeCategoryItems.tagLine = temp?.tagline.orEmpty()
                        homeCategoryItems.ratio = temp?.ratio.orEmpty()
                        
                        // The id returned here is the parent key for the reference items and
                        // sliders of this layout.
                        val categoryID = homeCategoryItems.save()

                        // ReferenceItems
                        val items = temp?.items ?: emptyList()
                        for (item in items) {
                            val referenceItem = ReferenceItem()
                            referenceItem.homeCategorydtoId = categoryID
                            referenceItem.subtitle2 = item?.subtitle2.orEmpty()
                            referenceItem.title = item?.title.orEmpty()
                            referenceItem.subtitle1 = item?.subtitle1.orEmpty()
                            referenceItem.subtitle3 = item?.subtitle3.orEmpty()
                            referenceItem.type = item?.type.orEmpty()
                            referenceItem.imageUrl = item?.image.orEmpty()
                            // An absent displayOrder is stored as -1 here, but as 0 for layouts.
                            referenceItem.displayOrder = item?.displayOrder ?: -1
                            // When featured is null, isFeatured keeps its default. Otherwise true
                            // is stored as 1 and false as 0.
                            item?.featured?.let { referenceItem.isFeatured = if (it) 1 else 0 }
                            referenceItem.menuId = item?.menuId ?: -1
                            referenceItem.vendorId = item?.vendorId ?: -1
                            referenceItem.logo = item?.logo.orEmpty()
                            referenceItem.extraInfo1 = item?.extraInfo1.orEmpty()
                            referenceItem.extraInfo2 = item?.extraInfo2.orEmpty()
                            referenceItem.layoutItemId = item?.layoutItemId ?: 0

                            item?.link?.let { l ->
                                val link = Link().apply {
                                    vendor_id = l.vendorId ?: -1L
                                    menu_id = l.menuId ?: -1L
                                    layoutName = l.layoutName.orEmpty()
                                    type = l.type ?: ""
                                    keyword = l.keyword ?: ""
                                    action = l.action ?: ""
                                    category_id = l.categoryId ?: -1L
                                    url = l.url ?: ""
                                    menuCategoryId = l.menuCategoryId ?: -1L
                                    orderId = l.orderId ?: -1L
                                }
                                val linkId = link.save()
                                // As above, the object's id is used when save() returns null, and
                                // -1L marks an item with no link.
                                referenceItem.linkId = linkId ?: link.id
                            } ?: run { referenceItem.linkId = -1L }

                            referenceItem.save()
                            // This runs after referenceItem.save() so that the item's children can
                            // point to the stored row's id.
                            SplashScreenPresenter.saveReferenceItems(item, referenceItem.id)
                        }

                        // Sliders
                        val sliders = temp?.sliders ?: emptyList()
                        if (sliders.isNotEmpty()) {
                            for (sliderObj in sliders) {
                                val resItemSlider = ResItemSlider().apply {
                                    homeCategorydtoId = categoryID
                                    targetVendorId = sliderObj?.vendorId ?: -1
                                    targetMenuId = sliderObj?.menuId ?: -1
                                    sliderImage = sliderObj?.image.orEmpty()
                                }
                                resItemSlider.save()
                            }
                        }
                    }

                    // Categories
                    res?.categories?.forEach { category ->
                        val categoryItem = CategoryItem().apply {
                            // An absent featured flag is stored as true here, not false.
                            categoryId = category?.id ?: -1L
                            displayOrder = category?.displayOrder ?: -1
                            title = category?.title.orEmpty()
                            icon = category?.icon.orEmpty()
                            menuIcon = category?.menuIcon.orEmpty()
                            featured = category?.featured ?: true
                            vendors = category?.vendors.orEmpty()
                            placements = category?.placements.orEmpty()
                        }
                        categoryItem.save()
                        category?.sliders?.forEach { slider ->
                            val resItemSlider = ResItemSlider().apply {
                                // Category sliders use the same homeCategorydtoId column as layout
                                // sliders, but hold a category row's id.
                                homeCategorydtoId = categoryItem.id
                                // Target ids come from the slider's link as Long and are narrowed
                                // to Int. A missing link gives -1.
                                targetVendorId = slider?.link?.vendor_id?.toInt() ?: -1
                                // The menu target is taken from the link only when the slider has
                                // its own menuId, and is -1 otherwise.
                                targetMenuId = if (slider?.menuId != null) slider.link?.menu_id?.toInt() ?: -1 else -1
                                sliderImage = slider?.image.orEmpty()
                                action = slider?.link?.action
                                keyword = slider?.link?.keyword
                            }
                            resItemSlider.save()
                        }
                    }

                    // Code 200 with an empty message tells the callback the store succeeded.
                    activity.runOnUiThread(
                        a_2(
                            200,
                            7,
                            callback,
                            ""
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception during the writes is reported as code 0 with its message. Rows
                    // saved before the exception are not removed here.
                    activity.runOnUiThread(
                        a_2(
                            0,
                            7,
                            callback,
                            e.message
                        )
                    )
                }
                handler.post(ProgressUpdate(12))
            }
        }
    }
}
