/*
 * Runs the network requests of the cart checkout screen and rebuilds the locally stored home page
 * layout. Each request method shows progress, subscribes to an interactor's result and then either
 * hands the response to a view callback or calls stopProgress with a message; the subscription is
 * added to the shared disposables. The vendor detail request reports through a listener object
 * instead, which refills the private items list. The nested task first wipes the home tables, then
 * writes the layouts, their see-more settings, links, reference items, sliders and categories, and
 * reports on the UI thread.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.app.Activity
import android.os.AsyncTask

import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.SliderObj
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.mvpArch.feature.cartConfirm.CartConfirmInteractor
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultInteractor
import com.app.foodmandu.util.LocationPreference

/**
 * Presenter for CartCheckoutView. Every view call goes through the nullable view, so a result that
 * arrives after the view is gone is dropped instead of failing.
 */
class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {

    val cartCheckoutInteractor = CartCheckoutInteractor()
    val cartConfirmInteractor = CartConfirmInteractor()
    /**
     * Shared by getUserAddressRequest and selectSlectedStore.
     */
    val manageDeliveryAddressInteractor = ManageDeliveryAddressInteractor()
    /**
     * Filled only by onGetVendorResult; each successful vendor result replaces the whole content.
     */
    private var items: MutableList<Items> = ArrayList()
    val voucherVaultInteractor = VoucherVaultInteractor()
    val storeDetailInteractor = StoreDetailInteractor()

    /**
     * The totals rows of the last totals response (row 1 is the amount to pay), kept for the
     * payment requests.
     */
    var cartTotals: List<ShoppingCartTotals>? = null

    /** Runs block on the attached view; nothing happens without one. */
    fun ifViewAttached(block: CartCheckoutView.() -> Unit) {
        view?.block()
    }

    /**
     * Same as ifViewAttached. Callers can use either name, and both skip the block when no view is
     * attached.
     */
    fun runAction(block: CartCheckoutView.() -> Unit) = ifViewAttached(block)

