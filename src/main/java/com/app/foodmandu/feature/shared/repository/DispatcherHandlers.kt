/*
 * Builds the handler objects for the shared requests in pairs. Most success factories build a
 * response handler from the emitter plus the repository behind the call. Each failure factory
 * builds an error handler that gets only the emitter. Success factories take the repository either
 * as an argument or as the receiver of an extension, where this is passed on, and both forms give
 * the handler the same pair. Most factories take a SingleEmitter<Any?>, while the last two take a
 * non-null SingleEmitter<Any> and have no failure partner.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.StoreDetailResponse
import io.reactivex.SingleEmitter

// The success and failure callbacks the shared dispatchers hand a request's outcome to: each
// returns the response or error handler of that call, bound to the dispatcher's emitter.

internal fun validateRequestSuccess(e: SingleEmitter<Any?>, repository: CheckOutRepository) = ValidateRequestResponseHandler(e, repository)
/**
 * The failure side gets no repository; only the emitter reaches the error handler.
 */
internal fun validateRequestFailure(e: SingleEmitter<Any?>) = ValidateRequestErrorHandler(e)

internal fun deleteAccountSuccess(e: SingleEmitter<Any?>, repository: DeleteAccountRepository) = DeleteAccountSuccessHandler(e, repository)
internal fun deleteAccountFailure(e: SingleEmitter<Any?>) = DeleteAccountErrorHandler(e)

internal fun callCityStatusSuccess(e: SingleEmitter<Any?>, repository: HomeRepository) = CityStatusSuccessHandler(e, repository)
internal fun callCityStatusFailure(e: SingleEmitter<Any?>) = CityStatusErrorHandler(e)

/**
 * The order detail pair and the reorder pair below both take an OrderRepository, each with its own
 * handler classes.
 */
internal fun getOrderHistoryDetailSuccess(e: SingleEmitter<Any?>, repository: OrderRepository) = OrderHistoryDetailResponseHandler(e, repository)
internal fun getOrderHistoryDetailFailure(e: SingleEmitter<Any?>) = OrderHistoryDetailErrorHandler(e)

internal fun postReorderSuccess(e: SingleEmitter<Any?>, repository: OrderRepository) = ReorderResponseHandler(e, repository)
internal fun postReorderFailure(e: SingleEmitter<Any?>) = ReorderErrorHandler(e)

/**
 * VendorTimingResponseHandler is also built from a StoreRepository further down, so its
 * constructor accepts both repository types.
 */
internal fun getVendorTimingSuccess(e: SingleEmitter<Any?>, repository: RestaurantRepository) = VendorTimingResponseHandler(e, repository)
internal fun getVendorTimingFailure(e: SingleEmitter<Any?>) = VendorTimingErrorHandler(e)

internal fun checkVendorSuccess(e: SingleEmitter<Any?>, repository: VendorRepository) = CheckVendorResponseHandler(e, repository)
internal fun checkVendorFailure(e: SingleEmitter<Any?>) = CheckVendorErrorHandler(e)

internal fun getActiveOrdersListSuccess(e: SingleEmitter<Any?>, repository: HomeRepository) = ActiveOrdersSuccessHandler(e, repository)
internal fun getActiveOrdersListFailure(e: SingleEmitter<Any?>) = ActiveOrdersErrorHandler(e)

/**
 * Unlike its neighbours, this success handler receives no repository, only the emitter.
 */
internal fun getShakePreResultSuccess(e: SingleEmitter<Any?>) = ShakePreResultSuccessHandler(e)
internal fun getShakePreResultFailure(e: SingleEmitter<Any?>) = ShakePreResultErrorHandler(e)

internal fun getFoodMenuSuccess(e: SingleEmitter<Any?>, repository: RestaurantRepository) = FoodMenuResponseHandler(e, repository)
internal fun getFoodMenuFailure(e: SingleEmitter<Any?>) = FoodMenuErrorHandler(e)

