/*
 * Persists a home page layout response into local tables on a background thread and reports the
 * outcome to a listener on the UI thread. HomeCategoryTask first clears the home tables, then
 * writes the out-of-service flag, each layout with its see-more setting, reference items, one
 * level of child items and sliders, and finally each category with its sliders. Rows are linked by
 * the ids that earlier saves return, so every parent row is saved before its children. The task
 * returns nothing from doInBackground; it posts a success or failure runnable with runOnUiThread
 * instead.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.app.Activity
import android.os.AsyncTask
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.util.LocationPreference

/**
 * Holds the interactor that the Rx token functions in this package read to reach their
 * repositories.
 */
class PreferredLocationPresenter : BasePresenter<PreferredLocationView>() {

    val interactor: PreferredLocationInteractor = PreferredLocationInteractor()


    /**
     * Each response needs its own task instance, because an AsyncTask may be executed only once.
     */
    class HomeCategoryTask(val activity: Activity, val listener: HomeCategoryInsertionListener) :
        AsyncTask<HomePageLayoutResponse?, Void?, Any?>() {
        // Only items[0] is read, and any further arguments are ignored; the return value is always
        // null.
        override fun doInBackground(vararg items: HomePageLayoutResponse?): Any? {
            try {
                val responseItem =
                    items[0] ?: run {
                        LocationPreference.selectedLocation = null
                        // doInBackground runs on a worker thread, so the listener callbacks are
                        // posted to the activity's UI thread.
                        activity.runOnUiThread(
                            HomePageLayoutInsertionFailureRunnable(listener, activity.getString(R.string.err_server))
                        )
                        return null
                    }

                // Deleting all rows first makes the stored layout replace the previous one instead
                // of adding to it. The catch block does not remove rows saved before an exception,
                // so a failure after this point leaves the tables partly rewritten.
                SeeMoreSetting.deleteAll()
                HomeCategoryItems.deleteAll()
                CategoryItem.deleteAll()
                Link.deleteAll()
                ReferenceItem.deleteAll()
                ResItemSlider.deleteAll()

                HomeInfo.deleteAll()
                val homeInfo = HomeInfo()
                homeInfo.outOfService = responseItem.outOfService
                homeInfo.save()

                val layouts = responseItem.layouts
                // A null layouts list skips this loop. A null element still yields a row of
                // defaults: displayOrder 0, layoutId -1, empty title, tagline and ratio.
                layouts?.forEach {
                    val homeCategoryItem = HomeCategoryItems()
                    homeCategoryItem.displayOrder = it?.displayOrder ?: 0
                    homeCategoryItem.type = it?.layout
                    homeCategoryItem.layoutId = it?.layoutId ?: -1


                    // Null or empty text becomes "" here and in the other isNullOrEmpty checks
                    // below, so the saved columns hold an empty string rather than null.
                    homeCategoryItem.title =
                        if (it?.title.isNullOrEmpty()) "" else it?.title
                    homeCategoryItem.tagLine =
                        if (it?.tagline.isNullOrEmpty()) "" else it?.tagline
                    homeCategoryItem.ratio =
                        if (it?.ratio.isNullOrEmpty()) "" else it?.ratio


                    val it_see_more = it?.seeMore
                    val it_see_more_setting = SeeMoreSetting()

                    // A non-string action, type or keyword makes the cast throw
                    // ClassCastException, and the outer catch reports it as failure.
                    it_see_more?.let {
                        it_see_more_setting.action = it_see_more.action as String?
                        it_see_more_setting.type = it_see_more.type as String?
                        it_see_more_setting.keyword = it_see_more.keyword as String?
                        it_see_more_setting.vendorId = it_see_more.vendorId ?: -1
                        it_see_more_setting.image = it_see_more.image
                        it_see_more_setting.icon = it_see_more.icon
                        it_see_more_setting.title = it_see_more.title

                        val it_see_link = it_see_more.link
                        it_see_link?.let{
                            val link = Link()
                            link.vendor_id = it_see_link.vendorId ?: -1
                            link.menu_id = it_see_link.menuId ?: -1
                            link.layoutName = it_see_link.layoutId
                            link.type = it_see_link.type ?: ""
                            link.keyword = it_see_link.keyword ?: ""
                            link.action = it_see_link.action ?: ""
                            link.category_id = it_see_link.categoryId ?: -1
                            link.url = it_see_link.url ?: ""
                            // The id returned by save is used when it is not null; otherwise the
                            // link's id field is used.
                            val linkId = link.save()

                            if (linkId != null) {
                                it_see_more_setting.linkId = linkId
                            }else{
                                it_see_more_setting.linkId = link.id.toLong()
                            }
                        }?: run {
                            // An absent see-more link is stored as -1. When seeMore itself is
                            // null, this block is skipped and linkId keeps its default.
                            it_see_more_setting.linkId = -1
                        }

                    }

                    // A SeeMoreSetting row is saved for every layout, even an empty one when
                    // seeMore is null, so seeMoreSettingId always points to a row.
                    it_see_more_setting.save()
                    homeCategoryItem.seeMoreSettingId = it_see_more_setting.id.toLong()

                    // The id returned here ties each reference item and slider of this layout to
                    // its layout row.
                    val savedHomeCatListId = homeCategoryItem.save()

                    val items = it?.items ?:  emptyList()
                    items.forEach {
                        val referenceItem = ReferenceItem()
                        referenceItem.homeCategorydtoId = savedHomeCatListId


                        referenceItem.subtitle2 =
                            if (it?.subtitle2.isNullOrEmpty()) "" else it?.subtitle2
                        referenceItem.title =
                            if (it?.title.isNullOrEmpty()) "" else it?.title
                        referenceItem.subtitle1 =
                            if (it?.subtitle1.isNullOrEmpty()) "" else it?.subtitle1
                        referenceItem.subtitle3 =
                            if (it?.subtitle3.isNullOrEmpty()) "" else it?.subtitle3

                        // The reference items use different defaults from the layout:
                        // displayOrder, menuId and vendorId fall back to -1.
                        referenceItem.setType(if (it?.type.isNullOrEmpty()) "" else it?.type)

                        referenceItem.setImageUrl(if (it?.image.isNullOrEmpty()) "" else it?.image)


                        referenceItem.setDisplayOrder(it?.displayOrder ?: -1)
                        // featured is stored as 1 or 0 only when present; a null value leaves the
                        // field at its default.
                        it?.featured?.let { featured -> referenceItem.setFeatured(if (featured) 1 else 0) }

                        referenceItem.setMenuId(it?.menuId ?: -1)
                        referenceItem.setVendorId(it?.vendorId ?: -1)

                        referenceItem.setLogo(if (it?.logo.isNullOrEmpty()) "" else it?.logo)
                        referenceItem.setExtraInfo1(it?.extraInfo1 ?: "")


                        referenceItem.setExtraInfo2(it?.extraInfo2 ?: "")
                        referenceItem.layoutItemId = it?.layoutItemId ?: 0


                        // The link is saved before the reference item so that the item can store
                        // the link's id; a missing link gives -1.
                        val it_link = it?.link
                        it_link?.let{
                            val link = Link()
                            link.vendor_id = it_link.vendorId ?: -1
                            link.menu_id = it_link.menuId ?: -1
                            link.layoutName = it_link.layoutName ?: ""
                            link.type = it_link.type ?: ""
                            link.keyword = it_link.keyword ?: ""
                            link.action = it_link.action ?: ""
                            link.category_id = it_link.categoryId ?: -1
                            link.url = it_link.url ?: ""
                            link.setMenuCategoryId(it_link!!.getMenuCategoryId() ?: -1)
                            link.setOrderId(it_link!!.getOrderId() ?: -1)

                            val linkId = link.save()

                            if (linkId != null) {
                                referenceItem.linkId = linkId
                            }else{
                                referenceItem.linkId = link.id.toLong()
                            }
                        }?: run{
                            referenceItem.linkId = -1
                        }

                        // The item must be saved before insertItems, because getId supplies the
                        // parent id for its child items.
                        referenceItem.save()

                        insertItems(it, referenceItem.getId())
                    }

                    // Layout sliders take vendor and menu targets straight from the slider,
                    // defaulting to -1, and the image defaults to "".
                    val sliders = it?.sliders ?: emptyList()
                    sliders.forEach {
                        val resItemSlider = ResItemSlider()
                        resItemSlider.homeCategorydtoId = savedHomeCatListId
                        resItemSlider.targetVendorId = it?.vendorId ?: -1
                        resItemSlider.targetMenuId = it?.menuId ?: -1
                        resItemSlider.sliderImage = it?.image ?: ""
                        resItemSlider.save()
                    }
                }

                // Missing categories become an empty list, so the loop below runs zero times.
                val categories = responseItem.categories?: emptyList()
                categories?.forEach {
                    val categoryItem = CategoryItem()

                    categoryItem.categoryId = it?.id ?: -1
                    categoryItem.displayOrder = it?.displayOrder ?: -1

                    categoryItem.title =
                        if (it?.title.isNullOrEmpty()) "" else it?.title

                    categoryItem.icon = if (it?.icon.isNullOrEmpty()) "" else it?.icon
                    categoryItem.menuIcon=  if (it?.menuIcon.isNullOrEmpty()) "" else it?.menuIcon

                    // featured defaults to true when it is absent, unlike reference items, which
                    // leave it unset.
                    categoryItem.featured = it?.featured ?: true

                    categoryItem.vendors = it?.vendors ?: emptyList()
                    categoryItem.placements = it?.placements ?: emptyList()

                    categoryItem.save()

                    // Category sliders store the category row's id in the same homeCategorydtoId
                    // column that layout sliders use for layout rows.
                    val sliders = it?.sliders ?: emptyList()
                    sliders.forEach {
                        val resItemSlider = ResItemSlider()
                        resItemSlider.homeCategorydtoId = categoryItem.getId()
                        val link = it?.link
                        // The vendor target comes from the slider's link, not from the slider;
                        // with no link it is -1.
                        resItemSlider.targetVendorId = link?.vendor_id?.toInt() ?: -1
                        // The menu target is the link's menu_id only when both the slider's menuId
                        // and the link exist. For example, menuId 5 and link menu_id 12 give 12,
                        // while a null menuId gives -1 whatever the link holds.
                        resItemSlider.targetMenuId = if (it?.menuId != null && link != null) link?.menu_id?.toInt() ?: -1 else -1
                        resItemSlider.sliderImage = it?.image ?: ""
                        resItemSlider.action= link?.action
                        resItemSlider.keyword= link?.keyword
                        resItemSlider.save()
                    }
                }

                // Success is posted only after every layout and category has been written.
                activity.runOnUiThread(HomePageLayoutInsertionSuccessRunnable(listener))
                return null
            } catch (e: Exception) {

                e.printStackTrace()
                // Any exception from deleting or saving ends the task here. Its message, which may
                // be null, is passed as the failure text.
                activity.runOnUiThread(HomePageLayoutInsertionFailureRunnable(listener, e.message))
                return null
            }
        }


        companion object {

            private val INITIAL_STATE: Int = 0

            /**
             * Saves one level of child items under a saved reference item, with no recursion into
             * the children's own items. Its own catch only prints the error, so a failure here
             * stops the remaining children but lets the caller's loop continue and still report
             * success.
             */
            fun insertItems(item: Items?, savedreferenceItem: Long?) {
                try {
                    val itemList = item?.items ?: emptyList()

                    // An absent or empty child list writes nothing.
                    if (itemList.isEmpty()) {
                        return
                    }

                    for (it in itemList) {
                        val referenceItem = ReferenceItem()
                        // Children point to their parent through referenceItemId rather than
                        // homeCategorydtoId, so they are not tied directly to a layout row. They
                        // also never set layoutItemId.
                        referenceItem.setReferenceItemId(savedreferenceItem)


                        referenceItem.subtitle2 =
                            if (it?.subtitle2.isNullOrEmpty()) "" else it?.subtitle2
                        referenceItem.title =
                            if (it?.title.isNullOrEmpty()) "" else it?.title
                        referenceItem.subtitle1 =
                            if (it?.subtitle1.isNullOrEmpty()) "" else it?.subtitle1
                        referenceItem.subtitle3 =
                            if (it?.subtitle3.isNullOrEmpty()) "" else it?.subtitle3

                        referenceItem.setType(if (it?.type.isNullOrEmpty()) "" else it?.type)

                        referenceItem.setImageUrl(if (it?.image.isNullOrEmpty()) "" else it?.image)


                        referenceItem.setDisplayOrder(it?.displayOrder ?: -1)
                        it?.featured?.let { featured -> referenceItem.setFeatured(if (featured) 1 else 0) }

                        referenceItem.setMenuId(it?.menuId ?: -1)
                        referenceItem.setVendorId(it?.vendorId ?: -1)

                        referenceItem.setLogo(if (it?.logo.isNullOrEmpty()) "" else it?.logo)

                        referenceItem.setExtraInfo1(it?.extraInfo1 ?: "")

                        referenceItem.setExtraInfo2(it?.extraInfo2 ?: "")


                        val it_link = it?.link

                        it_link?.let{
                            val link = Link()
                            link.vendor_id = it_link.vendorId ?: -1
                            link.menu_id = it_link.menuId ?: -1
                            link.layoutName = it_link.layoutName ?: ""
                            link.type = it_link.type ?: ""
                            link.keyword = it_link.keyword ?: ""
                            link.action = it_link.action ?: ""
                            link.category_id = it_link.categoryId ?: -1
                            // Unlike the other link copies, url is stored as given, so a null url
                            // stays null.
                            link.url = it_link.url
                            link.setMenuCategoryId(it_link!!.getMenuCategoryId() ?: -1)
                            link.setOrderId(it_link!!.getOrderId() ?: -1)


                            val linkId = link.save()

                            if (linkId != null) {
                                referenceItem.linkId = linkId
                            }else{
                                referenceItem.linkId = link.id.toLong()
                            }
                        }?: run{
                            referenceItem.linkId = -1
                        }

                        // A child's link is saved before the child, so linkId is already set when
                        // the child is saved.
                        referenceItem.save()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }
        }

    }


    /**
     * Wraps the failure callback and its message so that doInBackground can hand it to
     * runOnUiThread.
     */
    private class HomePageLayoutInsertionFailureRunnable internal constructor(
        private val listener: HomeCategoryInsertionListener,
        private val message: String?
    ) : Runnable {

        override fun run() {
            listener.onInsertionFailed(message);
        }
    }

    /**
     * Wraps the success callback so that it runs on the UI thread.
     */
    private class HomePageLayoutInsertionSuccessRunnable internal constructor(
        private val listener: HomeCategoryInsertionListener
    ) : Runnable {

        override fun run() {
            listener.onInsertionSuccess()
        }
    }


}