    /**
     * Sends the checkout map and sorts the reply by status. A null status gives a fixed error
     * text. STATUS_SUCCESS, NO_ADDRESS and ADDRESS_TOO_FAR all go to showResponsePostCheckout,
     * with the boolean false only for success. Any other status, or a stream error, ends in
     * stopProgress. For example, a reply whose status is NO_ADDRESS calls
     * showResponsePostCheckout(url, response, true, "Please add address").
     */
    fun cartCheckoutRequest(requestMap: Map<String, String>) {
        // Progress starts before subscribing. This method calls stopProgress only on the failure
        // paths. On the three known statuses it hands control to showResponsePostCheckout instead.
        view?.showProgress(true)
        val compositeSubscription = cartCheckoutInteractor.cartCheckoutRequest(requestMap)
        // The returned handle is kept as d so that it can be tracked in disposables below.
        val d = compositeSubscription.subscribe(
            { response ->
                if (response.status == null) {
                    //response was not available so showing error
                    view?.stopProgress(true, "Could not be complete your request.")
                } else {
                    // The null check above has already split off a missing status, so this when
                    // only ever sees a real status value.
                    when (response.status) {
                        Constants.STATUS_SUCCESS -> {
                            view?.showResponsePostCheckout(
                                response.url,
                                response,
                                false,
                                "Checkout done."
                            )
                        }
                        Constants.NO_ADDRESS -> {
                            view?.showResponsePostCheckout(
                                response.url,
                                response,
                                true,
                                "Please add address"
                            )
                        }
                        Constants.ADDRESS_TOO_FAR -> {
                            view?.showResponsePostCheckout(
                                response.url,
                                response,
                                true,
                                "Sorry!. We are unable to serve you for this address. Try another address."
                            )
                        }
                        else -> {
                            // Unknown statuses show the server's own message text, which is passed
                            // on even if it is null.
                            view?.stopProgress(true, response.message)
                        }
                    }
                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )

        // When disposables is null, add is not called and this subscription is not tracked.
        disposables?.add(d)

    }

    /**
     * Same pattern as cartCheckoutRequest, but only STATUS_SUCCESS is treated as a result. It goes
     * to showResponsePostCartConfirmRequest, and every other status is shown as an error.
     */
    fun cartConfirmRequest(requestMap: MutableMap<String, String>) {
        view?.showProgress(true)
        val compositeSubscription = cartConfirmInteractor.cartConfirmRequest(requestMap)
        val d = compositeSubscription.subscribe(
            { response ->
                if (response.status == null) {
                    //response was not available so showing error
                    view?.stopProgress(true, "Could not be complete your request.")
                } else {
                    when (response.status) {
                        Constants.STATUS_SUCCESS -> {
                            view?.showResponsePostCartConfirmRequest(
                                response
                            )
                        }
                        else -> {
                            view?.stopProgress(true, response.message)
                        }
                    }
                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )
        disposables?.add(d)

    }

    /**
     * Fetches the user's addresses with the given query parameters. The response goes to
     * showResponseSetUserAddress only on STATUS_SUCCESS.
     */
    fun getUserAddressRequest(queryParam: Map<String, String>) {
        view?.showProgress(true)
        val compositeSubscription =
            manageDeliveryAddressInteractor.getUserAddressRequest(queryParam)
        val d = compositeSubscription.subscribe(
            { response ->
                if (response.status == null) {
                    //response was not available so showing error
                    view?.stopProgress(true, "Could not be complete your request.")
                } else {
                    when (response.status) {
                        Constants.STATUS_SUCCESS -> {
                            view?.showResponseSetUserAddress(
                                response
                            )
                        }
                        else -> {
                            view?.stopProgress(true, response.message)
                        }
                    }
                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )
        disposables?.add(d)

    }

    /**
     * Posts the chosen store map through the address interactor. On STATUS_SUCCESS the whole
     * response goes to showResponseJustSelectSlectedStore.
     */
    fun selectSlectedStore(map: HashMap<String, String>) {
        view?.showProgress(true)
        val compositeSubscription =
            manageDeliveryAddressInteractor.selectSlectedStore(map)
        val d = compositeSubscription.subscribe(
            { response ->
                if (response.status == null) {
                    //response was not available so showing error
                    view?.stopProgress(true, "Could not be complete your request.")
                } else {
                    when (response.status) {
                        Constants.STATUS_SUCCESS -> {
                            view?.showResponseJustSelectSlectedStore(
                                response
                            )
                        }
                        else -> {
                            view?.stopProgress(true, response.message)
                        }
                    }
                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )
        disposables?.add(d)

    }

    /**
     * Applies a voucher code. Unlike the methods above, there is no separate null-status branch. A
     * null or unknown status falls into the else branch and shows response.message.
     */
    fun getvoucherCodeRequest(data: MutableMap<String, String>) {
        view?.showProgress(true)
        val compositeSubscription = voucherVaultInteractor.getVoucherCodeRequest(data)
        val d = compositeSubscription.subscribe(
            { response ->

                if(response.status == Constants.STATUS_SUCCESS){
                    // The voucher result is shown through the same showResponsePostCart callback
                    // the view uses for cart responses.
                    view?.showResponsePostCart(response)
                }else {
                    view?.stopProgress(true, response.message)

                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )
        disposables?.add(d)

    }

    /**
     * Removes a voucher. The branch is picked by comparing response.message, not a status field,
     * with ServiceConfig.STATUS_SUCCESS. Any other message is shown through stopProgress.
     */
    fun removeVoucherCodeRequest(data: MutableMap<String, String>) {
        view?.showProgress(true)
        val compositeSubscription = voucherVaultInteractor.removeVoucherCodeRequest(data)
        val d = compositeSubscription.subscribe(
            { response ->

                if (response.message == ServiceConfig.STATUS_SUCCESS) {
                    view?.showResponseRemoveVoucherCode(response)
                } else {
                    view?.stopProgress(true, response.message)
                }
            },
            { error ->
                view?.stopProgress(true, error.message)
            }
        )
        disposables?.add(d)

    }


    /**
     * Loads vendor details for the given URL. No progress is shown here, and no subscribe lambdas
     * are used. The interactor reports through onGetVendorResult, and the value it returns is
     * tracked in disposables.
     */
    fun getVendorDetail(vendorUrl: String) {

        val compositeSubscription =
            storeDetailInteractor.getVendorDetail(vendorUrl, onGetVendorResult)
        disposables?.add(compositeSubscription)

    }

    /**
     * Callback object for getVendorDetail. Both methods act only while isViewAttached is true, so
     * results for a detached view change nothing, including items.
     */
    private val onGetVendorResult = object : StoreDetailInteractor.GetVendorResult {
        override fun onGetVendorFailed(message: String) {

            if (isViewAttached) {
                // The failure path passes false as the first stopProgress argument, while every
                // other stopProgress call in this class passes true.
                view?.stopProgress(false, message)
            }
        }

        override fun onGetVendorSuccess(items: MutableList<Items>) {
            if (isViewAttached) {
                // Clear and then addAll, so that repeated calls do not pile up entries from
                // earlier vendor results.
                this@CartCheckoutPresenter.items.clear()
                this@CartCheckoutPresenter.items.addAll(items)
                // Success ends the progress with a null message, because there is nothing to
                // report.
                view?.stopProgress(true, null)

            }
        }

    }

    /**
     * Background task that stores a HomePageLayoutResponse in the local tables. It never returns a
     * result. The outcome is posted with activity.runOnUiThread as a HomeCategoryResultRunnable
     * that carries a code, this task and a message. The activity is also used for getString on the
     * empty-response path.
     */
    class HomeCategoryTask(
        private val activity: Activity,
        callback: HomeCategoriesDBInsertion
    ) : AsyncTask<HomePageLayoutResponse, Void, Any?>() {

        /** Told on the UI thread whether the layout was saved. */
        val listener = callback.listener

        companion object {
            /**
             * Result code used for every failure. Success uses 200.
             */
            private const val DEFAULT_CODE = 0

            /**
             * Stores the child items of one item as ReferenceItem rows whose referenceItemId
             * points at the parent row. A null or empty child list writes nothing. It does not
             * call itself, so deeper levels are not stored. Any exception is printed and
             * swallowed, and rows saved before it stay saved. For example, a parent row with id 7
             * and three children gives three rows, each with referenceItemId 7.
             */
            fun saveItemReferences(item: Items?, referenceItemId: Long?) {
                try {
                    if (item?.items?.isNotEmpty() == true) {
                        item?.items?.let { items ->
                            for (item: Items? in items) {
                                val referenceItem = ReferenceItem()
                                referenceItem.referenceItemId = referenceItemId
                                // Null and empty text both become an empty string, so the stored
                                // text fields are never null.
                                referenceItem.subtitle2 =
                                    if (item?.subtitle2.isNullOrEmpty()) "" else item?.subtitle2
                                referenceItem.title =
                                    if (item?.title.isNullOrEmpty()) "" else item?.title
                                referenceItem.subtitle1 =
                                    if (item?.subtitle1.isNullOrEmpty()) "" else item?.subtitle1
                                referenceItem.subtitle3 =
                                    if (item?.subtitle3.isNullOrEmpty()) "" else item?.subtitle3
                                referenceItem.type =
                                    if (item?.type.isNullOrEmpty()) "" else item?.type
                                referenceItem.imageUrl =
                                    if (item?.image.isNullOrEmpty()) "" else item?.image
                                // Missing numbers are stored as -1.
                                referenceItem.displayOrder = item?.displayOrder ?: -1
                                // When featured is null the field is left at its default, not
                                // forced to 0.
                                item?.featured?.let { featured ->
                                    referenceItem.featured = if (featured) 1 else 0
                                }
                                referenceItem.menuId = item?.menuId ?: -1
                                referenceItem.vendorId = item?.vendorId ?: -1
                                referenceItem.logo =
                                    if (item?.logo.isNullOrEmpty()) "" else item?.logo
                                referenceItem.extraInfo1 = item?.extraInfo1 ?: ""
                                referenceItem.extraInfo2 = item?.extraInfo2 ?: ""

                                // let runs even when link is null, which is why the null check
                                // sits inside it. A missing link is stored as linkId -1.
                                item?.link.let { innerLink ->
                                    if (innerLink != null) {
                                        val link = com.app.foodmandu.model.Link()
                                        link.vendor_id = innerLink.vendorId ?: -1
                                        link.menu_id = innerLink.menuId ?: -1
                                        link.layoutName = innerLink.layoutName ?: ""
                                        link.type = innerLink.type ?: ""
                                        link.keyword = innerLink.keyword ?: ""
                                        link.action = innerLink.action ?: ""
                                        link.category_id = innerLink.categoryId ?: -1
                                        link.url = innerLink.url
                                        link.menuCategoryId = innerLink.menuCategoryId ?: -1
                                        link.orderId = innerLink.orderId ?: -1

                                        // The value returned by save becomes the link id. When it
                                        // is null, the id read from the saved link object is used
                                        // instead.
                                        val linkId = link.save()
                                        if (linkId != null) {
                                            referenceItem.linkId = linkId
                                        } else {
                                            referenceItem.linkId = link.id
                                        }
                                    } else {
                                        referenceItem.linkId = -1
                                    }
                                }

                                // Saved only after linkId is set, so the stored row already points
                                // at its link.
                                referenceItem.save()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Reads only the first argument. Every path, whether success, failure or a null response,
         * posts its own HomeCategoryResultRunnable before the method returns.
         */
        override fun doInBackground(vararg strings: HomePageLayoutResponse?): Any? {
            val response = strings[0]

            var resultCode = DEFAULT_CODE
            var errorMsg: String? = ""

            response?.let { homePageLayoutResponse ->
                try {
                    // All seven tables are emptied before anything is written, so a new layout
                    // replaces the old one instead of merging with it. Because Link rows are
                    // deleted too, no old link id survives this step.
                    SeeMoreSetting.deleteAll()
                    HomeCategoryItems.deleteAll()
                    CategoryItem.deleteAll()
                    com.app.foodmandu.model.Link.deleteAll()
                    ReferenceItem.deleteAll()
                    ResItemSlider.deleteAll()
                    HomeInfo.deleteAll()
                    // A single HomeInfo row holds the out-of-service flag of this response.
                    val outerInfo = HomeInfo()
                    outerInfo.outOfService = homePageLayoutResponse.outOfService
                    outerInfo.save()

                    if (homePageLayoutResponse.layouts.let { it != null }) {
                        homePageLayoutResponse.layouts?.let { data ->
                            for (dto in data) {

                                // Each layout becomes one HomeCategoryItems row. Its items and
                                // sliders are linked to it through the row id returned by save
                                // below.
                                val categoryDto = HomeCategoryItems()

                                // A missing layoutId becomes -1, but a missing displayOrder
                                // becomes 0.
                                categoryDto.layoutId = dto?.layoutId ?: -1
                                categoryDto.displayOrder = dto?.displayOrder ?: 0
                                categoryDto.type = dto?.layout
                                categoryDto.title =
                                    if (dto?.title.isNullOrEmpty()) "" else dto?.title
                                categoryDto.tagLine =
                                    if (dto?.tagline.isNullOrEmpty()) "" else dto?.tagline
                                categoryDto.ratio = if (dto?.ratio.isNullOrEmpty()) "" else dto?.ratio

                                var setting: SeeMoreSetting?

                                setting = SeeMoreSetting()
                                // A SeeMoreSetting is created and saved for every layout, even
                                // without seeMore, so seeMoreSettingId always refers to a stored
                                // row, which may be empty.
                                dto?.seeMore.let { slidersDto ->
                                    if (slidersDto != null) {

                                        setting.action = slidersDto.action as String?
                                        setting.type = slidersDto.type as String?
                                        setting.keyword = slidersDto.keyword as String?
                                        setting.vendorId = slidersDto.vendorId ?: -1
                                        setting.image = slidersDto.image
                                        setting.icon = slidersDto.icon
                                        setting.title = slidersDto.title
                                        slidersDto.link.let { item ->
                                            if (item != null) {
                                                val link = com.app.foodmandu.model.Link()
                                                link.vendor_id = item.vendorId ?: -1
                                                link.menu_id = item.menuId ?: -1
                                                link.layoutName = item.layoutId
                                                link.type = item.type ?: ""
                                                link.keyword = item.keyword ?: ""
                                                link.action = item.action ?: ""
                                                link.category_id = item.categoryId ?: -1
                                                link.url = item.url ?: ""

                                                val linkId = link.save()
                                                if (linkId != null) {
                                                    setting.linkId = linkId
                                                } else {
                                                    setting.linkId = link.id
                                                }
                                            } else {
                                                setting.linkId = -1
                                            }
                                        }

                                    }
                                }
                                // The setting must be saved before its id is copied into the
                                // category row.
                                setting.save()
                                categoryDto.seeMoreSettingId = setting.id

                                // The category is saved before its children, because rowId becomes
                                // their homeCategorydtoId.
                                val rowId = categoryDto.save()
                                //save all the items inside this category
                                dto?.items?.let { innerItems ->
                                    for (item: Items? in innerItems) {
                                        // Each layout item becomes a ReferenceItem tied to the
                                        // layout row. Its defaults match saveItemReferences, and
                                        // it also gets layoutItemId.
                                        val referenceItem = ReferenceItem()
                                        referenceItem.homeCategorydtoId = rowId
                                        referenceItem.subtitle2 =
                                            if (item?.subtitle2.isNullOrEmpty()) "" else item?.subtitle2
                                        referenceItem.title =
                                            if (item?.title.isNullOrEmpty()) "" else item?.title
                                        referenceItem.subtitle1 =
                                            if (item?.subtitle1.isNullOrEmpty()) "" else item?.subtitle1
                                        referenceItem.subtitle3 =
                                            if (item?.subtitle3.isNullOrEmpty()) "" else item?.subtitle3
                                        referenceItem.type =
                                            if (item?.type.isNullOrEmpty()) "" else item?.type
                                        referenceItem.imageUrl =
                                            if (item?.image.isNullOrEmpty()) "" else item?.image
                                        referenceItem.displayOrder = item?.displayOrder ?: -1
                                        item?.featured?.let { featured ->
                                            referenceItem.featured = if (featured) 1 else 0
                                        }
                                        referenceItem.menuId = item?.menuId ?: -1
                                        referenceItem.vendorId = item?.vendorId ?: -1
                                        referenceItem.logo =
                                            if (item?.logo.isNullOrEmpty()) "" else item?.logo
                                        referenceItem.extraInfo1 = item?.extraInfo1 ?: ""
                                        referenceItem.extraInfo2 = item?.extraInfo2 ?: ""
                                        // A missing layoutItemId becomes 0, not -1.
                                        referenceItem.layoutItemId = item?.layoutItemId ?: 0
                                        item?.link.let { innerLink ->
                                            if (innerLink != null) {
                                                val link = com.app.foodmandu.model.Link()
                                                link.vendor_id = innerLink.vendorId ?: -1
                                                link.menu_id = innerLink.menuId ?: -1
                                                link.layoutName = innerLink.layoutName ?: ""
                                                link.type = innerLink.type ?: ""
                                                link.keyword = innerLink.keyword ?: ""
                                                link.action = innerLink.action ?: ""
                                                link.category_id = innerLink.categoryId ?: -1
                                                link.url = innerLink.url ?: ""
                                                link.menuCategoryId = innerLink.menuCategoryId ?: -1
                                                link.orderId = innerLink.orderId ?: -1
                                                val linkId = link.save()
                                                if (linkId != null) {
                                                    referenceItem.linkId = linkId
                                                } else {
                                                    referenceItem.linkId = link.id
                                                }
                                            } else {
                                                referenceItem.linkId = -1
                                            }
                                        }
                                        referenceItem.save()
                                        // Called after the save so that referenceItem.id is set.
                                        // Each child of this item is then stored with that id as
                                        // its parent.
                                        saveItemReferences(item, referenceItem.id)
                                    }
                                }

                                //save all the sliders inside this category
                                dto?.sliders?.let { innerItems ->
                                    for (slider: SliderObj? in innerItems) {
                                        // Layout sliders keep only the vendor id, menu id and
                                        // image. Missing ids become -1 and a missing image becomes
                                        // an empty string.
                                        val resItemSlider = ResItemSlider()
                                        resItemSlider.homeCategorydtoId = rowId
                                        resItemSlider.targetVendorId = slider?.vendorId ?: -1
                                        resItemSlider.targetMenuId = slider?.menuId ?: -1
                                        resItemSlider.sliderImage = slider?.image ?: ""
                                        resItemSlider.save()
                                    }
                                }


                            }
                        }
                    }

                    //for categories in home page
                    homePageLayoutResponse.categories.let { categories ->
                        if (categories != null) {
                            // Home categories are stored separately from the layouts, in
                            // CategoryItem rows.
                            for (category in categories) {
                                val categoryItem = CategoryItem()
                                categoryItem.categoryId = category?.id ?: -1
                                categoryItem.displayOrder = category?.displayOrder ?: -1
                                categoryItem.title =
                                    if (category?.title.isNullOrEmpty()) "" else category?.title
                                categoryItem.icon =
                                    if (category?.icon.isNullOrEmpty()) "" else category?.icon
                                categoryItem.menuIcon =
                                    if (category?.menuIcon.isNullOrEmpty()) "" else category?.menuIcon
                                // A missing featured flag counts as true, and missing vendor or
                                // placement lists become empty lists.
                                categoryItem.featured = category?.featured ?: true
                                categoryItem.vendors = category?.vendors ?: emptyList()
                                categoryItem.placements = category?.placements ?: emptyList()
                                categoryItem.save()
                                category?.sliders.let { sliders ->
                                    if (sliders != null) {
                                        for (slider in sliders) {
                                            val resItemSlider = ResItemSlider()
                                            // Category sliders share the ResItemSlider table and
                                            // the homeCategorydtoId column with layout sliders,
                                            // but here the column holds the CategoryItem id, not a
                                            // layout row id.
                                            resItemSlider.homeCategorydtoId = categoryItem.id
                                            // The vendor id comes from the slider's link and is
                                            // converted to Int. A missing link or id gives -1.
                                            resItemSlider.targetVendorId =
                                                slider?.link?.vendor_id?.toInt()
                                                    ?: -1
                                            resItemSlider.targetMenuId =
                                                if (slider?.menuId != null) slider.link?.menu_id?.toInt()
                                                    ?: -1 else -1
                                            resItemSlider.sliderImage = slider?.image ?: ""
                                            resItemSlider.action = slider?.link?.action
                                            resItemSlider.keyword = slider?.link?.keyword
                                            resItemSlider.save()
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // 200 is set only after every table has been written without an exception.
                    resultCode = 200

                    // `this` is the task, passed along with the code and message. The runnable
                    // decides what the UI does with them.
                    activity.runOnUiThread(
                        HomeCategoryResultRunnable(
                            resultCode,
                            this,
                            errorMsg
                        )
                    )

                } catch (e: Exception) {
                    // Nothing in this method undoes the deletes or saves done before the
                    // exception, so the tables can be left partly filled. The exception message is
                    // reported with DEFAULT_CODE.
                    e.printStackTrace()
                    errorMsg = e.message
                    activity.runOnUiThread(
                        HomeCategoryResultRunnable(
                            DEFAULT_CODE,
                            this,
                            errorMsg
                        )
                    )
                }

            } ?: run {
                // A null response clears the stored user address and reports the
                // could_not_fetch_data string with code 0.
                try {
                    //Reset the address
                    LocationPreference.userAddress = null

                    resultCode = 0
                    errorMsg = activity.getString(R.string.could_not_fetch_data)

                    activity.runOnUiThread(
                        HomeCategoryResultRunnable(
                            resultCode,
                            this,
                            errorMsg
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorMsg = e.message
                    activity.runOnUiThread(
                        HomeCategoryResultRunnable(
                            DEFAULT_CODE,
                            this,
                            errorMsg
                        )
                    )
                }
            }

            // The result is always null. Callers learn the outcome only from the runnable posted
            // above.
            return null


        }
    }
}