internal fun makeVendorFavouriteSuccess(e: SingleEmitter<Any?>, repository: RestaurantRepository) = FavouriteResponseHandler(e, repository)
internal fun makeVendorFavouriteFailure(e: SingleEmitter<Any?>) = FavouriteErrorHandler(e)

/**
 * In the extension form, the receiving UniversalSearchRepository is passed on as the handler's
 * repository.
 */
internal fun UniversalSearchRepository.universalSearchFoodSuccess(e: SingleEmitter<Any?>) = UniversalSearchFoodResponseHandler(e, this)
/**
 * The receiver is unused here, as in every extension error factory: only the emitter reaches the
 * error handler.
 */
internal fun UniversalSearchRepository.universalSearchFoodError(e: SingleEmitter<Any?>) = UniversalSearchFoodErrorHandler(e)

internal fun UniversalSearchRepository.universalRestaurantSuccess(e: SingleEmitter<Any?>) = UniversalSearchRestaurantResponseHandler(e, this)
internal fun UniversalSearchRepository.universalRestaurantError(e: SingleEmitter<Any?>) = UniversalSearchRestaurantErrorHandler(e)

internal fun RestaurantRepository.vendorDetailsSuccess(e: SingleEmitter<Any?>) = VendorDetailsResponseHandler(e, this)
internal fun RestaurantRepository.vendorDetailsError(e: SingleEmitter<Any?>) = VendorDetailsErrorHandler(e)

internal fun RestaurantRepository.claimArPrizeSuccess(e: SingleEmitter<Any?>) = ClaimARPrizeResponseHandler(e, this)
internal fun RestaurantRepository.claimArPrizeError(e: SingleEmitter<Any?>) = ClaimARPrizeErrorHandler(e)

/**
 * Both store-detail handlers are generic, and these two factories fix the type argument to
 * StoreDetailResponse, so success and error agree on the response type.
 */
internal fun RestaurantRepository.storeDetailsSuccess(e: SingleEmitter<Any?>) = StoreDetailsResponseHandler<StoreDetailResponse>(e, this)
internal fun RestaurantRepository.storeDetailsError(e: SingleEmitter<Any?>) = StoreDetailsErrorHandler<StoreDetailResponse>(e)

internal fun StoreSearchRepository.searchDataSuccess(e: SingleEmitter<Any?>) = SearchResponseHandler(e, this)
internal fun StoreSearchRepository.searchDataError(e: SingleEmitter<Any?>) = SearchErrorHandler(e)

/**
 * Reuses the handler classes of getVendorTimingSuccess and getVendorTimingFailure, with
 * StoreRepository as the repository.
 */
internal fun StoreRepository.vendorTimingSuccess(e: SingleEmitter<Any?>) = VendorTimingResponseHandler(e, this)
internal fun StoreRepository.vendorTimingError(e: SingleEmitter<Any?>) = VendorTimingErrorHandler(e)

internal fun StoreRepository.favouriteProductSuccess(e: SingleEmitter<Any?>) = FavouriteProductResponseHandler(e, this)
internal fun StoreRepository.favouriteProductError(e: SingleEmitter<Any?>) = FavouriteProductErrorHandler(e)

internal fun StoreRepository.storeCategorySuccess(e: SingleEmitter<Any?>) = StoreCategoryResponseHandler(e, this)
internal fun StoreRepository.storeCategoryError(e: SingleEmitter<Any?>) = StoreCategoryErrorHandler(e)

internal fun StoreRepository.storeProductSuccess(e: SingleEmitter<Any?>) = StoreProductResponseHandler(e, this)
internal fun StoreRepository.storeProductError(e: SingleEmitter<Any?>) = StoreProductErrorHandler(e)

/**
 * These two take the non-null SingleEmitter<Any> and have no failure counterpart here.
 */
internal fun getWithTagCallback(e: SingleEmitter<Any>) = HostActivityResponseHandler(e)
internal fun checkVendorItemWarningCallback(e: SingleEmitter<Any>) = VendorItemWarningHandler(e)
