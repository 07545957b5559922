/*
 * Runs one of two jobs, chosen by kind, on whatever thread executes it. Kind 0 downloads a JSON
 * object of keys over HTTP, stores the entry for a given kid in a shared reference, and wakes a
 * thread waiting on a lock condition. Every other kind replaces the stored home layout with a
 * HomePageLayoutResponse. Each save empties seven model tables, writes a HomeInfo row, then each
 * layout with its see-more link and setting, reference items, their links and sliders, then
 * categories and their sliders. Each save ends by reporting a status through UiActionRunnable on
 * the UI thread. The untyped constructor fields mean different things per kind, and every save
 * path shares the static tables and LocationPreference.userAddress.
 */
package app.homelayout

import android.app.Activity
import android.os.Handler
import android.util.Log
import androidx.profileinstaller.UiActionRunnable
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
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
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.util.LocationPreference
import com.facebook.internal.security.OidcSecurityUtil
import handlers.DelayedBackAction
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

/**
 * Saves a home layout answer into the local tables, or reads a signing key, by kind: 0 reads the
 * key, 1 to 4 save for the main screen, the home tab, the category list and the account screen,
 * any other kind for the splash screen. Each save reports to callback on the UI thread: 200 on
 * success, 0 with a message on failure.
 */
class HomeLayoutSaver(
    val handler: Any?,
    val response: Any?,
    val presenter: Any?,
    val activity: Any?,
    val callback: Any?,
    val kind: Int
) : Runnable {

    /**
     * Exactly one branch runs per call. Each branch needs the fields to hold the types it casts
     * them to, and does those casts before its try block. A mismatched field therefore throws
     * ClassCastException out of run instead of being reported to the callback.
     */
    override fun run() {
        when (kind) {
            1 -> saveHomePageLayout()
            2 -> saveHomeTabLayout()
            3 -> saveHomeLayout()
            4 -> saveAccountLayout()
            0 -> fetchPublicKey()
            else -> {
                // In this branch, handler must be a Handler and activity an Activity. The response
                // may be null, which is handled inside the try.
                val handler = handler as Handler
                val activity = activity as Activity
                // DelayedBackAction(12) is posted here, before any work, and posted again on each
                // way out, the early return included.
                handler.post(DelayedBackAction(12))
                val res = response as HomePageLayoutResponse?
                try {
                    // Yanıt yoksa kayıtlı adresi temizle ve hatayı bildir.
                    if (res == null) {
                        // This returns before the deletes below, so a null response leaves the
                        // previously stored layout rows in place. Only the user address is
                        // cleared, and the callback gets code 0 with the Location_not_selected
                        // text under kind number 7.
                        LocationPreference.userAddress = null
                        activity.runOnUiThread(
                            UiActionRunnable(
                                0,
                                7,
                                callback,
                                activity.getString(R.string.Location_not_selected)
                            )
                        )
                        handler.post(DelayedBackAction(12))
                        return
                    }
                    
                    // Önce mevcut verileri temizle
                    SeeMoreSetting.deleteAll()
                    // Emptying all seven tables before inserting makes the result a replacement,
                    // not a merge. If an exception is thrown partway through, the rows written up
                    // to that point stay in the tables and the catch below reports code 0.
                    HomeCategoryItems.deleteAll()
                    CategoryItem.deleteAll()
                    Link.deleteAll()
                    ReferenceItem.deleteAll()
                    ResItemSlider.deleteAll()
                    HomeInfo.deleteAll()

                    // One HomeInfo row is written per response. outOfService becomes false when
                    // the response leaves it null.
                    val homeInfo = HomeInfo().apply {
                        outOfService = res?.outOfService ?: false
                    }
                    homeInfo.save()

                    // layouts
                    val homeInfoLayouts = res?.layouts ?: emptyList()
                    // Each layout is written in dependency order: see-more link, see-more setting,
                    // layout row, then items and sliders. Each later row stores an id produced by
                    // an earlier save, so reordering these saves would store ids that do not exist
                    // yet.
                    for (i in homeInfoLayouts.indices) {
                        val homeCategoryItems = HomeCategoryItems()
                        
                        val temp = homeInfoLayouts[i]
                        
                        // SeeMore işlemi
                        val seeMoreSetting = SeeMoreSetting()
                        // When seeMore is null, this block is skipped. The setting is still saved
                        // below with the values a fresh SeeMoreSetting holds, so every layout row
                        // still gets a seeMoreSettingId.
                        temp?.seeMore?.let {
                            // action, type and keyword must be Strings or null. Any other runtime
                            // type makes the cast throw, which the catch turns into code 0. A
                            // missing vendorId is stored as -1.
                            seeMoreSetting.action = it.action as String?
                            seeMoreSetting.type = it.type as String?
                            seeMoreSetting.keyword = it.keyword as String?
                            seeMoreSetting.vendorId = it.vendorId ?: -1
                            seeMoreSetting.image = it.image
                            seeMoreSetting.icon = it.icon
                            seeMoreSetting.title = it.title
                            
                            // A see-more link gets its own Link row, and its layoutName is filled
                            // from the link's layoutId. Missing ids become -1 and missing strings
                            // become empty. When link is null, the elvis branch sets linkId to -1
                            // instead.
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
                                // save() can return null. In that case the id held by the Link
                                // object is used, so linkId is taken from the saved object either
                                // way.
                                val linkID = see.save()
                                seeMoreSetting.linkId = linkID ?: see.id
                            } ?: run { seeMoreSetting.linkId = -1L }
                        }
                        // The setting is saved before the layout row because the layout row keeps
                        // the id this save gives the setting.
                        seeMoreSetting.save()
                        homeCategoryItems.seeMoreSettingId = seeMoreSetting.id

                        // Layout defaults are: layoutId -1, displayOrder 0, and empty strings for
                        // a null title, tagline or ratio. For example, tagline null gives "" and
                        // "Fresh" stays "Fresh".
                        homeCategoryItems.layoutId = temp?.layoutId ?: -1
                        homeCategoryItems.displayOrder = temp?.displayOrder ?: 0
                        homeCategoryItems.type = temp?.layout
                        homeCategoryItems.title = temp?.title.orEmpty()
                        homeCategoryItems.tagLine = temp?.tagline.orEmpty()
                        homeCategoryItems.ratio = temp?.ratio.orEmpty()
                        
                        // The id returned here is copied into every reference item and slider of
                        // this layout as homeCategorydtoId. That is what ties those rows to this
                        // layout row.
                        val categoryID = homeCategoryItems.save()

                        // ReferenceItems
                        val items = temp?.items ?: emptyList()
                        // A null items list is treated as empty and writes no reference rows. A
                        // null element still produces a row filled with defaults.
                        for (item in items) {
                            val referenceItem = ReferenceItem()
                            referenceItem.homeCategorydtoId = categoryID
                            referenceItem.subtitle2 = item?.subtitle2.orEmpty()
                            referenceItem.title = item?.title.orEmpty()
                            referenceItem.subtitle1 = item?.subtitle1.orEmpty()
                            referenceItem.subtitle3 = item?.subtitle3.orEmpty()
                            referenceItem.type = item?.type.orEmpty()
                            referenceItem.imageUrl = item?.image.orEmpty()
                            // A missing displayOrder is -1 for items, unlike the 0 used for
                            // layouts.
                            referenceItem.displayOrder = item?.displayOrder ?: -1
                            // When featured is null, featured keeps its default. Otherwise true
                            // is stored as 1 and false as 0.
                            item?.featured?.let { referenceItem.featured = if (it) 1 else 0 }
                            // menuId and vendorId fall back to -1 and layoutItemId to 0 when
                            // absent.
                            referenceItem.menuId = item?.menuId ?: -1
                            referenceItem.vendorId = item?.vendorId ?: -1
                            referenceItem.logo = item?.logo.orEmpty()
                            referenceItem.extraInfo1 = item?.extraInfo1.orEmpty()
                            referenceItem.extraInfo2 = item?.extraInfo2.orEmpty()
                            referenceItem.layoutItemId = item?.layoutItemId ?: 0

                            // An item link carries more fields than a see-more link:
                            // menuCategoryId and orderId are also stored, both -1 when absent. Its
                            // layoutName comes from the link's own layoutName.
                            item?.link?.let { linkData ->
                                val link = Link().apply {
                                    vendor_id = linkData.vendorId ?: -1L
                                    menu_id = linkData.menuId ?: -1L
                                    layoutName = linkData.layoutName.orEmpty()
                                    type = linkData.type ?: ""
                                    keyword = linkData.keyword ?: ""
                                    action = linkData.action ?: ""
                                    category_id = linkData.categoryId ?: -1L
                                    url = linkData.url ?: ""
                                    menuCategoryId = linkData.menuCategoryId ?: -1L
                                    orderId = linkData.orderId ?: -1L
                                }
                                val linkId = link.save()
                                referenceItem.linkId = linkId ?: link.id
                            } ?: run { referenceItem.linkId = -1L }

                            // The reference item is saved before the nested call. That call
                            // receives the raw item together with the id this save produced.
                            referenceItem.save()
                            SplashScreenPresenter.saveNestedReferenceItems(item, referenceItem.id)
                        }

                        // Sliders
                        val sliders = temp?.sliders ?: emptyList()
                        // Layout sliders take vendorId and menuId directly from the slider object,
                        // each -1 when missing. Category sliders below read these from the
                        // slider's link instead.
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
                            // A null categories list skips this step. Category defaults are: id
                            // and displayOrder -1, featured true, and empty lists for vendors and
                            // placements.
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
                                // Category sliders store the CategoryItem's id in the same
                                // homeCategorydtoId column that layout sliders use for layout row
                                // ids. That is why the category row is saved just above, before
                                // its sliders.
                                homeCategorydtoId = categoryItem.id
                                targetVendorId = slider?.link?.vendor_id?.toInt() ?: -1
                                // The menu target comes from link.menu_id only when the slider's
                                // own menuId is non-null. For example, menuId 5 with link.menu_id
                                // 42 gives 42. menuId null gives -1 whatever the link holds, and a
                                // non-null menuId with no link also gives -1.
                                targetMenuId = if (slider?.menuId != null) slider.link?.menu_id?.toInt() ?: -1 else -1
                                sliderImage = slider?.image.orEmpty()
                                action = slider?.link?.action
                                keyword = slider?.link?.keyword
                            }
                            resItemSlider.save()
                        }
                    }

                    // Success is reported as code 200, kind number 7 and an empty message.
                    // runOnUiThread delivers it on the UI thread, while the saves above ran on the
                    // calling thread.
                    activity.runOnUiThread(
                        UiActionRunnable(
                            200,
                            7,
                            callback,
                            ""
                        )
                    )
                } catch (e: Exception) {
                    // Any exception inside the try, including failed casts and failed saves, is
                    // printed and reported as code 0 with its message. That message may be null.
                    e.printStackTrace()
                    activity.runOnUiThread(
                        UiActionRunnable(
                            0,
                            7,
                            callback,
                            e.message
                        )
                    )
                }
                // This second post covers both the success and the caught-failure paths. The
                // null-response path posts its own before returning.
                handler.post(DelayedBackAction(12))
            }
        }
    }


    // Reads the key for the given kid from the endpoint and wakes the thread waiting on the condition.
    private fun fetchPublicKey() {
        // For kind 0 the fields are reused: handler holds the endpoint URL, response the ObjectRef
        // that receives the key, presenter the kid, activity the lock and callback the condition
        // to signal.
        val condition = callback as Condition
        val url = handler as URL
        val publicKey = response as Ref.ObjectRef<String?>
        val kid = presenter as String
        val reentrantLock = activity as ReentrantLock
        val connection = url.openConnection() as HttpURLConnection
        try {
            val inputStream = connection.inputStream
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            // The whole body is read as UTF-8 text through an 8192-character buffer before any
            // parsing.
            val body = BufferedReader(reader, 8192).readText()
            connection.inputStream.close()
            // The body must parse as a JSON object keyed by kid. If kid is absent, optString
            // returns its default instead of throwing, and that default becomes the stored value.
            publicKey.element = JSONObject(body).optString(kid)
        } catch (e: Exception) {
            // On any failure while reading or parsing, publicKey.element keeps whatever it held
            // before. Only a debug log line is written, tagged with the OidcSecurityUtil class
            // name.
            val tag: String = OidcSecurityUtil::class.java.name
            val message: String = e.message ?: "Error getting public key"
            Log.d(tag, message)
        } finally {
            // Runs after success and after a caught failure alike. The connection is released,
            // then the condition is signalled while holding the lock, which Condition.signal on a
            // ReentrantLock requires. One waiting thread is woken; a thread that begins waiting
            // after this point is not woken by it.
            connection.disconnect()
            reentrantLock.withLock { condition.signal() }
        }
    }


    /**
     * Kind 1 save. It follows the same order of deletes and inserts as the other layout saves,
     * reports under kind number 1, and hands each saved reference item to the
     * MainActivityPresenter held in presenter.
     */
    private fun saveHomePageLayout() {
        val uiHandler = handler as Handler
        val hostActivity = activity as Activity
        uiHandler.post(DelayedBackAction(12))
        val layoutResponse = response as HomePageLayoutResponse?
        try {
            // A null response clears the saved address and reports an error. It then returns,
            // so the stored tables are left as they are.
            if (layoutResponse == null) {
                LocationPreference.userAddress = null
                // The failure text comes from a resource id written as a number instead of an
                // R.string constant. It is still resolved through the activity's resources.
                val string = hostActivity.getString(2132018096)
                hostActivity.runOnUiThread(UiActionRunnable(0, 1, callback, string))
                uiHandler.post(DelayedBackAction(12))
                return
            }
            // From here on, layoutResponse is known to be non-null. All seven tables are emptied
            // so the stored layout is replaced, not merged.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            ResItemSlider.deleteAll()
            HomeInfo.deleteAll()
            val homeInfo = HomeInfo()
            // outOfService defaults to false when the response does not set it.
            homeInfo.setOutOfService(layoutResponse?.outOfService ?: false)
            homeInfo.save()
            val layouts: List<Layouts?>? = layoutResponse?.layouts
            // A null layouts list skips straight to categories, and an empty list writes no layout
            // rows. The index loop visits the layouts in list order.
            if (layouts != null) {
                var i = 0
                while (i < layouts.size) {
                    val layout = layouts[i]
                    val homeCategoryItems = HomeCategoryItems()
                    homeCategoryItems.setLayoutId(layout?.layoutId ?: -1)
                    homeCategoryItems.setDisplayOrder(layout?.displayOrder ?: 0)
                    homeCategoryItems.setType(layout?.layout)
                    // takeIf { it.isNotEmpty() } ?: "" maps null and empty alike to "". For
                    // example, null gives "", "" gives "", and "Deals" stays "Deals". Tagline and
                    // ratio follow the same rule.
                    homeCategoryItems.setTitle(layout?.title?.takeIf { it.isNotEmpty() } ?: "")
                    homeCategoryItems.setTagLine(
                        layout?.tagline?.takeIf { it.isNotEmpty() } ?: "")
                    homeCategoryItems.setRatio(
                        layout?.ratio?.takeIf { it.isNotEmpty() } ?: "")
                    val seeMore: SeeMore? = layout?.seeMore
                    val seeMoreSetting = SeeMoreSetting()
                    // When seeMore is null, the setting keeps the values of a fresh
                    // SeeMoreSetting, including its linkId, and is still saved below.
                    if (seeMore != null) {
                        // The three casts require action, type and keyword to be Strings or null.
                        // Anything else throws and is reported as code 0.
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
                            // When save() returns null, the id held by newLink after saving is
                            // used instead. A see-more object without a link gets linkId -1.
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
                    // The setting was saved just above, so its id can be stored on the layout as a
                    // Long foreign key before the layout itself is saved.
                    homeCategoryItems.setSeeMoreSettingId(seeMoreSetting.getId().toLong())
                    // save holds the layout row's returned id, which may be null. It is copied
                    // into every reference item and slider of this layout.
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
                        // A null featured flag leaves the model's own default in place. Otherwise
                        // true is stored as 1 and false as 0.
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
                        // Missing menuId and vendorId are stored as -1, and a missing layoutItemId
                        // as 0.
                        referenceItem.setLayoutItemId(layoutItem?.layoutItemId ?: 0)
                        val link: com.app.foodmandu.model.response.homePageLayout.Link? = layoutItem?.link
                        if (link != null) {
                            val newLink = Link()
                            newLink.setVendor_id(link.vendorId ?: -1L)
                            newLink.setMenu_id(link.menuId ?: -1L)
                            newLink.setLayoutName(link.layoutName ?: "")
                            newLink.setType(link.type ?: "")
                            newLink.setKeyword(link.keyword ?: "")
                            newLink.setAction(link.action ?: "")
                            newLink.setCategory_id(link.categoryId ?: -1L)
                            newLink.setUrl(link.url ?: "")
                            // Only item links store menuCategoryId and orderId, each -1 when
                            // absent. layoutName comes from the link's layoutName, not from a
                            // layoutId.
                            newLink.setMenuCategoryId(link.menuCategoryId ?: -1L)
                            newLink.setOrderId(link.orderId ?: -1L)
                            val linkId: Long? = newLink.save()
                            if (linkId != null) {
                                referenceItem.setLinkId(linkId)
                            } else {
                                referenceItem.setLinkId(newLink.getId().toLong())
                            }
                        } else {
                            referenceItem.setLinkId(-1L)
                        }
                        // The row must be saved before the next call so that getId() has an id to
                        // pass. presenter must be a MainActivityPresenter. That cast runs inside
                        // the try, so a wrong type is reported as code 0 after the earlier rows of
                        // this response are already stored.
                        referenceItem.save()
                        (presenter as MainActivityPresenter).saveHomeItems(layoutItem, referenceItem.getId())
                    }
                    val sliders: List<SliderObj?> = layout?.sliders ?: emptyList()
                    // Layout sliders read vendorId and menuId from the slider itself, each -1 when
                    // missing, and an image of "" when absent.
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
                var categoryIndex = 0
                // Each category row is saved before its sliders, so that categoryItem.getId() is
                // available to them.
                while (categoryIndex < categories.size) {
                    val category = categories[categoryIndex]
                    val categoryItem = CategoryItem()
                    categoryItem.setCategoryId(category?.id ?: -1L)
                    categoryItem.setDisplayOrder(category?.displayOrder ?: -1)
                    categoryItem.setTitle(category?.title?.takeIf { it.isNotEmpty() } ?: "")
                    categoryItem.setIcon(category?.icon?.takeIf { it.isNotEmpty() } ?: "")
                    categoryItem.setMenuIcon(
                        category?.menuIcon?.takeIf { it.isNotEmpty() } ?: "")
                    // featured defaults to true for a category, unlike reference items, where a
                    // null flag is simply not set.
                    categoryItem.setFeatured(category?.featured ?: true)
                    categoryItem.setVendors(category?.vendors ?: emptyList())
                    categoryItem.setPlacements(category?.placements ?: emptyList())
                    categoryItem.save()
                    val sliders: List<SliderObj?> = category?.sliders ?: emptyList()
                    for (sliderObj in sliders) {
                        val resItemSlider = ResItemSlider()
                        // These sliders point at the category row's id through the same
                        // homeCategorydtoId column that layout sliders use for layout ids.
                        resItemSlider.homeCategorydtoId = categoryItem.getId()
                        resItemSlider.setTargetVendorId(
                            sliderObj?.link?.getVendor_id()?.toInt() ?: -1)
                        // The menu target is only taken from the link when the slider has a menu id
                        resItemSlider.setTargetMenuId(
                            if (sliderObj?.menuId != null) {
                                sliderObj.link?.getMenu_id()?.toInt() ?: -1
                            } else {
                                -1
                            })
                        resItemSlider.setSliderImage(sliderObj?.image ?: "")
                        // action and keyword are copied from the slider's link and stay null when
                        // the link or the field is missing.
                        resItemSlider.setAction(sliderObj?.link?.action)
                        resItemSlider.setKeyword(sliderObj?.link?.keyword)
                        resItemSlider.save()
                    }
                    categoryIndex++
                }
            }
            // Success is code 200 with kind number 1 and an empty message, posted to the UI
            // thread.
            hostActivity.runOnUiThread(UiActionRunnable(200, 1, callback, ""))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception caught here is printed and reported as code 0 with its message. Rows
            // saved before the exception remain in the tables.
            hostActivity.runOnUiThread(UiActionRunnable(0, 1, callback, e.message))
        }
        // Second post of DelayedBackAction(12), reached after both success and caught failure.
        uiHandler.post(DelayedBackAction(12))
    }


    /**
     * get the [HomePageLayoutResponse] and save it into DB
     */
    private fun saveHomeTabLayout() {
        // Kind 2 save. Besides reporting under kind number 2 and passing items to
        // HomePresenter.saveHomeItems, it is the only path that copies productId into item links.
        val handler = handler as Handler
        val response = response as HomePageLayoutResponse?
        val activity = activity as Activity

        handler.post(DelayedBackAction(12))

        try {
            if (response == null) {
                LocationPreference.userAddress = null
                // A null response clears the stored address and reports code 0 with the
                // error_failed_to_connect_to_server text. Because it returns before the deletes,
                // the existing rows stay.
                val message: String = activity.getString(
                    R.string.error_failed_to_connect_to_server
                )
                activity.runOnUiThread(UiActionRunnable(0, 2, callback, message))
                handler.post(DelayedBackAction(12))
                return
            }

            // delete the links too
            SeeMoreSetting.deleteAll()
            // The seven tables are emptied before anything is inserted, so rows from an earlier
            // response never mix with this one.
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            ResItemSlider.deleteAll()
            HomeInfo.deleteAll()

            val homeInfo = HomeInfo()
            // A null outOfService is saved as false.
            homeInfo.outOfService = response?.outOfService ?: false
            homeInfo.save()

            // save the layout data
            val layouts = response?.getLayouts()
            // Layouts are written only when the list is non-null, each in the same order as
            // elsewhere: see-more link, setting, layout row, items, sliders.
            if (null != layouts) {
                for (eachLayout in layouts) {

                    // DispLay Layout
                    val homeCategoryItems = HomeCategoryItems()
                    // layoutId and displayOrder are converted with toInt. Missing values become -1
                    // and 0.
                    homeCategoryItems.setLayoutId(eachLayout?.layoutId?.toInt() ?: -1)
                    homeCategoryItems.setDisplayOrder(eachLayout?.displayOrder?.toInt() ?: 0)
                    homeCategoryItems.setType(eachLayout?.getLayout())
                    // The title is "" when it is null or empty, and copied otherwise. For example,
                    // "Top picks" stays "Top picks". Tagline and ratio use the same test.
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
                    val eachSeeMoreSetting = SeeMoreSetting()
                    // SeeMore Settings of that Layout
                    if (null != seeMore) {
                        // The getters are cast to String? and must return a String or null.
                        // Otherwise the cast throws and the catch reports code 0.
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
                            // Every !! here relies on the getLink() null check just above. Missing
                            // ids become -1 and missing strings "".
                            eachSeeMoreSettingLink.vendor_id = seeMore.getLink()!!.getVendorId() ?: -1
                            eachSeeMoreSettingLink.menu_id = seeMore.getLink()!!.getMenuId() ?: -1
                            eachSeeMoreSettingLink.layoutName = seeMore.getLink()!!.getLayoutId()
                            eachSeeMoreSettingLink.type = seeMore.getLink()!!.getType() ?: ""
                            eachSeeMoreSettingLink.setKeyword(seeMore.getLink()!!.getKeyword() ?: "")
                            eachSeeMoreSettingLink.setAction(seeMore.getLink()!!.getAction() ?: "")
                            eachSeeMoreSettingLink.category_id = seeMore.getLink()!!.getCategoryId() ?: -1
                            eachSeeMoreSettingLink.url = seeMore.getLink()!!.getUrl() ?: ""

                            // A null id from save() falls back to the id held by the saved Link
                            // object.
                            val seeMoreSettingLinkId = eachSeeMoreSettingLink.save()
                            if (seeMoreSettingLinkId != null) {
                                eachSeeMoreSetting.setLinkId(seeMoreSettingLinkId)
                            } else {
                                eachSeeMoreSetting.setLinkId(eachSeeMoreSettingLink.id.toLong())
                            }
                        } else {
                            eachSeeMoreSetting.setLinkId(-1)
                        }
                    }

                    // save the Seemore Setting
                    eachSeeMoreSetting.save()
                    // The setting is saved first so its id exists when it is stored on the layout
                    // row.
                    homeCategoryItems.setSeeMoreSettingId(eachSeeMoreSetting.id.toLong())
                    // layoutId here is the id of the newly saved layout row, not the response's
                    // layoutId. Each item and slider of this layout stores it.
                    val layoutId = homeCategoryItems.save()

                    // save the items dTO
                    val itemsList = eachLayout?.getItems() ?: emptyList()
                    // A null items list is treated as empty. Items are saved in list order.
                    for (i in itemsList.indices) {
                        val item = itemsList[i]
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = layoutId
                        // A null string field becomes "". An empty one is kept as it is, which
                        // stores the same "".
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
                        referenceItem.setDisplayOrder(item?.getDisplayOrder() ?: -1)
                        // featured is only set when present, as 1 for true and 0 for false.
                        if (null != item?.getFeatured()) {
                            referenceItem.setFeatured(if (item.getFeatured()!!) 1 else 0)
                        }
                        // menuId, vendorId and layoutItemId are converted with toInt. Missing
                        // values give -1, -1 and 0.
                        referenceItem.setMenuId(item?.getMenuId()?.toInt() ?: -1)
                        referenceItem.setVendorId(item?.getVendorId()?.toInt() ?: -1)
                        referenceItem.setLogo(if (item?.getLogo() == null) "" else item.getLogo())
                        referenceItem.setExtraInfo1(if (item?.getExtraInfo1() == null) "" else item.getExtraInfo1())
                        referenceItem.setExtraInfo2(if (item?.getExtraInfo2() == null) "" else item.getExtraInfo2())
                        referenceItem.setLayoutItemId(item?.getLayoutItemId()?.toInt() ?: 0)

                        // link of that particular home layout reference list item
                        if (item?.getLink() != null) {
                            val eachListItemRefLink = Link()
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
                            referenceItem.setLinkId(-1)
                        }
                        // Saved before the HomePresenter call that follows, which receives this
                        // row's id together with the raw item.
                        referenceItem.save()

                        // save the items dTO
                        HomePresenter.saveHomeItems(item, referenceItem.id)
                    }

                    // save the sliders dTO
                    val slidersList = if (eachLayout?.getSliders() != null) eachLayout.getSliders() else emptyList()
                    // A null slider list becomes empty, so the loop runs zero times. Vendor and
                    // menu targets come straight from the slider, each -1 when missing.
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

            // Categories are written after all layouts, each followed by its own sliders.
            if (null != response?.getCategories()) {
                for (eachCat in response.getCategories()) {
                    val catItem = CategoryItem()

                    // A present id is converted to Long, and a missing one is stored as -1.
                    catItem.setCategoryId(if (eachCat?.id != null) eachCat.id!!.toLong() else -1L)
                    catItem.setDisplayOrder(eachCat?.displayOrder ?: -1)
                    catItem.setTitle(if (eachCat?.title == null || eachCat.title?.isEmpty()!!) "" else eachCat.title)
                    catItem.setIcon(if (eachCat?.icon == null || eachCat.icon.isEmpty()) "" else eachCat.icon)
                    catItem.setMenuIcon(if (eachCat?.menuIcon == null || eachCat.menuIcon.isEmpty()) "" else eachCat.menuIcon)
                    // featured defaults to true. Missing vendors and placements become empty
                    // lists.
                    catItem.setFeatured(eachCat?.featured ?: true)
                    catItem.setVendors(eachCat?.getVendors() ?: emptyList())
                    catItem.setPlacements(eachCat?.getPlacements() ?: emptyList())
                    // save incoming data
                    catItem.save()

                    // save the sliders
                    for (eachSli in eachCat?.getSliders() ?: emptyList()) {

                        val tempslider = ResItemSlider()

                        // The category row was saved just above, so its id can tie each slider to
                        // it.
                        tempslider.homeCategorydtoId = catItem.id
                        tempslider.setTargetVendorId(eachSli?.link?.vendor_id?.toInt() ?: -1)
                        // The link's menu_id is used only when the slider has a menuId. For
                        // example, menuId 3 with link.menu_id 9 gives 9, and menuId null gives -1.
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
            activity.runOnUiThread(UiActionRunnable(200, 2, callback, ""))

        } catch (exc: Exception) {
            exc.printStackTrace()
            val error = exc.message
            // Failure is reported as code 0 with kind number 2 and the exception's message, on the
            // UI thread.
            activity.runOnUiThread(UiActionRunnable(0, 2, callback, error))
        }
        // Second post of DelayedBackAction(12) after both success and caught failure. The
        // null-response path posts its own before returning.
        handler.post(DelayedBackAction(12))
    }


    // Replaces the stored home layout with the response and reports the result:
    // code 0 with a message on failure, code 200 on success.
    private fun saveHomeLayout() {
        // Kind 3 save. It reports under kind number 3, passes items to
        // CategoryListPresenter.saveItems, and on a null response reports the generic_error text.
        val mHandler     = handler as Handler;
        val activity    = activity as Activity
        val callback    = callback

        val homeLayoutResponse = response as HomePageLayoutResponse?
        mHandler.post(DelayedBackAction(12));

        try {
            // A null response clears the stored address and returns before the deletes, leaving
            // earlier rows untouched.
            if (homeLayoutResponse == null) {
                LocationPreference.userAddress = null
                val errorMessage = activity.getString(R.string.generic_error)
                activity.runOnUiThread(UiActionRunnable(0, 3, callback, errorMessage))
                mHandler.post(DelayedBackAction(12));
                return
            }

            // The seven tables are emptied before any insert, so this response fully replaces what
            // was stored.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            ResItemSlider.deleteAll()
            HomeInfo.deleteAll()

            val homeInfo = HomeInfo()
            // A missing outOfService is saved as false.
            homeInfo.outOfService = homeLayoutResponse?.outOfService ?: false
            homeInfo.save()

            val layouts = homeLayoutResponse?.layouts
            if (layouts != null) {
                for (layoutsIndex in 0 until layouts.size) {
                    val item = HomeCategoryItems()
                    // This local response shadows the class field and holds the current layout,
                    // not the whole answer.
                    val response = layouts[layoutsIndex]

                    item.setLayoutId(response?.layoutId ?: -1)
                    item.displayOrder = response?.displayOrder ?: 0
                    item.type = response?.layout
                    // isNullOrEmpty maps both null and "" to "". Any other value is copied as is.
                    item.title = if (response?.title.isNullOrEmpty()) "" else response?.title
                    item.tagLine = if (response?.tagline.isNullOrEmpty()) "" else response?.tagline
                    item.ratio = if (response?.ratio.isNullOrEmpty())  "" else response?.ratio

                    val seeMoreSetting = SeeMoreSetting()
                    val seeMore = response?.seeMore
                    if (seeMore != null) {
                        seeMoreSetting.apply {
                            // The casts require String or null. The apply block writes onto
                            // seeMoreSetting, with vendorId -1 when absent.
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
                            // The id returned by save() is preferred; when it is null, the
                            // object's own id is used. A see-more object without a link stores -1.
                            val depositedLinkId: Long = seeMoreLink.save() ?: seeMoreLink.id
                            seeMoreSetting.setLinkId(depositedLinkId)
                        } else {
                            seeMoreSetting.setLinkId(-1)
                        }
                    }

                    seeMoreSetting.save()
                    // The setting's id is stored on the layout row, so the setting must be saved
                    // first.
                    item.setSeeMoreSettingId(seeMoreSetting.id)

                    // This id, possibly null, is copied into each reference item and slider of
                    // this layout.
                    val depositedItemId: Long? = item.save()

                    val items = response?.items ?: emptyList()

                    // An empty item list writes no reference rows and makes no
                    // CategoryListPresenter calls.
                    if(items!!.isNotEmpty()) {
                        for (itemsIndex in 0 until items!!.size) {
                            val referenceItem = ReferenceItem()
                            val currentNode = items!!.get(itemsIndex)

                            referenceItem.homeCategorydtoId = depositedItemId
                            referenceItem.setSubtitle2(if (currentNode?.subtitle2.isNullOrEmpty()) "" else currentNode?.subtitle2)
                            referenceItem.setTitle(if (currentNode?.title.isNullOrEmpty()) "" else currentNode?.title)
                            referenceItem.setSubtitle1(if (currentNode?.subtitle1.isNullOrEmpty()) "" else currentNode?.subtitle1)
                            referenceItem.setSubtitle3(if (currentNode?.subtitle3.isNullOrEmpty()) "" else currentNode?.subtitle3)
                            referenceItem.setType(if (currentNode?.type.isNullOrEmpty()) "" else currentNode?.type)
                            referenceItem.setImageUrl(if (currentNode?.image.isNullOrEmpty()) "" else currentNode?.image)
                            // A missing displayOrder is stored as -1.
                            referenceItem.setDisplayOrder(currentNode?.displayOrder ?: -1)
                            // A null featured leaves the model default. Otherwise it is stored as
                            // 1 or 0.
                            if(currentNode?.featured!=null) {
                                referenceItem.setFeatured(if (currentNode?.featured!!) 1 else 0)
                            }
                            referenceItem.menuId = currentNode?.menuId ?: -1
                            referenceItem.vendorId = currentNode?.vendorId ?: -1
                            referenceItem.setLogo(if (currentNode?.logo.isNullOrEmpty()) "" else currentNode?.logo)

                            // Unlike the fields above, extraInfo1 and extraInfo2 only map null to
                            // "". An empty string is kept, with the same result.
                            referenceItem.extraInfo1 = currentNode?.extraInfo1 ?: ""
                            referenceItem.extraInfo2 = currentNode?.extraInfo2 ?: ""
                            referenceItem.layoutItemId = currentNode?.layoutItemId ?: 0

                            // Item links also record menuCategoryId and orderId, and take
                            // layoutName from the link's layoutName.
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

                                // The id returned by save() is used, or the object's id when
                                // save() returns null.
                                val depositedLinkId: Long = refLink.save() ?: refLink.id
                                referenceItem.setLinkId(depositedLinkId)
                            }else{
                                referenceItem.setLinkId(-1)
                            }

                            referenceItem.save()
                            // The call receives the same item, read again from the list, and the
                            // id of the row just saved.
                            CategoryListPresenter.saveItems(items!!.get(itemsIndex), referenceItem.id)
                        }
                    }
                    //add sliderItem for current layout
                    val sliders = response?.sliders ?: emptyList()
                    // Layout sliders take their targets from the slider itself, each -1 when
                    // missing.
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
                // Categories are visited by index, and each row is saved before its sliders.
                for (i in 0 until categories.size) {
                    val node = categories[i]
                    val category = CategoryItem()
                    // Missing id and displayOrder are stored as -1. Title, icon and menuIcon
                    // become "" when null or empty.
                    category.setCategoryId(node?.id ?: -1)
                    category.setDisplayOrder(node?.displayOrder ?: -1)
                    category.title = if (node?.title.isNullOrEmpty())  "" else node?.title
                    category.icon = if (node?.icon.isNullOrEmpty())  "" else node?.icon
                    category.setMenuIcon(if (node?.menuIcon.isNullOrEmpty())  "" else node?.menuIcon)
                    // featured defaults to true, and vendors and placements to empty lists.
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

                            // homeCategorydtoId takes the id produced by category.save() above,
                            // linking each slider to its category.
                            resItemSlider.homeCategorydtoId = category.id
                            resItemSlider.homeCategorydtoId = category.id
                            resItemSlider.setTargetVendorId(sliderObj?.link?.vendor_id?.toInt() ?: -1)
                            // A null menuId always yields -1. Otherwise link.menu_id is used, or
                            // -1 when the link or its menu_id is missing.
                            resItemSlider.setTargetMenuId(if (sliderObj?.menuId==null) -1 else sliderObj.link?.menu_id?.toInt() ?: -1)
                            resItemSlider.setSliderImage(if (sliderObj?.image==null) "" else sliderObj.image)
                            resItemSlider.setAction(sliderObj?.link?.action)
                            resItemSlider.setKeyword(sliderObj?.link?.keyword)

                            resItemSlider.save()
                        }
                    }
                }
            }

            // Success is code 200 with kind number 3 and an empty message, on the UI thread.
            activity.runOnUiThread(UiActionRunnable(200, 3, callback, ""))

        } catch (e: Exception) {
            e.printStackTrace()
            val exceptionMessage = e.message
            // An exception is printed and reported as code 0 with its message. Rows saved before
            // it stay stored.
            activity.runOnUiThread(UiActionRunnable(0, 3, callback, exceptionMessage))
        }

        // Second post of DelayedBackAction(12) after both success and caught failure.
        mHandler.post(DelayedBackAction(12));
    }


    /**
     * Kind 4 save. It reports under kind number 4, passes items to
     * AccountPresenter.saveReferenceItems, and on a null response reports the error_unable_to_load
     * text.
     */
    private fun saveAccountLayout() {
        val handler = handler as Handler
        val homeLayoutPreferenceResponse = response as HomePageLayoutResponse?
        val activity = activity as Activity
        handler.post(DelayedBackAction(12))
        try {
            if (homeLayoutPreferenceResponse == null) {
                // The address is cleared and the method returns before the deletes, so the stored
                // layout stays as it was.
                LocationPreference.userAddress = null
                val msg = activity.getString(R.string.error_unable_to_load)
                activity.runOnUiThread(UiActionRunnable(0, 4, callback, msg))
                handler.post(DelayedBackAction(12))
                return
            }
            // All seven tables are emptied first, so this response replaces whatever was stored.
            SeeMoreSetting.deleteAll()
            HomeCategoryItems.deleteAll()
            CategoryItem.deleteAll()
            Link.deleteAll()
            ReferenceItem.deleteAll()
            ResItemSlider.deleteAll()
            HomeInfo.deleteAll()
            val homeInfo = HomeInfo()
            homeInfo.outOfService = homeLayoutPreferenceResponse?.outOfService ?: false
            homeInfo.save()

            val layouts = homeLayoutPreferenceResponse?.layouts
            if (layouts != null) {
                for (layoutObj in layouts) {
                    val homeCategoryItems = HomeCategoryItems()
                    // A missing layoutId is stored as -1 and a missing displayOrder as 0.
                    val layoutId = layoutObj?.layoutId ?: -1
                    homeCategoryItems.layoutId = layoutId
                    homeCategoryItems.displayOrder = layoutObj?.displayOrder ?: 0
                    homeCategoryItems.type = layoutObj?.layout
                    // isEmpty() != false is true when title is null (null != false) or empty, and
                    // both give "". For example, "Offers" gives false and is kept. Tagline and
                    // ratio follow the same rule.
                    homeCategoryItems.title = (if (layoutObj?.title?.isEmpty() != false) "" else layoutObj?.title)
                    homeCategoryItems.tagLine = (if (layoutObj?.tagline?.isEmpty() != false) "" else layoutObj?.tagline)
                    homeCategoryItems.ratio = (if (layoutObj?.ratio?.isEmpty() != false) "" else layoutObj?.ratio)
                    val seeMore = layoutObj?.seeMore
                    val seeMoreSetting = SeeMoreSetting()
                    if (seeMore != null) {
                        // action, type and keyword must be Strings or null for these casts to
                        // succeed. vendorId falls back to -1.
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
                            // A null id from save() falls back to linkObj.id. A see-more object
                            // without a link stores -1.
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
                    // The setting was saved above, so its id is available for the layout row.
                    homeCategoryItems.seeMoreSettingId = seeMoreSetting.id

                    // dataId, the layout row's saved id, is copied into every item and slider of
                    // this layout.
                    val dataId = homeCategoryItems.save()

                    val items = layoutObj?.items ?: emptyList()
                    for (item in items) {
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = dataId
                        // isNullOrEmpty maps null and "" to "". Other values are copied.
                        referenceItem.subtitle2 = (if (item?.subtitle2.isNullOrEmpty()) "" else item?.subtitle2)
                        referenceItem.title = (if (item?.title.isNullOrEmpty()) "" else item?.title)
                        referenceItem.subtitle1 = (if (item?.subtitle1.isNullOrEmpty()) "" else item?.subtitle1)
                        referenceItem.subtitle3 = (if (item?.subtitle3.isNullOrEmpty()) "" else item?.subtitle3)
                        referenceItem.type = (if (item?.type.isNullOrEmpty()) "" else item?.type)
                        referenceItem.imageUrl = (if (item?.image.isNullOrEmpty()) "" else item?.image)
                        referenceItem.displayOrder = item?.displayOrder ?: -1
                        // featured is written only when present, as 1 for true and 0 for false.
                        if (item?.featured != null) {
                            referenceItem.featured = if (item.featured!!) 1 else 0
                        }
                        // menuId and vendorId are converted with toInt, each -1 when absent.
                        // layoutItemId gives 0 when absent.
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
                            // The returned id is preferred, else the object's id. An item without
                            // a link stores -1.
                            val linkObjId = linkObj.save()
                            if (linkObjId != null) {
                                referenceItem.linkId = linkObjId
                            } else {
                                referenceItem.linkId = linkObj.id
                            }
                        } else {
                            referenceItem.linkId = -1
                        }

                        // Saved before AccountPresenter.saveReferenceItems, which is given the raw
                        // item and this row's id.
                        referenceItem.save()
                        AccountPresenter.saveReferenceItems(item, referenceItem.id)
                    }

                    val sliderObjs: List<SliderObj?> = layoutObj?.sliders ?: emptyList()
                    // An empty or null slider list writes nothing. Targets come straight from the
                    // slider, each -1 when missing.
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
                    // A present id is converted to Long, and a missing id or displayOrder is
                    // stored as -1.
                    item.categoryId = category?.id?.toLong() ?: -1
                    item.displayOrder = category?.displayOrder ?: -1
                    item.title = category?.title.orEmpty()
                    item.icon = category?.icon.orEmpty()
                    item.menuIcon = category?.menuIcon.orEmpty()
                    // featured defaults to true, and vendors and placements to empty lists.
                    item.featured = category?.featured ?: true
                    item.vendors = category?.vendors ?: emptyList()
                    item.placements = category?.placements ?: emptyList()
                    item.save()
                    val sliderObjs: List<SliderObj?> = category?.sliders ?: emptyList()

                    if (sliderObjs.isNotEmpty()) {
                        for (slider in sliderObjs) {
                            val resItemSlider = ResItemSlider()
                            // The category row was saved just above, so item.id ties each slider
                            // to it.
                            resItemSlider.homeCategorydtoId = item.id
                            resItemSlider.targetVendorId = slider?.link?.vendor_id?.toInt() ?: -1
                            // The link's menu_id counts only when the slider has its own menuId.
                            // For example, menuId 2 with link.menu_id 8 gives 8, and menuId null
                            // gives -1.
                            resItemSlider.targetMenuId = if (slider?.menuId != null) slider.link?.menu_id?.toInt() ?: -1 else -1
                            resItemSlider.sliderImage = slider?.image ?: ""
                            resItemSlider.action = slider?.link?.action
                            resItemSlider.keyword = slider?.link?.keyword
                            resItemSlider.save()
                        }
                    }
                }
            }

            // Success is code 200 with kind number 4 and an empty message, on the UI thread.
            activity.runOnUiThread(UiActionRunnable(200, 4, callback, ""))

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception is printed and reported as code 0 with its message. Rows written before
            // it remain.
            activity.runOnUiThread(UiActionRunnable(0, 4, callback, e.message))
        }
        // Second post of DelayedBackAction(12), after both success and caught failure.
        handler.post(DelayedBackAction(12))
    }
}
