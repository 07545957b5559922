/*
 * Supplies a new empty mutable list of promo texts on every call.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.PromoTextDto

internal object PromoListFactory : () -> MutableList<PromoTextDto?> {
    override fun invoke(): MutableList<PromoTextDto?> = mutableListOf()
}
