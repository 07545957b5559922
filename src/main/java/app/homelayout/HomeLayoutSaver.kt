package app.homelayout

import android.app.Activity
import android.os.Handler
import android.util.Log
import androidx.profileinstaller.a_2
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.SliderObj
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.Categories
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.model.response.homePageLayout.Layouts
import com.app.foodmandu.model.response.homePageLayout.SeeMore
import com.app.foodmandu.util.LocationPreference
import com.facebook.internal.security.OidcSecurityUtil
import app.checkout.DelayedBackAction
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import org.json.JSONObject

class BranchContract(val handler: Any?, val response: Any?, val presenter: Any?, val activity: Any?, val callback: Any?, val kind: Int) : Runnable {

    // Reads the key for the given kid from the endpoint and wakes the thread waiting on the condition.
    private fun fetchPublicKey() {
        // The fields are reused per task, so this method expects the URL in handler, the result
        // holder in response, the kid in presenter, the lock in activity and the condition in
        // callback. A failed cast throws before the try, so the waiting thread is not signalled.
        val condition = callback as Condition
        val url = handler as URL
        val publicKey = response as Ref.ObjectRef<String?>
        val kid = presenter as String
        val reentrantLock = activity as ReentrantLock
        val connection = url.openConnection() as HttpURLConnection
        try {
            val inputStream = connection.inputStream
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            val body = BufferedReader(reader, 8192).readText()
            connection.inputStream.close()
            // A kid that is absent from the JSON yields an empty string, not null. On any
            // exception the holder keeps whatever value it had before.
            publicKey.element = JSONObject(body).optString(kid)
        } catch (e: Exception) {
            val tag: String = OidcSecurityUtil::class.java.name
            val message: String = e.message ?: "Error getting public key"
            Log.d(tag, message)
        } finally {
            connection.disconnect()
            // This runs on both success and failure, so the thread blocked on the condition is
            // always woken. Signalling requires holding the same lock the waiter used.
            reentrantLock.withLock { condition.signal() }
        }
    }

