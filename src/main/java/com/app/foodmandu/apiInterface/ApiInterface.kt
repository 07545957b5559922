/*
 * Declares each backend call as a Retrofit method; the request is built from its annotations and
 * sent only when the returned Single is subscribed. Every call answers Single<Response<T>>, so an
 * HTTP error status still arrives as a success carrying the Response, with a null body(). Only a
 * transport or conversion failure reaches onError, so callers must check the status themselves.
 * Several paths are declared more than once, with or without the Authorization header or with
 * other parameter types, and Kotlin picks the method from the arguments. A parameter of non-null
 * type is always sent.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.feature.shared.repository.ServingRestaurantParams
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.app.foodmandu.model.esewa.EsewaConfigResponse
import com.app.foodmandu.model.fonePay.FonePayConfig
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.EmptyMessageResponse
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.GetAddressResponse
import com.app.foodmandu.model.response.GetCityResponse
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.orderHistory.OrderHistoryResponse
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.FoodMenuDto
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's calls (Retrofit, relative to AsyncHttpClient.BASE_URL). Paths are
 * "<area>/<Action>"; a `token` argument is the Authorization header ("bearer <access token>",
 * from BasePresenter.createSingle). Bodies built with toJsonRequestBody are JSON. A null query,
 * field or header argument is left out of the request.
 */
interface ApiInterface {

    /** OAuth token of a guest: grant "password" for a new one, "refresh_token" to renew it. */
    @FormUrlEncoded
    @POST("token")
    fun guestLogin(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String?,
        @Field("refresh_token") refreshToken: String?
    ): Single<Response<LoginResponseDto>>

