/*
 * Supplies a new, empty ArrayList of promo texts each time it is invoked.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.PromoTextDto

internal object PromoListFactory : Function0<List<PromoTextDto?>> {
    override fun invoke(): List<PromoTextDto?> {
        return ArrayList()
    }
}