    /**
     * Replaces the stored home layout with the one in the response, then reports to callback: 200
     * on success, 0 with a message on failure.
     */
    private fun saveHomePageLayout() {
        val uiHandler = handler as Handler
        val hostActivity = activity as Activity
        uiHandler.post(DelayedBackAction(12))
        val layoutResponse = response as HomePageLayoutResponse?
        try {
            // A null response clears the saved address and reports an error. It does not return,
            // so the tables below are still wiped and an empty HomeInfo is saved.
            if (layoutResponse == null) {
                LocationPreference.userAddress = null
                val string = hostActivity.getString(2132018096)
                hostActivity.runOnUiThread(a_2(0, 1, callback, string))
            }
            // The tables are emptied before inserting, so a second run replaces rows instead of
            // duplicating them. An exception later on leaves them partly filled.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            HomeInfo.deleteAll()
            val homeInfo = HomeInfo()
            // A missing flag is stored as not out of service.
            homeInfo.setOutOfService(layoutResponse?.outOfService ?: false)
            homeInfo.save()
            val layouts: List<Layouts?>? = layoutResponse?.layouts
            if (layouts != null) {
                var i = 0
                while (i < layouts.size) {
                    val layout = layouts[i]
                    val homeCategoryItems = HomeCategoryItems()
                    homeCategoryItems.setLayoutId(layout?.layoutId ?: -1)
                    homeCategoryItems.setDisplayOrder(layout?.displayOrder ?: 0)
                    homeCategoryItems.setType(layout?.layout)
                    // Null and empty titles are both stored as an empty string.
                    homeCategoryItems.setTitle(layout?.title?.takeIf { it.isNotEmpty() } ?: "")
                    homeCategoryItems.setTagLine(
                        layout?.tagline?.takeIf { it.isNotEmpty() } ?: "")
                    homeCategoryItems.setRatio(
                        layout?.ratio?.takeIf { it.isNotEmpty() } ?: "")
                    val seeMore: SeeMore? = layout?.seeMore
                    // A setting row is saved even when seeMore is null, so every category item
                    // gets a seeMoreSettingId.
                    val seeMoreSetting = SeeMoreSetting()
                    if (seeMore != null) {
                        seeMoreSetting.setAction(seeMore.action as String?)
                        seeMoreSetting.setType(seeMore.type as String?)
                        seeMoreSetting.setKeyword(seeMore.keyword as String?)
                        seeMoreSetting.setVendorId(seeMore.vendorId ?: -1)
                        seeMoreSetting.setImage(seeMore.image)
                        seeMoreSetting.setIcon(seeMore.icon)
                        seeMoreSetting.setTitle(seeMore.title)
                        val link: com.app.foodmandu.model.response.homePageLayout.Link? = seeMore.link
                        if (link != null) {
                            val newLink = Link()
                            newLink.setVendor_id(link.vendorId ?: -1L)
                            newLink.setMenu_id(link.menuId ?: -1L)
                            newLink.setLayoutName(link.layoutId)
                            newLink.setType(link.type ?: "")
                            newLink.setKeyword(link.keyword ?: "")
                            newLink.setAction(link.action ?: "")
                            newLink.setCategory_id(link.categoryId ?: -1L)
                            newLink.setUrl(link.url ?: "")
                            // The link is saved first so its id can be stored on the setting. If
                            // save returns null, the entity's own id is used instead. An id of -1
                            // means there is no link.
                            val linkId: Long? = newLink.save()
                            if (linkId != null) {
                                seeMoreSetting.setLinkId(linkId)
                            } else {
                                seeMoreSetting.setLinkId(newLink.getId().toLong())
                            }
                        } else {
                            seeMoreSetting.setLinkId(-1L)
                        }
                    }
                    seeMoreSetting.save()
                    homeCategoryItems.setSeeMoreSettingId(seeMoreSetting.getId().toLong())
                    // The returned id becomes the parent id of the items and sliders below, so
                    // this row must be saved before them.
                    val save: Long? = homeCategoryItems.save()
                    val items: List<Items?> = layout?.items ?: emptyList()
                    for (layoutItem in items) {
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = save
                        referenceItem.setSubtitle2(layoutItem?.subtitle2 ?: "")
                        referenceItem.setTitle(layoutItem?.title ?: "")
                        referenceItem.setSubtitle1(layoutItem?.subtitle1 ?: "")
                        referenceItem.setSubtitle3(layoutItem?.subtitle3 ?: "")
                        referenceItem.setType(layoutItem?.type ?: "")
                        referenceItem.setImageUrl(layoutItem?.image ?: "")
                        referenceItem.setDisplayOrder(layoutItem?.displayOrder ?: -1)
                        // featured is left unset when the server omits it. true maps to 1 and
                        // false to 0.
                        if (layoutItem?.featured != null) {
                            referenceItem.setFeatured(
                                if (layoutItem.featured == true) {
                                    1
                                } else {
                                    0
                                })
                        }
                        referenceItem.setMenuId(layoutItem?.menuId ?: -1)
                        referenceItem.setVendorId(layoutItem?.vendorId ?: -1)
                        referenceItem.setLogo(layoutItem?.logo ?: "")
                        referenceItem.setExtraInfo1(layoutItem?.extraInfo1 ?: "")
                        referenceItem.setExtraInfo2(layoutItem?.extraInfo2 ?: "")
                        referenceItem.setLayoutItemId(layoutItem?.layoutItemId ?: 0)
                        val link2: com.app.foodmandu.model.response.homePageLayout.Link? = layoutItem?.link
                        if (link2 != null) {
                            val newLink = Link()
                            newLink.setVendor_id(link2.vendorId ?: -1L)
                            newLink.setMenu_id(link2.menuId ?: -1L)
                            newLink.setLayoutName(link2.layoutName ?: "")
                            newLink.setType(link2.type ?: "")
                            newLink.setKeyword(link2.keyword ?: "")
                            newLink.setAction(link2.action ?: "")
                            newLink.setCategory_id(link2.categoryId ?: -1L)
                            newLink.setUrl(link2.url ?: "")
                            newLink.setMenuCategoryId(link2.menuCategoryId ?: -1L)
                            newLink.setOrderId(link2.orderId ?: -1L)
                            val linkId2: Long? = newLink.save()
                            if (linkId2 != null) {
                                referenceItem.setLinkId(linkId2)
                            } else {
                                referenceItem.setLinkId(newLink.getId().toLong())
                            }
                        } else {
                            referenceItem.setLinkId(-1L)
                        }
                        referenceItem.save()
                        // This runs after save so that the reference item already has its id.
                        MainActivityPresenter.saveHomeItems(layoutItem, referenceItem.getId())
                    }
                    val sliders: List<SliderObj?> = layout?.sliders ?: emptyList()
                    for (sliderObj in sliders) {
                        val resItemSlider = ResItemSlider()
                        resItemSlider.homeCategorydtoId = save
                        resItemSlider.setTargetVendorId(sliderObj?.vendorId ?: -1)
                        resItemSlider.setTargetMenuId(sliderObj?.menuId ?: -1)
                        resItemSlider.setSliderImage(sliderObj?.image ?: "")
                        resItemSlider.save()
                    }
                    i++
                }
            }
            val categories: List<Categories?>? = layoutResponse?.categories
            if (categories != null) {
                var i2 = 0
                while (i2 < categories.size) {
                    val categories2 = categories[i2]
                    val categoryItem = CategoryItem()
                    categoryItem.setCategoryId(categories2?.id ?: -1L)
                    categoryItem.setDisplayOrder(categories2?.displayOrder ?: -1)
                    categoryItem.setTitle(categories2?.title?.takeIf { it.isNotEmpty() } ?: "")
                    categoryItem.setIcon(categories2?.icon?.takeIf { it.isNotEmpty() } ?: "")
                    categoryItem.setMenuIcon(
                        categories2?.menuIcon?.takeIf { it.isNotEmpty() } ?: "")
                    // Unlike the other defaults, a missing featured flag on a category counts as
                    // featured.
                    categoryItem.setFeatured(categories2?.featured ?: true)
                    categoryItem.setVendors(categories2?.vendors ?: emptyList())
                    categoryItem.setPlacements(categories2?.placements ?: emptyList())
                    categoryItem.save()
                    val sliders2: List<SliderObj?> = categories2?.sliders ?: emptyList()
                    for (sliderObj4 in sliders2) {
                        val resItemSlider2 = ResItemSlider()
                        // homeCategorydtoId holds a category id here, while layout sliders store a
                        // layout row id in the same field.
                        resItemSlider2.homeCategorydtoId = categoryItem.getId()
                        // For category sliders the vendor comes from the slider's link, not from
                        // the slider's own vendorId as it does for layout sliders.
                        resItemSlider2.setTargetVendorId(
                            sliderObj4?.link?.getVendor_id()?.toInt() ?: -1)
                        // The menu target is only taken from the link when the slider has a menu id
                        resItemSlider2.setTargetMenuId(
                            if (sliderObj4?.menuId != null) {
                                sliderObj4.link?.getMenu_id()?.toInt() ?: -1
                            } else {
                                -1
                            })
                        resItemSlider2.setSliderImage(sliderObj4?.image ?: "")
                        resItemSlider2.setAction(sliderObj4?.link?.action)
                        resItemSlider2.setKeyword(sliderObj4?.link?.keyword)
                        resItemSlider2.save()
                    }
                    i2++
                }
            }
            hostActivity.runOnUiThread(a_2(200, 1, callback, ""))
        } catch (e: Exception) {
            e.printStackTrace()
            // The message may be null if the exception carries none.
            hostActivity.runOnUiThread(a_2(0, 1, callback, e.message))
        }
        uiHandler.post(DelayedBackAction(12))
    }
}