    /** OAuth token of a user signing in with email and password. */
    @FormUrlEncoded
    @POST("token")
    fun login(
        @Header("Authorization") token: String,
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Single<Response<LoginResponseDto>>

    /**
     * Answers the same LoginResponseDto as the token calls, but takes a JSON body instead of form
     * fields, and the header is required here.
     */
    @POST("account/SocialLogin")
    fun socialLogin(@Header("Authorization") token: String, @Body body: RequestBody): Single<Response<LoginResponseDto>>

    /** Body: Signup. */
    @POST("account/Register")
    fun signUp(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** Body: ForgotPasswordRequest. */
    @POST("account/ForgotPassword")
    fun forgotPassword(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessMessageResponse>>

    /** Body: ChangePasswordRequest. */
    @POST("account/ChangePassword")
    fun changePassword(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * The form answer is read with GET and needs no body; deleteAccount below posts to a separate
     * path.
     */
    @GET("account/DeleteForm")
    fun getDeleteForm(@Header("Authorization") token: String?): Single<Response<DeleteAccountFormResponse>>

    /** Body: DeleteAccountRequest. */
    @POST("account/Delete")
    fun deleteAccount(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * token is non-null here, so unlike most calls the caller cannot drop the Authorization
     * header.
     */
    @GET("user/Profile")
    fun getProfile(@Header("Authorization") token: String): Single<Response<UserInfoResponse>>

    /** Body: UpdateProfile. */
    @POST("user/UpdateProfile")
    fun updateUserProfile(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** Body: AddAddressDTO; the answer's returnId is the address id. */
    @POST("user/AddOrUpdateAddress")
    fun addOrUpdateUserAddress(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** Answers a JSON string. */
    @POST("user/DeleteAddress")
    fun deleteAddress(@Header("Authorization") token: String?, @Query("addressId") addressId: String): Single<Response<String>>

    /** Body: RegisterToken. */
    @POST("PushNotification/RegisterClient")
    fun registerPushToken(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** A page of the user's favourite vendors (FavouritesLoadAction passes page size, page number, favourites only). */
    @GET("user/Favourites")
    fun getFavourites(
        @Header("Authorization") token: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("isFavorite") isFavorite: Boolean?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Single<Response<List<CategoryResult>>>

    /** One page of a home category's vendors near a position (CategorySortSource). */
    @GET("home/CategoryVendors")
    fun getCategoryVendors(
        @Header("Authorization") token: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("pageNo") page: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("sortBy") sortMode: Int?,
        @Query("vendorType") vendorType: String?,
        @Query("categoryId") categoryId: Int,
        @Query("showOpenOnly") openNowOnly: Boolean,
        @Query("favouritesOnly") favouritesOnly: Boolean
    ): Single<Response<List<CategoryResult>>>

    /**
     * These query names are sent exactly as written, with capitals, unlike the pageNo and pageSize
     * used by the other paged calls.
     */
    @GET("user/inbox")
    fun getNotifications(
        @Header("Authorization") token: String?,
        @Query("PageNumber") pageNumber: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("Category") category: String?
    ): Single<Response<NotificationResponse>>

    /**
     * Takes only the header; a failed status still comes back as a Response whose body is null.
     */
    @GET("home/Layout")
    fun getHomePageLayout(@Header("Authorization") token: String?): Single<Response<HomePageLayoutResponse>>

    /**
     * token is non-null, so the header is always sent.
     */
    @GET("app/Info")
    fun getAppInfo(@Header("Authorization") token: String): Single<Response<AppInfoResponse>>

    /**
     * Position is passed as text and sent unchanged, unlike the calls that take Double and let
     * Retrofit format it (27.7 becomes "27.7").
     */
    @GET("home/CityStatus")
    fun callCityStatus(
        @Header("Authorization") token: String?,
        @Query("lat") latitude: String?,
        @Query("lng") longitude: String?
    ): Single<Response<CityStatus>>

    /**
     * Same path as getServingRestaurant below; this one sends the header and two separate query
     * values.
     */
    @GET("home/ServingRestaurantCount")
    fun getServingRestaurantCount(
        @Header("Authorization") token: String?,
        @Query("lat") latitude: String?,
        @Query("lng") longitude: String?
    ): Single<Response<ServingRestaurant>>

    /**
     * Retrofit turns each entry of the map into a query parameter and rejects a null key or value.
     * No Authorization header is sent.
     */
    @GET("home/ServingRestaurantCount")
    fun getServingRestaurant(@QueryMap param: ServingRestaurantParams): Single<Response<ServingRestaurant>>

    /** Body: LogAction. */
    @POST("home/LogAction")
    fun logClickAction(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<LogActionDto>>

    /**
     * Takes no header and no parameters, so it works before any sign-in.
     */
    @GET("address/Cities")
    fun getCityList(): Single<Response<List<GetCityResponse>>>

    /** The address at a position (no sign-in needed). */
    @GET("address/Reverse")
    fun getAddress(@Query("lat") latitude: String?, @Query("lng") longitude: String?): Single<Response<GetAddressResponse>>

    /**
     * The answer is a list even for one vendor id; callers must handle an empty list.
     */
    @GET("vendor/Detail")
    fun getVendorDetails(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Single<Response<List<VendorDetailDto>>>

    /**
     * Same path as vendorTimings below; this overload sends the header and accepts a null id,
     * which is then left out.
     */
    @GET("vendor/Timing")
    fun getVendorTiming(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<List<VendorTimingDto>>>

    /**
     * The id is an Int, so it is always sent, for example 42 as "42"; no header goes with it.
     */
    @GET("vendor/Timing")
    fun vendorTimings(@Query("vendorId") id: Int): Single<Response<List<VendorTimingDto>>>

    /** An empty list when the vendor can't take the order now. */
    @GET("vendor/Availability")
    fun vendorAvailability(@Query("vendorId") vendorId: String?, @Header("Authorization") token: String?): Single<Response<List<EmptyMessageResponse>>>

    /**
     * productListType is optional like the other arguments.
     */
    @GET("vendor/Menu")
    fun getFoodMenu(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: String?,
        @Query("productListType") productListType: String?
    ): Single<Response<List<FoodMenuDto>>>

    /** action: "Add" or "Remove". */
    @FormUrlEncoded
    @POST("vendor/Favourite")
    fun makeVendorFavouriteUnFavourite(
        @Header("Authorization") token: String?,
        @Field("vendorId") vendorId: String?,
        @Field("action") action: String?
    ): Single<Response<GeneralSuccessResponse>>

    /**
     * Same path as makeVendorFavouriteUnFavourite, but only the vendorId field is sent: no action
     * field and no header.
     */
    @FormUrlEncoded
    @POST("vendor/Favourite")
    fun vendorFavourite(@Field("vendorId") vendorId: Int): Single<Response<GeneralSuccessResponse>>

    /**
     * The answer is a single VendorRatingResponse, not a list.
     */
    @GET("vendor/Rating")
    fun getVendorRatingTest(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<VendorRatingResponse>>

    /**
     * Paged by pageNo and pageSize; any of the four arguments may be null and is then omitted.
     */
    @GET("search/Food")
    fun getUniversalSearchFood(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<Response<List<RestaurantSearchDTO>>>

    /**
     * Here the position is text, while sortBy, pageNo and pageSize are numbers; showOpenOnly is
     * sent as "true" or "false" when given.
     */
    @GET("search/Restaurant")
    fun getUniversalSearchRestaurant(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("lat") locationLat: String?,
        @Query("lng") locationLng: String?,
        @Query("sortBy") sortBy: Int?,
        @Query("keywordSource") keywordSource: String?,
        @Query("showOpenOnly") showOpenOnly: Boolean?
    ): Single<Response<List<CategoryResult>>>

    /** brands: the chosen brand ids as a JSON array text. */
    @GET("store/Detail")
    fun getStoreDetails(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("brands") brands: String
    ): Single<Response<StoreDetailResponse>>

    /**
     * Shares its name with the store/Detail call above but uses another path and answer type;
     * Kotlin picks this one when only a String vendor id is passed.
     */
    @GET("store/VendorDetail")
    fun getStoreDetails(@Query("vendorId") vendorId: String): Single<Response<List<VendorDetailDto>>>

    /**
     * brands and showSoldOutItemsAtBottom are non-null, so both are sent on every call, even when
     * no brand is chosen.
     */
    @GET("store/Category")
    fun getStoreCategory(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("sortBy") sortBy: String?,
        @Query("brands") brands: String,
        @Query("showSoldOutItemsAtBottom") showSoldOutItemsAtBottom: Boolean
    ): Single<Response<List<StoreCategoryResponseItem>>>

    /**
     * Same path without the header, sort or brand filter; the vendor id is required.
     */
    @GET("store/Category")
    fun getStoreCategory(@Query("vendorId") vendorId: String): Single<Response<List<StoreCategoryResponseItem>>>

    /**
     * Only brands and showSoldOutItemsAtBottom are always sent; the other queries are dropped when
     * null.
     */
    @GET("store/Product")
    fun getStoreProduct(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("show") show: String?,
        @Query("categoryId") categoryId: Int?,
        @Query("sortBy") sortBy: String?,
        @Query("brands") brands: String,
        @Query("showSoldOutItemsAtBottom") showSoldOutItemsAtBottom: Boolean
    ): Single<Response<StoreProductResponse>>

    /**
     * Same path as getStoreProduct, with only the vendor id and no header.
     */
    @GET("store/Product")
    fun getStoreProducts(@Query("vendorId") vendorId: String): Single<Response<StoreProductResponse>>

    /**
     * The nullable answer type means a successful response may still have a null body.
     */
    @GET("store/FilterOption")
    fun getFilterOption(@Header("Authorization") token: String?): Single<Response<FilterOptionResponse?>>

    /**
     * Overload with a header and an optional vendor id; the one below sends neither a header nor a
     * null id.
     */
    @GET("store/FavouriteProduct")
    fun getFavouriteProduct(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<List<StoreProductsItem>>>

    /**
     * The vendor id is required, and no Authorization header is sent.
     */
    @GET("store/FavouriteProduct")
    fun getFavouriteProduct(@Query("vendorId") vendorId: String): Single<Response<List<StoreProductsItem>>>

    /**
     * Paged search within one store; a null vendorId leaves the search without a vendor filter in
     * the request.
     */
    @GET("store/Search")
    fun getSearchData(
        @Header("Authorization") token: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("vendorId") vendorId: Int?
    ): Single<Response<List<StoreProductsItem>>>

    /**
     * Sends the keyword as typed, with no paging.
     */
    @GET("store/AutoSuggest")
    fun getAutoSuggestData(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("keyword") keyword: String?
    ): Single<Response<List<StoreAutoSuggestItem>>>

    /**
     * The list type is nullable, so a successful response may carry a null body instead of an
     * empty list.
     */
    @GET("cart/List")
    fun getShoppingCart(@Header("Authorization") token: String?): Single<Response<List<ShoppingCartResponseItem>?>>

    /** Body: FoodCart; answers every cart of the user. */
    @POST("cart/ChangeItem")
    fun changeCartItem(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<List<ShoppingCartResponseItem>?>>

    /** One product with the user's quantity of it. */
    @GET("cart/Detail")
    fun getCartDetail(@Header("Authorization") token: String?, @Query("productId") productId: Int?): Single<Response<FoodItemsDto?>>

    /** Deletes the vendor's cart (every cart without vendorId); answers the carts left. */
    @POST("cart/Delete")
    fun deleteCarts(@Header("Authorization") token: String?, @Query("vendorId") vendorId: String?): Single<Response<List<ShoppingCartResponseItem>?>>

    /** Answers the carts left. */
    @POST("cart/DeleteItem")
    fun deleteCartItem(
        @Header("Authorization") token: String?,
        @Query("shoppingCartItemId") shoppingCartItemId: Int?,
        @Query("action") action: String?
    ): Single<Response<List<ShoppingCart>>>

    /** Body: FavouriteItem. */
    @POST("cart/FavouriteItem")
    fun makeFoodFavouriteUnFavourite(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse?>>

    /**
     * Every query but coupon, deliveryDateTime and paymentMethod is non-null and always sent.
     * Floats are written with a decimal point, so subTotal 450f goes out as "450.0" and distance
     * 3.25f as "3.25".
     */
    @GET("cart/Totals")
    fun getCartTotals(
        @Header("Authorization") token: String,
        @Query("subTotal") subTotal: Float,
        @Query("distance") distance: Float,
        @Query("vendorId") vendorId: String,
        @Query("coupon") coupon: String?,
        @Query("reward") reward: String,
        @Query("page") page: String,
        @Query("addressId") addressId: Int,
        @Query("deliveryDateTime") deliveryDateTime: String?,
        @Query("paymentMethod") paymentMethod: String?
    ): Single<Response<GetCartTotalsResponse>>

    /** Body: CheckoutValidate. */
    @POST("checkout/Validate")
    fun validateRequest(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** Body: CheckoutOrderRequest. */
    @POST("checkout/PlaceOrder")
    fun checkoutOrders(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<CheckoutResponse?>>

    /**
     * prvData is non-null, so it is always sent; shoppingCartId and amount are dropped when null.
     * An amount of 1250.0 is sent as "1250.0".
     */
    @FormUrlEncoded
    @POST("payment/Esewa")
    fun getEsewa(
        @Header("Authorization") token: String?,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?,
        @Field("prvData") prvData: String
    ): Single<Response<EsewaConfigResponse>>

    /**
     * All three fields are optional, but the header is required.
     */
    @FormUrlEncoded
    @POST("payment/ThirdPartyGateway")
    fun getThirdPartyGateWayParams(
        @Header("Authorization") token: String,
        @Field("code") code: String?,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("payment") payment: String?
    ): Single<Response<ThirdPartyGatewayResponse>>

    /**
     * Like the payment calls after it, this posts only the cart id and amount; the calls differ in
     * path and answer type, and a null answer body is allowed.
     */
    @FormUrlEncoded
    @POST("payment/FonePay")
    fun getFonePay(
        @Header("Authorization") token: String,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?
    ): Single<Response<FonePayConfig?>>

    /**
     * Same two fields as the other payment calls; a null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("payment/ImePay")
    fun getIMEPay(
        @Header("Authorization") token: String,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?
    ): Single<Response<ImePayResponse?>>

    /**
     * The header is required; the answer body may be null even on success.
     */
    @FormUrlEncoded
    @POST("payment/CyberSource")
    fun getCyberSource(
        @Header("Authorization") token: String,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?
    ): Single<Response<CyberSourceMain?>>

    /**
     * Same fields as the other payment calls, answered with its own response type.
     */
    @FormUrlEncoded
    @POST("payment/NabilPay")
    fun getNabilPay(
        @Header("Authorization") token: String,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?
    ): Single<Response<NabilPayResponse?>>

    /**
     * Same two optional fields; only the path and the answer type differ from the calls above.
     */
    @FormUrlEncoded
    @POST("payment/ConnectIps")
    fun getConnectIps(
        @Header("Authorization") token: String,
        @Field("shoppingCartId") shoppingCartId: Int?,
        @Field("amount") amount: Double?
    ): Single<Response<ConnectIpsMain?>>

    /**
     * All filters and paging are optional; a null value leaves that query out.
     */
    @GET("voucher/List")
    fun getVoucherVaultList(
        @Header("Authorization") token: String?,
        @Query("vendorId") vendorId: Int?,
        @Query("deliveryDateTime") deliveryDateTime: String?,
        @Query("paymentMethodId") paymentMethodId: Int?,
        @Query("showType") showType: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<Response<List<VoucherListResponse>>>

    /**
     * Same path with only a required header and no filters or paging.
     */
    @GET("voucher/List")
    fun getVoucher(@Header("Authorization") token: String): Single<Response<List<VoucherListResponse>>>

    /** Body: AddVoucherRequest. */
    @POST("voucher/Add")
    fun addVoucher(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** orderId 0 lists every order; bookmark 1 only the bookmarked ones. */
    @GET("order/History")
    fun getOrderHistory(
        @Header("Authorization") token: String?,
        @Query("orderId") orderId: Int,
        @Query("pageNo") pageNo: Int?,
        @Query("vendorId") vendorId: String?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("bookmark") bookmark: Int?
    ): Single<Response<OrderHistoryResponse>>

    /**
     * Order id as text here, and the header is optional.
     */
    @GET("order/Detail")
    fun getOrderHistoryDetail(@Header("Authorization") token: String?, @Query("orderId") orderId: String): Single<Response<OrderHistoryDetailResponse>>

    /**
     * Same path with an Int id and no header, so the id is always sent.
     */
    @GET("order/Detail")
    fun getOrderHistoryDetail(@Query("orderId") orderId: Int): Single<Response<OrderHistoryDetailResponse>>

    /**
     * Adds a required request query to the Int id; no header is sent.
     */
    @GET("order/Detail")
    fun getOrderHistoryDetailStatusTest(@Query("orderId") orderId: Int, @Query("request") request: String): Single<Response<OrderHistoryDetailResponse>>

    /**
     * Takes only the header and answers a list, which may be empty.
     */
    @GET("order/ActiveOrders")
    fun getActiveOrderList(@Header("Authorization") token: String?): Single<Response<List<ActiveOrdersItem>>>

    /** action: "Add" or "Remove". */
    @FormUrlEncoded
    @POST("order/Bookmark")
    fun doOrderBookmark(
        @Header("Authorization") token: String?,
        @Field("orderId") orderId: String?,
        @Field("action") action: String?
    ): Single<Response<GeneralSuccessResponse>>

    /**
     * Takes only the header; its list answer is typed as OrderFilterList items.
     */
    @GET("order/PreviouslyOrderedVendors")
    fun getPreviouslyOrderVendorList(@Header("Authorization") token: String?): Single<Response<List<OrderFilterList>>>

    /** Body: ReOrderDataClass. */
    @POST("order/Reorder")
    fun postReorder(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<ReorderResponse>>

    /**
     * The map body is serialised by the Retrofit converter instead of being passed in as a
     * prebuilt RequestBody, and the order id travels as a query. No header is sent.
     */
    @POST("order/Reorder")
    fun getReorder(@Query("orderId") orderId: String, @Body body: Map<String, String?>): Single<Response<ReorderResponse>>

    /** Body: CancelOrderRequest. */
    @POST("order/CancelRecurring")
    fun cancelRecurringOrder(@Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /**
     * Same path as cancelRecurringOrder; here the converter serialises the CancelOrderRequest
     * object itself. Neither sends a header.
     */
    @POST("order/CancelRecurring")
    fun postCancelRecurringOrder(@Body param: CancelOrderRequest): Single<Response<GeneralSuccessResponse>>

    /**
     * GET reads the order's feedback form, and doOrderFeedbackTest posts to the same path; a null
     * orderId is left out.
     */
    @GET("feedback/Order")
    fun getOrderFeedbackTest(@Header("Authorization") token: String?, @Query("orderId") orderId: String?): Single<Response<FeedbackResponseNew>>

    /** Body: SendOrderFeedbackRequest. */
    @POST("feedback/Order")
    fun doOrderFeedbackTest(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<SendFeedbackResponse>>

    /** Body: CustomerFeedBack. */
    @POST("feedback/Customer")
    fun doCustomerFeedback(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** One image in the part "Image". */
    @Multipart
    @POST("feedback/Image")
    fun doOrderFeedbackImageTest(@Part parts: List<MultipartBody.Part>): Single<Response<FeedbackImageResponse>>

    /**
     * Takes only the header.
     */
    @GET("game/ShakePreResult")
    fun getShakePreResult(@Header("Authorization") token: String?): Single<Response<ShakeGamePreResult>>

    /**
     * Position is optional and sent as numbers.
     */
    @GET("game/ArPreResult")
    fun preResultArGame(
        @Header("Authorization") token: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Single<Response<ARPreResult>>

    /**
     * Same path with no header and no position.
     */
    @GET("game/ArPreResult")
    fun PreResultArGameObservable(): Single<Response<ARPreResult>>

    /**
     * All four fields are optional; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("game/ClaimArPrize")
    fun claimARPrize(
        @Header("Authorization") token: String?,
        @Field("couponId") couponId: Int?,
        @Field("code") code: String?,
        @Field("lat") latitude: Double?,
        @Field("lng") longitude: Double?
    ): Single<Response<GeneralSuccessResponse>>

    /**
     * Same path as claimARPrize but sends a code and vendorId, both required, and no header.
     */
    @FormUrlEncoded
    @POST("game/ClaimArPrize")
    fun claimPrizesObservable(@Field("code") prizeText: String, @Field("vendorId") shopId: Int): Single<Response<GeneralSuccessResponse>>
}
