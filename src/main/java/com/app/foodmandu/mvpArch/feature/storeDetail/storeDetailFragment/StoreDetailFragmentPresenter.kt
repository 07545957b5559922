/*
 * Presents a store detail screen: it loads store categories, vendor timing, vendor details, filter
 * options, the cart, store config and app info, and passes each result to the attached
 * StoreDetailFragmentView. Most loads go through requestToken, which feeds the String from
 * createSingle into a source that builds the request, then sends the outcome on the main thread to
 * small success and error function classes that update the view. Interactors are created in
 * attachView, and every subscription joins the shared disposables, which detachView disposes.
 * VersionCodeSuccess replaces the stored app configuration tables with the server response and may
 * show an update dialog, which updateDialogShown limits to once per presenter.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import com.app.foodmandu.Notice
import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.SearchSubscriber
import com.app.foodmandu.feature.shared.repository.StoreCategorySubscriber
import com.app.foodmandu.feature.shared.repository.StoreInfoSubscriber
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.Social
import com.app.foodmandu.model.response.homePageLayout.Link
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.feature.repository.CartFetchOnSubscribe
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.util.Util
import com.app.foodmandu.mvpArch.feature.storeDetail.ParseDeliveryScheduleObserver
import com.app.foodmandu.mvpArch.feature.storeDetail.RxFunctionAdapter
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class StoreDetailFragmentPresenter:BasePresenter<StoreDetailFragmentView>() {

    /**
     * Set to true by VersionCodeSuccess once it has shown an update dialog and never reset here,
     * so later app info loads on the same presenter skip the version check.
     */
    internal var updateDialogShown: Boolean = false
    /**
     * Stays null until attachView runs; the source classes read these through ?.let, so before
     * attachment they return null instead of a request.
     */
    internal var storeDetailInteractor: StoreDetailFragmentInteractor? = null
    internal var shoppingCartInteractor: ShoppingCartInteractor? = null
    internal var restaurantDetailInteractor: RestaurantDetailInteractor? = null
    /**
     * Created with the presenter rather than in attachView, so getStoreInfo and getVersionCode do
     * not depend on attachView having run.
     */
    internal val homeInteractor = HomeInteractor()

    /**
     * Disposing after super.detachView cancels every subscription that requestToken, each and the
     * sources added to the shared disposables.
     */
    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }

    /**
     * Each attach builds new interactors and replaces the earlier ones, so requests made after a
     * re-attach use the new instances.
     */
    override fun attachView(view: StoreDetailFragmentView) {
        super.attachView(view)
        storeDetailInteractor = StoreDetailFragmentInteractor()
        shoppingCartInteractor = ShoppingCartInteractor()
        restaurantDetailInteractor = RestaurantDetailInteractor()
    }


    /**
     * Load Store categories with products
     */
    fun getStoreCategory(restaurantId: Int?, sortBy: String?, brand: List<Int>?, showSoldOutItemsAtBottom: Boolean) {
        // Runs only while a view is attached; the view is captured in the callbacks, so a late
        // result still reaches that same view object.
        withView {
            requestToken(StoreCategorySource(
                this@StoreDetailFragmentPresenter,
                restaurantId, sortBy, brand, showSoldOutItemsAtBottom),
                StoreCategorySuccess(it),
                StoreCategoryError(it))

        }
    }

    /**
     * Load vendor timing
     */
    fun getVendorTiming(restaurantId: String?) {
        withView {
            // The token-based source asks the store interactor for the vendor's timings; on
            // success they go to showCategories.
            requestToken(VendorTimingSource(this@StoreDetailFragmentPresenter, restaurantId),
                VendorTimingSuccess(it),
                VendorTimingError(it))

        }
    }

    /**
     * Get and show the store config
     */
    fun getStoreInfo() {
        // Needs no token, so it subscribes through each; VersionCodeSuccess also calls it after
        // saving fresh app info.
        withView {
            each(
                homeInteractor.getStoreInfo(),
                StoreInfoSuccess(it),
                StoreInfoError(it))

        }
    }

    /**
     * Load filter options
     */
    fun getFilterOption() {
        // The request is built inline from the cart interactor's repository; if
        // shoppingCartInteractor is null, the lambda returns null instead of a source.
        withView {
            requestToken({ token: String ->
                shoppingCartInteractor?.let { interactor ->
                    SingleCreate(CartFetchOnSubscribe<FilterOptionResponse>(interactor.repository, token, disposables, 0))
                }
            },
                FilterOptionSuccess(it),
                FilterOptionError(it))

        }
    }

    /**
     * Fetch cart for current store
     */
    fun getShoppingCart() {
        // The view moves to the cart on both success and error, so this call never blocks
        // navigation.
        withView {
            requestToken({
                    token: String ->
                shoppingCartInteractor?.repository?.getShoppingCart(token, disposables)
            }, ShoppingCartSuccess(it), ShoppingCartError(it))
        }
    }


    /**
     * Get Restaurant Details
     */
    fun getRestaurantDetails(restaurantId: String?, currentLatitude: Double, currentLongitude: Double) {
        // Latitude and longitude are passed unchanged into the search request together with the
        // restaurant id.
        withView {
            requestToken(RestaurantDetailsSource(
                    this@StoreDetailFragmentPresenter,
                    restaurantId,
                    currentLatitude,
                    currentLongitude
                ),
                RestaurantDetailsSuccess(
                    it
                ),
                RestaurantDetailsError(
                    it
                )
            )
        }
    }

    /**
     * Load app info and store it locally
     */
    fun getVersionCode(context:Context) {
        // The success callback gets the context and this presenter rather than the view, because
        // it saves data, may show dialogs and calls getStoreInfo.
        withView {
            requestToken({
                // Inside this lambda, it is the token, not the view; the token goes to
                // loadAppInfo, and disposables must be non-null here because of !!.
                homeInteractor.loadAppInfo(it, disposables!!) as SingleSource<AppInfoResponse>
            }, VersionCodeSuccess(context, this@StoreDetailFragmentPresenter), VersionCodeError(it))
        }
    }

    /**
     * Every public loader wraps its work in this, so nothing is requested while no view is
     * attached.
     */
    private fun withView(block: (StoreDetailFragmentView) -> Unit) = ifViewAttached { block(it) }

    /**
     * Fetches a token, builds the request from it and delivers the result on the main thread. The
     * subscription joins the presenter's disposables.
     */
    private fun <T : Any> requestToken(source: (String) -> SingleSource<out T>?, success: (T) -> Unit, error: (Throwable) -> Unit) {
        // The String emitted by createSingle is passed through the source to build the real
        // request; if the chain or subscribe gives null, nothing is added to disposables.
        createSingle().flatMap(RxFunctionAdapter(source, 0)).observeOnMain()
            ?.subscribe(RxFunctionAdapter(success, 1), RxFunctionAdapter(error, 2))
            ?.let { disposables?.add(it) }
    }

    /**
     * Same delivery path as requestToken but for a ready Single that needs no token.
     */
    private fun <T : Any> each(single: Single<T>, success: (T) -> Unit, error: (Throwable) -> Unit) {
        single.observeOnMain()?.subscribe(RxFunctionAdapter(success, 3), RxFunctionAdapter(error, 4))
            ?.let { disposables?.add(it) }
    }

    /**
     * Passes the filter options straight to the view; progress is left as it is on success.
     */
    class FilterOptionSuccess(private val view: StoreDetailFragmentView): (FilterOptionResponse) -> Unit {
        override fun invoke(result: FilterOptionResponse) {
            view.showFilterOptions(result)
        }
    }

    /**
     * A failed filter load only hides the progress indicator; no error is shown.
     */
    class FilterOptionError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.hideProgress()
        }
    }

    /**
     * The cart list itself is ignored; success only triggers navigation and hides progress.
     */
    internal class ShoppingCartSuccess(private val view: StoreDetailFragmentView): (List<ShoppingCart>) -> Unit {
        override fun invoke(result: List<ShoppingCart>) {
            view.proceedToCart()
            view.hideProgress()
        }
    }

    /**
     * Same two view calls as on success, so a failed cart fetch still proceeds to the cart.
     */
    class ShoppingCartError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.proceedToCart()
            view.hideProgress()
        }
    }

    /**
     * Only the first vendor in the list is shown; a null or empty list shows null, the same as the
     * error path.
     */
    internal class RestaurantDetailsSuccess(private val view: StoreDetailFragmentView): (List<VendorDetailDto>?) -> Unit {
        override fun invoke(result: List<VendorDetailDto>?) {
            if(!result.isNullOrEmpty()) {
                view.hideProgress()
                // The !! holds because isNullOrEmpty returned false just above.
                view.showVendorDetail(result!!.first())
            } else {
                view.hideProgress()
                view.showVendorDetail(null)
            }

        }
    }

    /**
     * Clears the vendor detail by passing null, so the view treats a failure like an empty result.
     */
    class RestaurantDetailsError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.hideProgress()
            view.showVendorDetail(null)
        }
    }

    /**
     * Saves the app info response locally and offers an update when the server reports a newer version
     */
    internal class VersionCodeSuccess(private val context: Context, private val storeDetailFragmentPresenter: StoreDetailFragmentPresenter) :
        (AppInfoResponse?) -> Unit {
        /**
         * When Util.isConnected returns false, nothing is saved, no dialog is checked and no event
         * is posted; a null appInfo has the same result.
         */
        override fun invoke(appInfo: AppInfoResponse?) {
            if (!Util.isConnected(context)) {
                return
            }
            val notice = Notice()
            val notice_order_rating = Notice()
            var local_credentials: HelpCrunchCredentials?

            appInfo?.let {
                // All eight tables are cleared before the new rows are saved, so each holds only
                // this response's data; the version check below relies on this for AppInfo.
                AppInfo.deleteAll()
                AppContacts.deleteAll()
                ShakeGameConfig.deleteAll()
                StoreConfig.deleteAll()
                CancelTipReason.deleteAll()
                CancelTipFeedback.deleteAll()
                QaFeedback.deleteAll()
                RateFeedBack.deleteAll()


                //Notice Data
                val notice_item = appInfo.notice
                // Notice fields are copied only when appInfo.notice is present; otherwise the
                // Notice keeps its defaults.
                appInfo.let { _ ->
                    appInfo.notice?.let { _ ->
                        notice.noticeId = notice_item?.noticeId
                        notice.notice = notice_item?.notice
                        notice.actionTitle = notice_item?.actionTitle
                        notice.okTitle = notice_item?.okTitle
                        notice.imagePath = notice_item?.imagePath
                        notice.type = notice_item?.type

                        // A notice without a link leaves notice.link unset.
                        val linkCustom: Link? = notice_item?.link
                        linkCustom?.let { customLink ->
                            val link = com.app.foodmandu.model.Link()

                            // Missing numeric link ids are stored as 0, and a null layoutName
                            // becomes an empty string.
                            link.vendor_id = customLink.vendorId ?: 0
                            link.menu_id = customLink.menuId ?: 0
                            link.layoutName = customLink.layoutName?.toString() ?: ""
                            link.type = customLink.type
                            link.keyword = customLink.keyword
                            link.action = customLink.action
                            link.category_id = customLink.categoryId ?: 0
                            link.url = customLink.url
                            link.menuCategoryId = customLink.menuCategoryId ?: 0
                            link.orderId = customLink.orderId ?: 0
                            notice.link = link
                        }
                    }
                }

                //Replacing the stored SyneVik credentials
                var syneVikCredentials: List<HelpCrunchCredentials>?
                var creds: HelpCrunchCredentials
                // Stored credentials are replaced only when the response has syneVik; without it
                // the old rows stay.
                val syneVik = appInfo.syneVik
                syneVik?.let { crunch ->
                    try {
                        // Every stored credential row is deleted one by one; a failure here is
                        // printed and skipped, and the new credentials are still attempted in the
                        // next block.
                        syneVikCredentials = SyneVikDbManager.getCredentials()
                        if (!syneVikCredentials.isNullOrEmpty()) {
                            for (i in syneVikCredentials!!.indices) {
                                creds = syneVikCredentials!![i]
                                creds.delete()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Any exception while building or saving the new credentials is printed
                        // and skipped, so no new row is stored in that case.
                        local_credentials = HelpCrunchCredentials()
                        local_credentials!!.setOrganisation(crunch.organisation ?: "")
                        local_credentials!!.setAppId(crunch.appId?.toInt() ?: 0)
                        local_credentials!!.setSecret(crunch.secret ?: "")
                        local_credentials!!.save()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //Creating Delivery Schedule Items
                val deliveryScheduleList = appInfo.deliverySchedule
                deliveryScheduleList?.let { list ->
                    try {
                        val deliveryScheduleDbManager = DeliveryScheduleDbManager()

                        // The schedule is created on the io scheduler and parsed on the main
                        // thread by ParseDeliveryScheduleObserver; the try only covers building
                        // the chain, so stream errors go to that observer instead.
                        deliveryScheduleDbManager.createScheduleSingle()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ParseDeliveryScheduleObserver(list,deliveryScheduleDbManager))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //Order Rating Data
                val orderRating = appInfo.orderRating
                // Order rating notice fields are copied only when orderRating is present.
                orderRating?.let { ratng ->
                    notice_order_rating.noticeId = ratng.noticeId
                    notice_order_rating.notice = ratng.notice
                    notice_order_rating.actionTitle = ratng.actionTitle
                    notice_order_rating.okTitle = ratng.okTitle
                    notice_order_rating.imagePath = ratng.imagePath
                }

                // A null orderRating gives a null link, so this block is skipped too.
                val linkOrder: Link? = orderRating?.link
                linkOrder?.let { orderRatinglink ->
                    val link = com.app.foodmandu.model.Link()
                    // Same mapping as the notice link: missing ids become 0, and a null layoutName
                    // becomes an empty string.
                    link.vendor_id = orderRatinglink?.vendorId ?: 0
                    link.menu_id = orderRatinglink?.menuId ?: 0
                    link.layoutName = orderRatinglink?.layoutName?.toString() ?: ""
                    link.type = orderRatinglink?.type
                    link.keyword = orderRatinglink?.keyword
                    link.action = orderRatinglink?.action
                    link.category_id = orderRatinglink?.categoryId ?: 0
                    link.url = orderRatinglink?.url
                    link.menuCategoryId = orderRatinglink?.menuCategoryId ?: 0
                    link.orderId = orderRatinglink?.orderId ?: 0
                    notice_order_rating.link = link
                }

                // A new AppInfo row is built from the response; it becomes the only row because
                // the table was cleared above.
                val appInfo_response = AppInfo()
                appInfo_response.setCopyright(appInfo.copyright)
                appInfo_response.setVersion(appInfo.version)

                val social: Social? = appInfo?.social
                // let rather than ?.let runs even when social is null, and then every social
                // setter receives null.
                social.let { _ ->
                    appInfo_response.setFacebook_url(appInfo.social?.facebook)
                    appInfo_response.setWebsite_url(appInfo.social?.website)
                    appInfo_response.setTwitter_url(appInfo.social?.twitter)
                    appInfo_response.setInstragram_url(appInfo.social?.instagram)
                    appInfo_response.setYoutube_url(appInfo.social?.youtube)
                    appInfo_response.setLinkedin_url(appInfo.social?.linkedin)
                    appInfo_response.setTiktok_url(appInfo.social?.tiktok)
                }

                appInfo_response.setForceUpdate(appInfo.forceUpdate)
                // A missing notificationCount is stored as 0.
                appInfo_response.setNotificationCount(appInfo.notificationCount ?: 0)
                // A missing sessionTime is stored as 0, the same default used for
                // notificationCount.
                appInfo_response.setSessionOutInSeconds(appInfo.sessionTime ?: 0)
                // The chat window flag is set only when the response has it; otherwise the AppInfo
                // default stays.
                appInfo.showchatwindow?.let {
                    appInfo_response.setShowChatWindow(it)
                }

                val phones = appInfo.phone
                // Each phone number is saved as a contact and added to the shared
                // VersionHttpService.contacts list; if that list is null, nothing is added and
                // setContacts receives null.
                phones?.let { phoneList ->
                    var index = 0
                    val size = phoneList.size
                    while (index < size) {
                        val contact_number = phoneList[index]
                        VersionHttpService.contacts?.add(AppContacts(contact_number).saveContact())
                        appInfo_response.setContacts(VersionHttpService.contacts)
                        index++
                    }
                }
                // Saved after the contacts are attached so the row is stored with them.
                appInfo_response.save()

                val shakeGame = it.shakeGame
                // A row is saved even without shakeGame, using 0, false and empty strings as
                // defaults.
                val shakeGameData = ShakeGameConfig(
                    shakeGame?.gameId ?: 0,
                    shakeGame?.show ?: false,
                    shakeGame?.start ?: "",
                    shakeGame?.end ?: ""
                )
                shakeGameData.save()

                val storeData = it.store
                // A StoreConfig row is saved even when store is null, with every field null.
                val storeConfig = StoreConfig(
                    storeData?.showStoreMenu,
                    storeData?.image,
                    storeData?.subTitle,
                    storeData?.outOfService,
                    storeData?.storeId,
                    storeData?.title,
                    storeData?.buttonText,
                    storeData?.vendorId
                )
                storeConfig.save()

                val cancelTip = it.cancelTip
                //CancelTipReason
                val reasons = cancelTip?.reasons
                // The title row is saved even without cancelTip, with a null title.
                val cancelTipReason = CancelTipReason()
                cancelTipReason.title = cancelTip?.title
                cancelTipReason.save()

                reasons?.forEach {
                    // A null id converts to the text "null", because Kotlin's toString on a
                    // nullable gives that string.
                    val reasonData = CancelTipFeedback(it?.id.toString(), it?.value)
                    reasonData.save()
                }

                val covidFeedback = it.covidFeedback
                val qaFeedbackParent = covidFeedback?.questionaries
                // Only the first questionnaire group is used; its title, or an empty string,
                // becomes the RateFeedBack row, which is saved after the child questions.
                if (qaFeedbackParent!=null && qaFeedbackParent.isNotEmpty()) {
                    val qaFeedbackParentData = qaFeedbackParent[0]
                    val feedBackTitle = qaFeedbackParentData?.title ?: ""
                    val feedBackTitleData = RateFeedBack(feedBackTitle)
                    val qaFeedbackChild = qaFeedbackParentData?.questionaries
                    qaFeedbackChild?.forEach {
                        val qaFeedbackData = QaFeedback(
                            it?.id.toString(),
                            it?.title,
                            it?.type,
                            it?.defaultValue
                        )
                        qaFeedbackData.save()
                    }
                    feedBackTitleData.save()
                }

                // The check runs only when an AppInfo row exists and no update dialog has been
                // shown yet by this presenter.
                if (AppInfo.getAll().isNotEmpty()) {
                    if (!storeDetailFragmentPresenter.updateDialogShown) {
                        var updateRequired = false
                        // Reads the first stored AppInfo row, which is the one saved just above
                        // because the table was cleared first. A null stored version skips the
                        // check.
                        val latestVersionCode = AppInfo.getAll().get(0).version
                        // latestVersionCode is the stored server version and latestVersion is what
                        // Util.installedVersion returns; the comparison below only runs when they
                        // differ as strings.
                        val latestVersion = Util.installedVersion(context)
                        if (latestVersionCode != null && latestVersion != latestVersionCode) {
                            // Compares the installed version with the server version part by part
                            val lv = latestVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            val append = latestVersionCode.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // The loop runs over the longer of the two part lists so that extra
                            // trailing parts are still looked at.
                            var newVersionLength = lv.size
                            if (append.size > newVersionLength) {
                                newVersionLength = append.size
                            }
                            // Example: installed 1.2.3, server 1.3 gives parts [1,2,3] and [1,3];
                            // at i=1 server 3 > 2 sets updateRequired; at i=2 append[2] throws,
                            // and append is not longer, so the result stays true.
                            for (i in 0..newVersionLength - 1) {
                                try {
                                    val currentVersionCode = Integer.parseInt(append[i])
                                    val newVersionCode = Integer.parseInt(lv[i])
                                    // A smaller server part stops the loop, but a true set at an
                                    // earlier index stays true; for example, server 2.0 against
                                    // installed 1.5 sets true at i=0 and breaks at i=1.
                                    if (currentVersionCode < newVersionCode) {
                                        break
                                    } else if (currentVersionCode > newVersionCode) {
                                        updateRequired = true
                                    }
                                } catch (ie: IndexOutOfBoundsException) {
                                    // Reached when one list runs out. Example: installed 1.2,
                                    // server 1.2.1 parses append[2]=1, then lv[2] throws; append
                                    // is longer and 1 > 0, so an update is required.
                                    if (append.size > lv.size && Integer.parseInt(append[i]) > 0) {
                                        updateRequired = true
                                    }
                                }
                            }
                        }

                        if (updateRequired) {
                            // The forceUpdate flag on the stored row chooses between the two
                            // dialogs; both show the same message with the server version.
                            if (AppInfo.getAll().get(0).forceUpdate) {
                                Util.showForceUpdateDialog(context,"A new version update ("+latestVersionCode+") for foodmandu is available.\nDo you want to update?")
                            } else {
                                Util.showUpdateDialog(context,"A new version update ("+latestVersionCode+") for foodmandu is available.\nDo you want to update?")
                            }

                            // Set only when a dialog was shown, so a run that finds no update
                            // needed checks again next time.
                            storeDetailFragmentPresenter.updateDialogShown = true
                        }
                    }
                }
                // Reloads the store config from the freshly saved data; it has no effect when no
                // view is attached, because getStoreInfo uses withView.
                storeDetailFragmentPresenter.getStoreInfo()
                val appInfoEvent = AppInfoEvent()
                // Posted on the default EventBus after everything is saved, so subscribers see the
                // refreshed tables.
                EventBus.getDefault().post(appInfoEvent)
            }
        }
    }

    /**
     * Shows the error's localized message as a toast; progress is not hidden here.
     */
    class VersionCodeError(private val view: StoreDetailFragmentView): (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
            view.showToast(error?.localizedMessage)
        }
    }


    /**
     * Timings are shown through showCategories; unlike the error path, progress is not hidden
     * here.
     */
    internal class VendorTimingSuccess(private val view: StoreDetailFragmentView): (List<VendorTimingDto>) -> Unit {
        override fun invoke(result: List<VendorTimingDto>) {
            view.showCategories(result)
        }
    }

    /**
     * Shows the error message, then hides progress.
     */
    class VendorTimingError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.showToast(error.message)
            view.hideProgress()
        }
    }

    /**
     * Shows products first and then hides progress; the error path shows a toast instead.
     */
    class StoreCategorySuccess(private val view: StoreDetailFragmentView): (List<StoreCategoryResponseItem>) -> Unit {
        override fun invoke(result: List<StoreCategoryResponseItem>) {
            view.showProducts(result)
            view.hideProgress()
        }
    }

    class StoreCategoryError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.showToast(error.message)
            view.hideProgress()
        }
    }

    /**
     * Shows the loaded store config and then hides progress.
     */
    class StoreInfoSuccess(private val view: StoreDetailFragmentView): (StoreConfig) -> Unit {
        override fun invoke(result: StoreConfig) {
            view.showStoreConfig(result)
            view.hideProgress()
        }
    }

    /**
     * A failed store config load only hides progress, with no message.
     */
    class StoreInfoError(private val view: StoreDetailFragmentView): (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            view.hideProgress()
        }
    }

    /**
     * Holds the request arguments until requestToken supplies the token; brand is typed List<*>,
     * so any list is accepted.
     */
    internal class StoreCategorySource(
        private val presenter: StoreDetailFragmentPresenter,
        private val restaurantId: Int?,
        private val sortBy: String?,
        private val brand: List<*>?,
        private val showSoldOutItemsAtBottom: Boolean

    ) : (String) -> SingleSource<out List<StoreCategoryResponseItem>>? {
        override fun invoke(token: String): SingleSource<out List<StoreCategoryResponseItem>>? {
            // The request is built from the token and joins the presenter's disposables; if
            // storeDetailInteractor is null, no request is made and null is returned.
            return presenter.storeDetailInteractor?.let { interactor ->
                SingleCreate(
                    StoreCategorySubscriber<List<StoreCategoryResponseItem>>(
                        brand,
                        interactor.storeRepository,
                        token,
                        restaurantId, sortBy,
                        showSoldOutItemsAtBottom,
                        presenter.disposables
                    )
                )
            }
        }
    }

    /**
     * Supplies the timing request once the token is known; it uses the same store repository as
     * the category request.
     */
    internal class VendorTimingSource(
        private val presenter: StoreDetailFragmentPresenter,
        private val restaurantId: String?

    ) : (String) -> SingleSource<out List<VendorTimingDto>>? {
        override fun invoke(token: String): SingleSource<out List<VendorTimingDto>>? {
            // Returns null when storeDetailInteractor has not been created by attachView.
            return presenter.storeDetailInteractor?.let { interactor ->
                SingleCreate(
                    StoreInfoSubscriber<List<VendorTimingDto>>(
                        interactor.storeRepository,
                        token,
                        restaurantId,
                        presenter.disposables,
                        1
                    )
                )
            }
        }
    }

    /**
     * Holds the restaurant id and coordinates until requestToken supplies the token; the
     * coordinates are never changed after construction.
     */
    internal class RestaurantDetailsSource(
        private val presenter: StoreDetailFragmentPresenter,
        private val restaurantId:String?,
        private var currentLatitude: Double,
        private var currentLongitude: Double

    ) : (String) -> SingleSource<out List<VendorDetailDto>>? {
        override fun invoke(token: String): SingleSource<out List<VendorDetailDto>>? {
            // Uses the restaurant interactor's repository and returns null if that interactor is
            // null.
            return presenter.restaurantDetailInteractor?.let { interactor ->
                SingleCreate(
                    SearchSubscriber<List<VendorDetailDto>>(
                        interactor.restaurantRepository,
                        token,
                        restaurantId,
                        currentLatitude,
                        currentLongitude,
                        presenter.disposables,
                        0
                    )
                )
            }
        }
    }

}
