package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.util.Util
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * One page of the vendors of a category near a position, in the chosen sort order, optionally only
 * the open ones or only the user's favourites; asked with the session's token.
 */
class CategorySortSource(
    private val latitude: Double?,
    private val longitude: Double?,
    private val page: Int?,
    private val pageSize: Int?,
    private val sortMode: Int?,
    private val vendorType: String?,
    private val categoryId: Int,
    private val openNowOnly: Boolean,
    private val favouritesOnly: Boolean
) : SingleOnSubscribe<List<CategoryResult?>> {

    private val repository = CategoryListRepository()

    override fun subscribe(emitter: SingleEmitter<List<CategoryResult?>>) {
        repository.apiInterface.getCategoryVendors(
            Util.getAuthToken(null), latitude, longitude, page, pageSize, sortMode, vendorType,
            categoryId, openNowOnly, favouritesOnly
        ).subscribe({ response ->
            if (response.isSuccessful) {
                emitter.onSuccess(response.body() ?: emptyList())
            } else {
                emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
            }
        }, { error -> emitter.onError(error) })
    }
}
